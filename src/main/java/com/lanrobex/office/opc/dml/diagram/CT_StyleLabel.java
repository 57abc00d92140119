/*
 * Holds a required name attribute and an ordered list of children, and writes them as one element
 * in the DrawingML diagram namespace through an XmlPull serializer. Five child types pass
 * isValidateMember: CT_Scene3D, CT_Shape3D, CT_TextProps, CT_ShapeStyle and
 * CT_OfficeArtExtensionList. serialize writes name and then every appended child in order.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_Scene3D;
import com.lanrobex.office.opc.dml.CT_Shape3D;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>Java class for CT_StyleLabel complex type.
 *
	complex type CT_StyleLabel
 */
@NotThreadSafe
public class CT_StyleLabel extends OfficeElement {

	public CT_StyleLabel() {
		
	}
	
	/**
	 * attribute CT_StyleLabel/name
	 */
	@Nonnull
	public String name;
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {return members.iterator();}
	public void appendMember(OfficeElement e) {members.add(e);}
	public boolean isValidateMember(OfficeElement e) {
		if( CT_Scene3D.class.isInstance(e) ) return true;
		if( CT_Shape3D.class.isInstance(e) ) return true;
		if( CT_TextProps.class.isInstance(e) ) return true;
		if( CT_ShapeStyle.class.isInstance(e) ) return true;
		if( CT_OfficeArtExtensionList.class.isInstance(e) ) return true;
		return false;		
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String qName) {
		try {
			CT_StyleLabel owner = (CT_StyleLabel)e;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
			ser.attribute("", "name", owner.name.toString());
			Iterator<OfficeElement> iter = owner.getMembers();
			while(iter.hasNext()) {
				OfficeElement element = iter.next();
				// A CT_TextProps child writes its own children the same way, so the output nesting
				// follows the member tree.
				element.serialize(element, ser, element.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
		} catch (Exception ee) {
			System.err.println("CT_StyleLabel");
			System.err.println(ee);
		}
	}
}
