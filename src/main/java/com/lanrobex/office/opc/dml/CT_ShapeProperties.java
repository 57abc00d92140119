/*
 * Represents a shape's property set: an optional bwMode attribute and an ordered list of children
 * covering transform, geometry, fill, line, effects, 3D scene and shape, and extensions.
 * appendMember keeps each child in the list and points the field for its type at it. serialize
 * writes the element with an empty namespace URI, adds bwMode when set, writes the children in
 * append order, and, unlike the other elements in these files, rethrows failures as
 * RuntimeException.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ShapeProperties extends OfficeElement {

	private static final long serialVersionUID = (long) -1;
	public CT_Transform2D xfrm;
	public CT_CustomGeometry2D custGeom;
	public CT_PresetGeometry2D prstGeom;
	public CT_NoFillProperties noFill;
	public CT_SolidColorFillProperties solidFill;
	public CT_GradientFillProperties gradFill;
	public CT_BlipFillProperties blipFill;
	public CT_PatternFillProperties pattFill;
	public CT_GroupFillProperties grpFill;
	public CT_LineProperties ln;
	public CT_EffectList effectLst;
	public CT_EffectContainer effectDag;
	public CT_Scene3D scene3d;
	public CT_Shape3D sp3d;
	public CT_OfficeArtExtensionList extLst;
	@Nullable
	public String bwMode;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {

		// Fill children do not clear one another: appending a CT_NoFillProperties and then a
		// CT_SolidColorFillProperties sets both noFill and solidFill, and both stay in the list.
		this.members.add(member);
		if (CT_Transform2D.class.isInstance(member)) {
			this.xfrm = (CT_Transform2D) member;
		} else if (CT_CustomGeometry2D.class.isInstance(member)) {
			this.custGeom = (CT_CustomGeometry2D) member;
		} else if (CT_PresetGeometry2D.class.isInstance(member)) {
			this.prstGeom = (CT_PresetGeometry2D) member;
		} else if (CT_NoFillProperties.class.isInstance(member)) {
			this.noFill = (CT_NoFillProperties) member;
		} else if (CT_SolidColorFillProperties.class.isInstance(member)) {
			this.solidFill = (CT_SolidColorFillProperties) member;
		} else if (CT_GradientFillProperties.class.isInstance(member)) {
			this.gradFill = (CT_GradientFillProperties) member;
		} else if (CT_BlipFillProperties.class.isInstance(member)) {
			this.blipFill = (CT_BlipFillProperties) member;
		} else if (CT_PatternFillProperties.class.isInstance(member)) {
			this.pattFill = (CT_PatternFillProperties) member;
		} else if (CT_GroupFillProperties.class.isInstance(member)) {
			this.grpFill = (CT_GroupFillProperties) member;
		} else if (CT_LineProperties.class.isInstance(member)) {
			this.ln = (CT_LineProperties) member;
		} else if (CT_EffectList.class.isInstance(member)) {
			this.effectLst = (CT_EffectList) member;
		} else if (CT_EffectContainer.class.isInstance(member)) {
			this.effectDag = (CT_EffectContainer) member;
		} else if (CT_Scene3D.class.isInstance(member)) {
			this.scene3d = (CT_Scene3D) member;
		} else if (CT_Shape3D.class.isInstance(member)) {
			this.sp3d = (CT_Shape3D) member;
		} else if (CT_OfficeArtExtensionList.class.isInstance(member)) {
			this.extLst = (CT_OfficeArtExtensionList) member;
		}

	}

	public boolean isValidateMember(OfficeElement element) {
		Class<?> elementClazz;

		// isAssignableFrom on the runtime class accepts the listed types and their subclasses,
		// matching isInstance, while getClass makes a null element throw instead of returning
		// false.
		elementClazz = element.getClass();

		if (CT_Transform2D.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_CustomGeometry2D.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_PresetGeometry2D.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_NoFillProperties.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_SolidColorFillProperties.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_GradientFillProperties.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_BlipFillProperties.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_PatternFillProperties.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_GroupFillProperties.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_LineProperties.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_EffectList.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_EffectContainer.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_Scene3D.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_Shape3D.class.isAssignableFrom(elementClazz))
			return true;

		if (CT_OfficeArtExtensionList.class.isAssignableFrom(elementClazz))
			return true;

		return false;
	}

	/**
	 * Serialize to XML
	 */
	@Override
	public void serialize(OfficeElement parentElement, XmlSerializer s,
			String nodeName) {

		try {
			CT_ShapeProperties ob = (CT_ShapeProperties) parentElement;

			// An empty namespace URI is passed here and to endTag, so this element is not placed
			// in the DrawingML namespace that its scene3d and sp3d children use.
			s.startTag("", nodeName);
			// bwMode has no default, so it is written only after being set.
			if (ob.bwMode != null) {
				String value = ob.bwMode.toString();
				s.attribute("", "bwMode", value);
			}

			{
				Iterator<OfficeElement> m = ob.getMembers();
				while (m.hasNext()) {
					OfficeElement e = m.next();
					// Each child writes itself with its own tag name; a child that catches its own
					// errors, such as CT_Scene3D, does not stop this loop.
					e.serialize(e, s, e.getTagName());
				}
			}
			s.endTag("", nodeName);
		} catch (Exception e) {
			System.err.println("CT_ShapeProperties");
			System.err.println(e);
			// Rethrowing after the print lets the failure reach the caller, wrapped in an
			// unchecked exception.
			throw new RuntimeException(e);
		}
	}

}
