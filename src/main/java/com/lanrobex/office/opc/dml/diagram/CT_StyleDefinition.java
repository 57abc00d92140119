/*
 * Holds uniqueId, an optional minVer and an ordered list of children, and writes them as one
 * element in the DrawingML diagram namespace through an XmlPull serializer. uniqueId is always
 * written, and minVer only when it is set. Children follow in the order appendMember added them.
 * isValidateMember accepts CT_SDName, CT_SDDescription, CT_SDCategories, CT_Scene3D, CT_StyleLabel
 * and CT_OfficeArtExtensionList instances.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_Scene3D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>Java class for CT_StyleDefinition complex type.
 *
	complex type CT_StyleDefinition
 */
@NotThreadSafe
public class CT_StyleDefinition extends OfficeElement {

	public CT_StyleDefinition() {
		
	}
	
	/**
	 * attribute CT_StyleDefinition/uniqueId
	 */
	@Nullable
	public String uniqueId = ITypeFormatter.StringFormatter.valueOf("");
	
	/**
	 * attribute CT_StyleDefinition/minVer
	 */
	@Nullable
	public String minVer;
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {return members.iterator();}
	public void appendMember(OfficeElement e) {members.add(e);}
	public boolean isValidateMember(OfficeElement e) {
		// The checks run in order and stop at the first match; because isInstance is false for
		// null, a null argument falls through to false.
		if( CT_SDName.class.isInstance(e) ) return true;
		if( CT_SDDescription.class.isInstance(e) ) return true;
		if( CT_SDCategories.class.isInstance(e) ) return true;
		if( CT_Scene3D.class.isInstance(e) ) return true;
		if( CT_StyleLabel.class.isInstance(e) ) return true;
		if( CT_OfficeArtExtensionList.class.isInstance(e) ) return true;
		return false;		
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String qName) {
		try {
			CT_StyleDefinition owner = (CT_StyleDefinition)e;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
			// uniqueId keeps its default unless it is reassigned; if it is set to null, toString
			// throws, the catch below prints the exception, and nothing further is written,
			// including the end tag.
			ser.attribute("", "uniqueId", owner.uniqueId.toString());
			// minVer has no default, so on a fresh instance it is null and is then omitted.
			if (owner.minVer != null)
				ser.attribute("", "minVer", owner.minVer.toString());
			Iterator<OfficeElement> iter = owner.getMembers();
			while(iter.hasNext()) {
				OfficeElement element = iter.next();
				element.serialize(element, ser, element.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
		} catch (Exception ee) {
			System.err.println("CT_StyleDefinition");
			System.err.println(ee);
		}
	}
}
