/*
 * Wraps an ordered list of children, with no attributes, in one element of the DrawingML diagram
 * namespace, written through an XmlPull serializer. Only CT_Shape3D and CT_FlatText instances pass
 * isValidateMember. serialize writes every appended child in insertion order.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_FlatText;
import com.lanrobex.office.opc.dml.CT_Shape3D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>Java class for CT_TextProps complex type.
 *
	complex type CT_TextProps
 */
@NotThreadSafe
public class CT_TextProps extends OfficeElement {

	public CT_TextProps() {
		
	}
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Returns a live iterator over the list, so its remove changes this element's children.
	 * Appending while serialize iterates makes the iterator throw ConcurrentModificationException,
	 * which the catch below prints.
	 */
	public Iterator<OfficeElement> getMembers() {return members.iterator();}
	public void appendMember(OfficeElement e) {members.add(e);}
	public boolean isValidateMember(OfficeElement e) {
		if( CT_Shape3D.class.isInstance(e) ) return true;
		if( CT_FlatText.class.isInstance(e) ) return true;
		return false;		
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String qName) {
		try {
			CT_TextProps owner = (CT_TextProps)e;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
			Iterator<OfficeElement> iter = owner.getMembers();
			while(iter.hasNext()) {
				OfficeElement element = iter.next();
				element.serialize(element, ser, element.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
		} catch (Exception ee) {
			System.err.println("CT_TextProps");
			System.err.println(ee);
		}
	}
}
