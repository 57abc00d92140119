package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Proofing Error Anchor
 */
@NotThreadSafe
public class CT_ProofErr extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
/**
	 * 
	 * Any OfficeElement described in xsd and xml
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	
	@Nonnull
    public String  type;	
	
	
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
	 * Constructor for CT_ProofErr
	 */
	public CT_ProofErr() {
		super();
		members = new LinkedList<OfficeElement>();
		
	}
	
	
	@Override
	public void serialize(final OfficeElement o, XmlSerializer s, String tag) {
		try {
			// A non-CT_ProofErr argument fails this cast and is reported by the catch.
			CT_ProofErr ct = (CT_ProofErr) o;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);			
			// type is required; a null type throws here, after startTag, leaving the element
			// unclosed.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", ct.type.toString());			
			Iterator<OfficeElement> itObj = ct.getMembers();
			
			// Members are written in insertion order after the attribute.
			while(itObj.hasNext()){
				OfficeElement member = itObj.next();
				member.serialize(member, s, member.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			

		} catch (Exception e) {
			// Errors are logged to stderr and rethrown to the caller.
			System.err.println("CT_ProofErr");
			System.err.println(e);
			throw new IllegalStateException("CT_ProofErr serialization failed", e);
		}
		
	}
}
