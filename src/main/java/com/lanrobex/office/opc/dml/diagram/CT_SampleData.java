/*
 * Holds a useDef flag and an ordered list of children for one element, and writes them through an
 * XmlPull serializer in the DrawingML diagram namespace. Only CT_DataModel instances pass
 * isValidateMember, but appendMember adds whatever it is given. serialize writes useDef and then
 * each child in the order it was appended.
 */
package com.lanrobex.office.opc.dml.diagram;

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
 * <p>Java class for CT_SampleData complex type.
 *
	complex type CT_SampleData
 */
@NotThreadSafe
public class CT_SampleData extends OfficeElement {

	public CT_SampleData() {
		
	}
	
	/**
	 * attribute CT_SampleData/useDef
	 */
	@Nullable
	public Boolean useDef = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {return members.iterator();}
	public void appendMember(OfficeElement e) {members.add(e);}
	public boolean isValidateMember(OfficeElement e) {
		// isInstance also accepts subclasses of CT_DataModel and returns false for null instead of
		// throwing.
		if( CT_DataModel.class.isInstance(e) ) return true;
		return false;		
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String qName) {
		try {
			CT_SampleData owner = (CT_SampleData)e;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
			// Boolean.toString writes true or false; a null useDef throws here, the exception is
			// only printed, and the element is left without its end tag.
			ser.attribute("", "useDef", owner.useDef.toString());
			Iterator<OfficeElement> iter = owner.getMembers();
			while(iter.hasNext()) {
				OfficeElement element = iter.next();
				element.serialize(element, ser, element.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
		} catch (Exception ee) {
			System.err.println("CT_SampleData");
			System.err.println(ee);
		}
	}
}
