/*
 * Models series text in a chart: a list of children, which isValidateMember accepts only when they
 * are CT_StrRef or CT_TextBody instances. The children are written inside tagName in the chart
 * namespace without attributes. CT_Title and CT_TrendlineLbl both list CT_Tx among their accepted
 * members, so this element is written from within their serialize loops.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 *         
 * Series Text
 * 
 *           
 *             Series Name Reference
 *           
 *           
 *             'Series Name'
 *           
 *         
 * <p>Java class for CT_Tx complex type.
 */
@NotThreadSafe
public class CT_Tx extends OfficeElement {

	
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

		// Both kinds may be present at once and in any number, since only the type is tested; null
		// gives false.
		boolean isVal = CT_StrRef.class.isInstance(element) 
				|| CT_TextBody.class.isInstance(element) ;

		if(isVal){
			return true;
		}
		return false;
	}

	public CT_Tx() {
	    super();
	    this.members = new LinkedList <OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement istream, XmlSerializer ostream, String tagName) {		
		try { 
			CT_Tx mySelf = (CT_Tx)istream;
			ostream.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName );

					Iterator<OfficeElement> iter = null;

		// elements
			iter = mySelf.getMembers();
			// Members are written in append order, each under the tag its getTagName() returns.
			while(iter.hasNext()){
					OfficeElement item = (OfficeElement)iter.next();
					OfficeElement o = item;
					item.serialize((OfficeElement) o, ostream, item.getTagName());
			}

			ostream.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception ex) {
			System.err.println("CT_Tx");
			System.err.println(ex);
		}
	}

}
