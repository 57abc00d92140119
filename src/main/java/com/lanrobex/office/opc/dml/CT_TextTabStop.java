/*
 * Models a tab stop element with two optional string attributes, pos and algn, plus a list of
 * child elements. serialize writes the start tag in the DrawingML main namespace, then the
 * attributes, then each child in the order it was appended, then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 *  A custom tab stop.
 *
 */
@NotThreadSafe
public class CT_TextTabStop extends OfficeElement {
	
	private static final long serialVersionUID = -1L;
	

	
	
    @Nullable
    public String algn;

    @Nullable
    public String pos;
	
	

	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	public void appendMember(OfficeElement item) {
		members.add(item);
	}
	
	/**
	 * Returns false for any member, so no child type is reported as valid; appendMember does not
	 * call this check.
	 */
	public boolean isValidateMember(OfficeElement member) {
		boolean ret=false;
		Class aclass=member.getClass();
		return ret;
	}

	/**
	 * Writes pos before algn; both fields may be null, and a null one is not written.
	 */
	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String elementName){
		try {
			CT_TextTabStop me=(CT_TextTabStop)o;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
			
		    // attribute pos
		    if (me.pos != null) s.attribute("", "pos", me.pos.toString());

		    // attribute algn
		    if (me.algn != null) s.attribute("", "algn", me.algn.toString());

	
			// write the subelements --
			java.util.Iterator it=me.getMembers();
			// Children are serialized only after both attributes, because an XmlPull serializer
			// accepts attributes only directly after startTag.
			while (it.hasNext()) {
				OfficeElement ooxe=(OfficeElement)it.next();
				ooxe.serialize(ooxe, s, ooxe.getTagName());
			}
			
	
			
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
		} catch (Exception e) {
			// Any exception is printed to standard error with the class name and is not rethrown.
			System.err.println("CT_TextTabStop");
			System.err.println(e);

		}
		
	}





	    
}
