/*
 * Collects the child elements of a chart trendline in an ordered list and serializes them inside
 * tagName in the chart namespace, with no attributes of its own. isValidateMember admits instances
 * of nine distinct types, from stringType and CT_TrendlineType to CT_TrendlineLbl and
 * CT_ExtensionList. appendMember stores without checking, and serialize emits members strictly in
 * append order, so any required ordering rests with whoever builds the list.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 *         
 * Trendline
 * 
 *           
 *             	
 *             
 *             	
 *               Specifies the shape properties that will be applied to the data series.
 *             
 *             	
 * 
 *           
 *           
 *             Trendline Type
 *           
 *           
 *             Polynomial Order
 *           
 *           
 *             Moving Average Period
 *           
 *           
 *             Y-Axis Intercept
 *           
 *           
 *             Forecast Forward
 *           
 *           
 *             Forecast Backward
 *           
 *           
 *             Display Equation on Chart
 *           
 *           
 *             Display R^2 Value on Chart
 *           
 *           
 *             'Trendline Name'
 *           
 *           
 *             Extended Chart Data Point Properties
 *           
 *           
 *             'Future Feature Data Storage Area' 
 *           
 *         
 * <p>Java class for CT_Trendline complex type.
 */
@NotThreadSafe
public class CT_Trendline extends OfficeElement {

	
	private static final long serialVersionUID = -1L;
	/**
	 * OfficeElement Members
	 */
	@Nonnull
	private List <OfficeElement> members;

	public Iterator <OfficeElement> getMembers() {
	    return members.iterator();
	}

	/**
	 * Appends at the tail of the LinkedList; the position here becomes the position in the written
	 * XML.
	 */
	public void appendMember(OfficeElement m) {
	    members.add(m);
	}

	public boolean isValidateMember(OfficeElement element){

		// The test is by type alone, so any number of CT_Double or CT_Boolean members all pass and
		// nothing records which setting each one holds. For example, new CT_Order() returns true,
		// while a CT_Layout, which CT_Title accepts, returns false here; null also returns false.
		boolean isVal = stringType.class.isInstance(element) 
				|| CT_ShapeProperties.class.isInstance(element) 
				|| CT_TrendlineType.class.isInstance(element) 
				|| CT_Order.class.isInstance(element) 
				|| CT_Period.class.isInstance(element) 
				|| CT_Double.class.isInstance(element) 
				|| CT_Double.class.isInstance(element) 
				|| CT_Double.class.isInstance(element) 
				|| CT_Boolean.class.isInstance(element) 
				|| CT_Boolean.class.isInstance(element) 
				|| CT_TrendlineLbl.class.isInstance(element) 
				|| CT_ExtensionList.class.isInstance(element) ;

		if(isVal){
			return true;
		}
		return false;
	}

	public CT_Trendline() {
	    super();
	    this.members = new LinkedList <OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement istream, XmlSerializer ostream, String tagName) {		
		try { 
			// The cast targets istream rather than this, so any CT_Trendline passed in is written;
			// another type raises ClassCastException, caught below.
			CT_Trendline mySelf = (CT_Trendline)istream;
			ostream.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName );

					Iterator<OfficeElement> iter = null;

		// elements
			iter = mySelf.getMembers();
			// Each child gets itself as istream and its own getTagName() as the tag. For members
			// [CT_TrendlineType, CT_Order], the output is the type element, then the order
			// element, both nested in tagName.
			while(iter.hasNext()){
					OfficeElement item = (OfficeElement)iter.next();
					OfficeElement o = item;
					item.serialize((OfficeElement) o, ostream, item.getTagName());
			}

			ostream.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception ex) {
			// Prints the class name and the exception, then returns normally.
			System.err.println("CT_Trendline");
			System.err.println(ex);
		}
	}

}
