package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Docpart Placeholder
 */
@NotThreadSafe
public class CT_Placeholder extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
/**
	 * 
	 * Any OfficeElement described in xsd and xml
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
		// Each CT_String member overwrites docPart, so the field holds the last one appended while
		// members keeps all of them.
		if (CT_String.class.isInstance(o)) {		
			docPart = (CT_String) o;			
		}
		
	}
	
	
	public CT_String docPart;	
	
	/***
	 * Custom validation can be implemented here.
	 * 
	 * @param o
	 * @return true if the member is valid.
	 */
	public boolean isValidateMember(OfficeElement o) {
		Class<?> type = o.getClass();
		// Accepts CT_String members; any other member is rejected.
		if (CT_String.class.isInstance(o)) {
			return true;
		}
		
		return false;
	}
	
	
	
	/**
	 * Constructor for CT_Placeholder
	 */
	public CT_Placeholder() {
		super();
		members = new LinkedList<OfficeElement>();
		
	}
	
	
	@Override
	public void serialize(final OfficeElement o, XmlSerializer s, String tag) {
		try {
			// A wrong argument type fails this cast and the catch below swallows it.
			CT_Placeholder ct = (CT_Placeholder) o;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);			
			// Only the members list is written; docPart is not serialized separately, so it is not
			// written twice.
			Iterator<OfficeElement> itObj = ct.getMembers();
			
			while(itObj.hasNext()){
				OfficeElement member = itObj.next();
				member.serialize(member, s, member.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			

		} catch (Exception e) {
			System.err.println("CT_Placeholder");
			System.err.println(e);
		}
		
	}
}
