/*
 * Represents the chart trendline-type element: a string attribute val, seeded from the literal
 * "linear" via ITypeFormatter.StringFormatter, and a member list that isValidateMember never
 * approves. serialize opens tagName in the chart namespace, writes val, then any members in
 * insertion order, and closes the tag. CT_Trendline accepts instances of this class as members.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * Trendline Type
 * 
 *         
 * <p>Java class for ST_TrendlineType.
 */
@NotThreadSafe
public class CT_TrendlineType extends OfficeElement {

	
	private static final long serialVersionUID = -1L;
	/**
	 * Attribute: val
	 * Specification: Specifies the type of trendline used by the application.
	 */
	@Nullable
	public String val;
	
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

	/**
	 * Rejects every element; passing null throws NullPointerException from getClass() instead of
	 * returning false.
	 */
	public boolean isValidateMember(OfficeElement element){

		// no child element type is accepted
		element.getClass();
		return false;
	}

	public CT_TrendlineType() {
	    super();
	    this.val = ITypeFormatter.StringFormatter.valueOf("linear");
	    this.members = new LinkedList <OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement istream, XmlSerializer ostream, String tagName) {		
		try { 
			CT_TrendlineType mySelf = (CT_TrendlineType)istream;
			ostream.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName );

					// Must precede the member loop, since XmlSerializer accepts attributes only
					// before an element's first child.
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
			// Prints the class name and exception, then returns; the caller cannot tell the write
			// failed.
			System.err.println("CT_TrendlineType");
			System.err.println(ex);
		}
	}

}
