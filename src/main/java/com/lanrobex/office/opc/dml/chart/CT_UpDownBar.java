/*
 * Represents one bar-style chart element whose only accepted child type is CT_ShapeProperties; it
 * has no attributes and writes its members inside tagName in the chart namespace in append order.
 * CT_UpDownBars accepts instances of this class. When nested there, the tag each instance gets
 * comes from its own getTagName(), not from the parent.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 
 *           
 *             Chart Shape Properties
 *           
 *         
 * 
 *         
 * <p>Java class for CT_UpDownBar complex type.
 */
@NotThreadSafe
public class CT_UpDownBar extends OfficeElement {

	
	private static final long serialVersionUID = -1L;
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

		// A single isInstance test: any CT_ShapeProperties, or subclass, passes; null and all
		// other types fail.
		boolean isVal = CT_ShapeProperties.class.isInstance(element) ;

		if(isVal){
			return true;
		}
		return false;
	}

	public CT_UpDownBar() {
	    super();
	    this.members = new LinkedList <OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement istream, XmlSerializer ostream, String tagName) {		
		try { 
			CT_UpDownBar mySelf = (CT_UpDownBar)istream;
			ostream.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName );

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
			// Prints and swallows any exception; output already written remains.
			System.err.println("CT_UpDownBar");
			System.err.println(ex);
		}
	}

}
