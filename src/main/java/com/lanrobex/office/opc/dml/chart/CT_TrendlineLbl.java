/*
 * Holds the children of a trendline label and writes them as one chart-namespace element with no
 * attributes. isValidateMember accepts instances of six types including CT_Layout, CT_Tx and
 * CT_NumFmt, and appendMember keeps insertion order without checking. serialize emits each member
 * under its own tag name between the start and end tags. CT_Trendline accepts this type as a
 * member, and a label is written from within that parent's member loop.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 *         
 * Trendline Label
 * 
 *           
 *             Manual Layout
 *           
 *           
 *             Title Text
 *           
 *           
 *             Numbering Format
 *           
 *           
 *             Chart Shape Properties
 *           
 *           
 *             Text Properties
 *           
 *           
 *             Extended Chart Data Point Properties
 *           
 *         
 * <p>Java class for CT_TrendlineLbl complex type.
 */
@NotThreadSafe
public class CT_TrendlineLbl extends OfficeElement {

	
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

		// Type-only test: a CT_NumFmt passes wherever it sits in the list and however many there
		// are; null fails every isInstance and returns false.
		boolean isVal = CT_Layout.class.isInstance(element) 
				|| CT_Tx.class.isInstance(element) 
				|| CT_NumFmt.class.isInstance(element) 
				|| CT_ShapeProperties.class.isInstance(element) 
				|| CT_TextBody.class.isInstance(element) 
				|| CT_ExtensionList.class.isInstance(element) ;

		if(isVal){
			return true;
		}
		return false;
	}

	public CT_TrendlineLbl() {
	    super();
	    this.members = new LinkedList <OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement istream, XmlSerializer ostream, String tagName) {		
		try { 
			// The cast targets istream, not this, so serialize can write any CT_TrendlineLbl
			// passed in; any other type raises ClassCastException, caught below.
			CT_TrendlineLbl mySelf = (CT_TrendlineLbl)istream;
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
			System.err.println("CT_TrendlineLbl");
			System.err.println(ex);
		}
	}

}
