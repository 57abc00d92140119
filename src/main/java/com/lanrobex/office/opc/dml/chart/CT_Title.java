/*
 * Groups a chart title's child elements in one ordered list and writes them out without any
 * attributes of its own. isValidateMember accepts instances of six types, among them CT_Tx,
 * CT_Layout and CT_TextBody, while appendMember adds whatever it is given. serialize wraps the
 * members in tagName in the chart namespace, in the order they were appended.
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
 * Title
 * 
 *           
 *             Overlay Setting
 *           
 *           
 *         
 * <p>Java class for CT_Title complex type.
 */
@NotThreadSafe
public class CT_Title extends OfficeElement {

	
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
	 * Does not call isValidateMember; a caller that wants the type check must run it before
	 * appending.
	 */
	public void appendMember(OfficeElement m) {
	    members.add(m);
	}

	public boolean isValidateMember(OfficeElement element){

		// Matching uses isInstance, so subclasses pass too, and neither order nor count is
		// checked: two CT_Layout members each return true. A null element fails every isInstance
		// test and yields false.
		boolean isVal = CT_Tx.class.isInstance(element) 
				|| CT_Layout.class.isInstance(element) 
				|| CT_Boolean.class.isInstance(element) 
				|| CT_ShapeProperties.class.isInstance(element) 
				|| CT_TextBody.class.isInstance(element) 
				|| CT_ExtensionList.class.isInstance(element) ;

		if(isVal){
			return true;
		}
		return false;
	}

	public CT_Title() {
	    super();
	    this.members = new LinkedList <OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement istream, XmlSerializer ostream, String tagName) {		
		try { 
			CT_Title mySelf = (CT_Title)istream;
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
			// Exceptions are printed and swallowed, so a failing child leaves the title partly
			// written with no signal to the caller.
			System.err.println("CT_Title");
			System.err.println(ex);
		}
	}

}
