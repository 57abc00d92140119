/*
 * Represents an image size in pixels as a WordprocessingML element with a single required
 * BigInteger val attribute and a list of child elements; serialize writes the tag, val and then
 * the children in order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Specification for an Image Size in Pixels
 */
@NotThreadSafe
public class CT_PixelsMeasure extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
/**
	 * 
	 * Any OfficeElement described in xsd and xml
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	
	/**
	 * As a BigInteger any size fits without overflow; serialize writes it in decimal, so 96
	 * becomes val="96". It must be set before serialize.
	 */
	@Nonnull
    public BigInteger  val;	
	
	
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
	 * Constructor for CT_PixelsMeasure
	 */
	public CT_PixelsMeasure() {
		super();
		members = new LinkedList<OfficeElement>();
		
	}
	
	
	@Override
	public void serialize(final OfficeElement o, XmlSerializer s, String tag) {
		try {
			// The fields of o are written, not those of this instance; an o of another class fails
			// the cast and is only reported on standard error.
			CT_PixelsMeasure ct = (CT_PixelsMeasure) o;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);			
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", ct.val.toString());			
			Iterator<OfficeElement> itObj = ct.getMembers();
			
			while(itObj.hasNext()){
				OfficeElement member = itObj.next();
				member.serialize(member, s, member.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			

		} catch (Exception e) {
			System.err.println("CT_PixelsMeasure");
			System.err.println(e);
		}
		
	}
}
