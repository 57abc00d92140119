/*
 * Holds a font pitch element from the WordprocessingML main namespace with one required val
 * attribute and a list of child elements, and writes it as XML: start tag, val, each child in the
 * order appended, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Font Pitch
 */
@NotThreadSafe
public class CT_Pitch extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
/**
	 * 
	 * Any OfficeElement described in xsd and xml
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	
	/**
	 * Must be non-null before serialize, because toString() is called on it without a check.
	 */
	@Nonnull
    public String  val;	
	
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}
	
	/***
	 * Custom validation can be implemented here.
	 * 
	 * @param o
	 * @return true if the member is valid.
	 */
	public boolean isValidateMember(OfficeElement o) {
		// Every member is rejected; false is returned for any o.
		Class<?> type = o.getClass();
		return false;
	}
	
	
	
	/**
	 * Constructor for CT_Pitch
	 */
	public CT_Pitch() {
		super();
		members = new LinkedList<OfficeElement>();
		
	}
	
	
	@Override
	public void serialize(final OfficeElement o, XmlSerializer s, String tag) {
		try {
			CT_Pitch ct = (CT_Pitch) o;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);			
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", ct.val.toString());			
			Iterator<OfficeElement> itObj = ct.getMembers();
			
			// Children are written in insertion order; appending to this element while the loop
			// runs makes the LinkedList iterator throw ConcurrentModificationException.
			while(itObj.hasNext()){
				OfficeElement member = itObj.next();
				member.serialize(member, s, member.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			

		} catch (Exception e) {
			System.err.println("CT_Pitch");
			System.err.println(e);
		}
		
	}
}
