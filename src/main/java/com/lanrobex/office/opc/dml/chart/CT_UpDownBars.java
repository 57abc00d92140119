/*
 * Groups up/down bar settings of a chart as an ordered list of children and writes them inside
 * tagName in the chart namespace with no attributes. isValidateMember admits CT_GapAmount,
 * CT_UpDownBar and CT_ExtensionList instances, and appendMember adds without checking. serialize
 * hands each member itself and its own getTagName(), so nested CT_UpDownBar elements write their
 * own shape-property children in turn.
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
 * Up/Down Bars
 * 
 *           
 *             Gap Width
 *           
 *           
 *             Up Bars Shape Properties
 *           
 *           
 *             Down Bars Shape Properties
 *           
 *           
 *             Extended Chart Data Point Properties
 *           
 *         
 * 
 *         
 * <p>Java class for CT_UpDownBars complex type.
 */
@NotThreadSafe
public class CT_UpDownBars extends OfficeElement {

	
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

		// Because only the type is tested, two CT_UpDownBar members both pass and nothing here
		// tells them apart; their order in the list alone decides which is written first.
		boolean isVal = CT_GapAmount.class.isInstance(element) 
				|| CT_UpDownBar.class.isInstance(element) 
				|| CT_UpDownBar.class.isInstance(element) 
				|| CT_ExtensionList.class.isInstance(element) ;

		if(isVal){
			return true;
		}
		return false;
	}

	public CT_UpDownBars() {
	    super();
	    this.members = new LinkedList <OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement istream, XmlSerializer ostream, String tagName) {		
		try { 
			// A ClassCastException from this cast, for an istream of another type, is caught below
			// like any other failure.
			CT_UpDownBars mySelf = (CT_UpDownBars)istream;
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
			System.err.println("CT_UpDownBars");
			System.err.println(ex);
		}
	}

}
