/*
 * Collects the children of a chart value axis and writes them as one chart-namespace element with
 * no attributes. isValidateMember admits instances of seventeen distinct types, from
 * CT_UnsignedInt and CT_Scaling through CT_TickMark and CT_CrossBetween to CT_DispUnits and
 * CT_ExtensionList. appendMember stores members in the given order without checking them, and
 * serialize replays that order, so the axis's children come out exactly as they were appended.
 * Nested elements such as CT_Title and CT_TickMark write their own attributes and children from
 * within the member loop.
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
 * Value Axis
 * 
 *           
 *           	
 *           	
 *           		Axis Id
 *           	
 *           	
 *           		Scaling
 *           	
 *           	
 *           		Deleted
 *           	
 *           	
 *           		Axis Position
 *           	
 *           	
 *           		Major Gridlines
 *           	
 *           	
 *           		Minor Gridlines
 *           	
 *           	
 *           		Title
 *           	
 *           	
 *           		Numbering Format
 *           	
 *           	
 *           		Major Tick Marks
 *           	
 *           	
 *           		Minor Tick Marks
 *           	
 *           	
 *           		Tick Label Position
 *           	
 *           	
 *           		Chart Shape Properties
 *           	
 *           	
 *           		Text Properties
 *           	
 *           	
 *           		Cross Axis
 *           	
 *           	
 *           		Crossing Point
 *           	
 *           	
 *           		Cross Between Categories
 *           	
 *           	
 *           		Major Unit
 *           	
 *           	
 *           		Minor Unit
 *           	
 *           	
 *           		'Display Units'
 *           	
 *           	
 *           		Extended Chart Axis Properties Extensions 
 *           	
 *           
 *         
 * <p>Java class for CT_ValAx complex type.
 */
@NotThreadSafe
public class CT_ValAx extends OfficeElement {

	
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
	 * Adds to the tail with no type check; the order of appends is the order of child elements in
	 * the written XML.
	 */
	public void appendMember(OfficeElement m) {
	    members.add(m);
	}

	public boolean isValidateMember(OfficeElement element){

		// Only the runtime type is tested, not role, count or position. A CT_UnsignedInt passes
		// whether it is the first member or the last, and two CT_TickMark members both pass. For
		// example, a CT_Layout, which CT_Title accepts, returns false here, as does null.
		boolean isVal = CT_UnsignedInt.class.isInstance(element) 
				|| CT_Scaling.class.isInstance(element) 
				|| CT_Boolean.class.isInstance(element) 
				|| CT_AxPos.class.isInstance(element) 
				|| CT_ChartLines.class.isInstance(element) 
				|| CT_ChartLines.class.isInstance(element) 
				|| CT_Title.class.isInstance(element) 
				|| CT_NumFmt.class.isInstance(element) 
				|| CT_TickMark.class.isInstance(element) 
				|| CT_TickMark.class.isInstance(element) 
				|| CT_TickLblPos.class.isInstance(element) 
				|| CT_ShapeProperties.class.isInstance(element) 
				|| CT_TextBody.class.isInstance(element) 
				|| CT_UnsignedInt.class.isInstance(element) 
				|| CT_Crosses.class.isInstance(element) 
				|| CT_Double.class.isInstance(element) 
				|| CT_CrossBetween.class.isInstance(element) 
				|| CT_AxisUnit.class.isInstance(element) 
				|| CT_AxisUnit.class.isInstance(element) 
				|| CT_DispUnits.class.isInstance(element) 
				|| CT_ExtensionList.class.isInstance(element) ;

		if(isVal){
			return true;
		}
		return false;
	}

	/**
	 * Starts with no members; an axis serialized right away is an empty element named tagName.
	 */
	public CT_ValAx() {
	    super();
	    this.members = new LinkedList <OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement istream, XmlSerializer ostream, String tagName) {		
		try { 
			CT_ValAx mySelf = (CT_ValAx)istream;
			ostream.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName );

					Iterator<OfficeElement> iter = null;

		// elements
			iter = mySelf.getMembers();
			// Each member receives itself as istream and its own tag name, so the writing recurses
			// as deep as the member lists nest. For example, the axis writes a CT_Title member,
			// which in turn writes its own CT_Tx member inside it.
			while(iter.hasNext()){
					OfficeElement item = (OfficeElement)iter.next();
					OfficeElement o = item;
					item.serialize((OfficeElement) o, ostream, item.getTagName());
			}

			ostream.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception ex) {
			// Prints the class name and exception without rethrowing; the caller sees a normal
			// return even if the axis was only partly written.
			System.err.println("CT_ValAx");
			System.err.println(ex);
		}
	}

}
