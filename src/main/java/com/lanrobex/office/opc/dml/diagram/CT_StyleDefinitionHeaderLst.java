/*
 * Wraps an ordered list of child elements, with no attributes of its own, inside one element in
 * the DrawingML diagram namespace, written through an XmlPull serializer. isValidateMember accepts
 * only CT_StyleDefinitionHeader instances. serialize writes every appended child in insertion
 * order.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>Java class for CT_StyleDefinitionHeaderLst complex type.
 *
	complex type CT_StyleDefinitionHeaderLst
 */
@NotThreadSafe
public class CT_StyleDefinitionHeaderLst extends OfficeElement {

	public CT_StyleDefinitionHeaderLst() {
		
	}
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {return members.iterator();}
	public void appendMember(OfficeElement e) {members.add(e);}
	public boolean isValidateMember(OfficeElement e) {
		if( CT_StyleDefinitionHeader.class.isInstance(e) ) return true;
		return false;		
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String qName) {
		try {
			CT_StyleDefinitionHeaderLst owner = (CT_StyleDefinitionHeaderLst)e;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
			Iterator<OfficeElement> iter = owner.getMembers();
			while(iter.hasNext()) {
				OfficeElement element = iter.next();
				// Each child is passed itself as the element to write and supplies its own tag
				// name. A child's failure reaches this method only if that child rethrows, as
				// CT_StyleDefinitionHeader does; it is then printed and not passed further.
				element.serialize(element, ser, element.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
		} catch (Exception ee) {
			System.err.println("CT_StyleDefinitionHeaderLst");
			System.err.println(ee);
		}
	}
}
