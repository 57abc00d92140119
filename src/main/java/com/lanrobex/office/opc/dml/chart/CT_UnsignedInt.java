/*
 * Wraps one unsigned integer setting as a Long attribute val on a chart-namespace element. Unlike
 * the string-valued elements here, the constructor leaves val unset, so it stays null until a
 * caller assigns it. serialize writes val through toString and then any appended members, which
 * isValidateMember never approves. CT_ValAx accepts this type as a member.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 *         
 * Unsigned Integer
 * 
 *         
 * <p>Java class for CT_UnsignedInt complex type.
 */
@NotThreadSafe
public class CT_UnsignedInt extends OfficeElement {

	
	private static final long serialVersionUID = -1L;
	/**
	 * Attribute: Value
	 * Specification: Defines an unsigned integer value.
	 */
	@Nonnull
	public Long val;
	
	/**
	 * OfficeElement Members
	 */
	@Nonnull
	private List <OfficeElement> members;

	public Iterator <OfficeElement> getMembers() {
	    return members.iterator();
	}

	public void appendMember(OfficeElement m) {
	    members.add(m);
	}

	public boolean isValidateMember(OfficeElement element){

		// no child element type is accepted
		element.getClass();
		return false;
	}

	/**
	 * val is left null here; serializing before assigning it makes toString throw
	 * NullPointerException, which the catch prints after the start tag has already been written.
	 */
	public CT_UnsignedInt() {
	    super();
	    this.members = new LinkedList <OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement istream, XmlSerializer ostream, String tagName) {		
		try { 
			CT_UnsignedInt mySelf = (CT_UnsignedInt)istream;
			ostream.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName );

					// A Long prints in decimal, so val = 42L writes the attribute val="42".
					ostream.attribute("", "val",  mySelf.val.toString());
					Iterator<OfficeElement> iter = null;

		// elements
			iter = mySelf.getMembers();
			while(iter.hasNext()){
					OfficeElement item = (OfficeElement)iter.next();
					OfficeElement o = item;
					item.serialize((OfficeElement) o, ostream, item.getTagName());
			}

			ostream.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception ex) {
			System.err.println("CT_UnsignedInt");
			System.err.println(ex);
		}
	}

}
