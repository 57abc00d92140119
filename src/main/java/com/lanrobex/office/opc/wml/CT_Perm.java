package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Document Range Permission
 */
@NotThreadSafe
public class CT_Perm extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
/**
	 * 
	 * Any OfficeElement described in xsd and xml
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	
	@Nonnull
    public String  id;	
	
	
	@Nullable
    public String  displacedByCustomXml;	
	
	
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
		Class<?> type = o.getClass();
		return false;
	}
	
	
	
	/**
	 * Constructor for CT_Perm
	 */
	public CT_Perm() {
		super();
		members = new LinkedList<OfficeElement>();
		
	}
	
	
	@Override
	public void serialize(final OfficeElement o, XmlSerializer s, String tag) {
		try {
			// The cast assumes o is a CT_Perm; any other type throws ClassCastException, which the
			// catch below passes on to the caller, so nothing is written.
			CT_Perm ct = (CT_Perm) o;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);			
			// id must be set before serializing; a null id throws here after the start tag is
			// open, leaving the element unclosed.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", ct.id.toString());			
			// The optional attribute is written only when non-null, and must come before any child
			// element is emitted.
			if (ct.displacedByCustomXml != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml", ct.displacedByCustomXml.toString());
			}
			Iterator<OfficeElement> itObj = ct.getMembers();
			
			// Children are written in insertion order, each under its own tag name.
			while(itObj.hasNext()){
				OfficeElement member = itObj.next();
				member.serialize(member, s, member.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			

		} catch (Exception e) {
			// Errors are printed and rethrown, so callers can tell a failed write from a good one.
			System.err.println("CT_Perm");
			System.err.println(e);
			throw new RuntimeException(e);
		}
		
	}
}
