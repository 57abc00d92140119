/*
 * Models a tint effect with two attributes, hue and amt, both given defaults at construction by
 * ITypeFormatter parsing the literals "0" and "0%". serialize writes the start tag in the
 * DrawingML main namespace, hue then amt, any appended members, and the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 *  Tint effect.
 *
 */
@NotThreadSafe
public class CT_TintEffect extends OfficeElement {
	
	private static final long serialVersionUID = -1L;
	

	
	
    /**
     * serialize writes amt unconditionally, so it must stay non-null; a null value throws inside
     * the try, and the error goes to standard error.
     */
    @Nullable
    public String amt=ITypeFormatter.StringFormatter.valueOf("0%");

    /**
     * The same rule as amt applies: hue is always written, so it must be non-null when serialize
     * runs.
     */
    @Nullable
    public Integer hue=ITypeFormatter.IntegerFormatter.valueOf("0");
	
	

	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	public void appendMember(OfficeElement item) {
		members.add(item);
	}
	
	public boolean isValidateMember(OfficeElement member) {
		boolean ret=false;
		Class aclass=member.getClass();
		return ret;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String elementName){
		try {
			CT_TintEffect me=(CT_TintEffect)o;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
			
		    // attribute hue
		    s.attribute("", "hue", me.hue.toString());

		    // attribute amt
		    s.attribute("", "amt", me.amt.toString());

	
			// write the subelements --
			java.util.Iterator it=me.getMembers();
			while (it.hasNext()) {
				OfficeElement ooxe=(OfficeElement)it.next();
				ooxe.serialize(ooxe, s, ooxe.getTagName());
			}
			
	
			
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_TintEffect");
			System.err.println(e);

		}
		
	}





	    
}
