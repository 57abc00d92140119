/*
 * Holds the lang and val attributes and an ordered child list for one element, and writes them as
 * a single XML element in the DrawingML diagram namespace through an XmlPull serializer.
 * appendMember fills the list, serialize emits the attributes and then each child in insertion
 * order, and isValidateMember accepts no child type.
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
 * <p>Java class for CT_SDName complex type.
 *
	complex type CT_SDName
 */
@NotThreadSafe
public class CT_SDName extends OfficeElement {

	public CT_SDName() {
		
	}
	
	/**
	 * attribute CT_SDName/lang
	 */
	@Nullable
	public String lang = ITypeFormatter.StringFormatter.valueOf("");
	
	/**
	 * attribute CT_SDName/val
	 */
	@Nonnull
	public String val;
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {return members.iterator();}
	public void appendMember(OfficeElement e) {members.add(e);}
	public boolean isValidateMember(OfficeElement e) {
		// A null argument throws NullPointerException here; any other element yields false.
		Class<?> cls = e.getClass();
		return false;		
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String qName) {
		try {
			CT_SDName owner = (CT_SDName)e;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
			ser.attribute("", "lang", owner.lang.toString());
			ser.attribute("", "val", owner.val.toString());
			Iterator<OfficeElement> iter = owner.getMembers();
			while(iter.hasNext()) {
				OfficeElement element = iter.next();
				element.serialize(element, ser, element.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
		} catch (Exception ee) {
			System.err.println("CT_SDName");
			System.err.println(ee);
		}
	}
}
