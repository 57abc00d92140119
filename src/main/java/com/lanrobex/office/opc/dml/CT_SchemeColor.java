/*
 * Represents a scheme colour with a required val attribute and an ordered list of colour transform
 * children, and writes it as XML in the DrawingML main namespace. appendMember keeps every child
 * in the list and also sets a matching public field, choosing the field by Java type and, where
 * one type serves several fields, by the child's tag name. serialize writes val first and then
 * each child in append order, so the typed fields are lookups only and do not affect output.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SchemeColor extends OfficeElement {

	private static final long serialVersionUID = (long) -1;
	public CT_PositiveFixedPercentage tint;
	public CT_PositiveFixedPercentage shade;
	public CT_PositiveFixedPercentage alpha;
	public CT_ComplementTransform comp;
	public CT_InverseTransform inv;
	public CT_GrayscaleTransform gray;
	public CT_FixedPercentage alphaOff;
	public CT_PositivePercentage alphaMod;
	public CT_PositiveFixedAngle hue;
	public CT_Angle hueOff;
	public CT_PositivePercentage hueMod;
	public CT_Percentage sat;
	public CT_Percentage satOff;
	public CT_Percentage satMod;
	public CT_Percentage lum;
	public CT_Percentage lumOff;
	public CT_Percentage lumMod;
	public CT_Percentage red;
	public CT_Percentage redOff;
	public CT_Percentage redMod;
	public CT_Percentage green;
	public CT_Percentage greenOff;
	public CT_Percentage greenMod;
	public CT_Percentage blue;
	public CT_Percentage blueOff;
	public CT_Percentage blueMod;
	public CT_GammaTransform gamma;
	public CT_InverseGammaTransform invGamma;
	@Nonnull
	public String val;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {

		this.members.add(member);
		// Branches are tried in order and the first matching type wins, so each child fills at
		// most one field.
		if (CT_PositiveFixedPercentage.class.isInstance(member)) {
			CT_PositiveFixedPercentage e = (CT_PositiveFixedPercentage) member;
			// The tag name picks the field: a CT_PositiveFixedPercentage tagged "shade" sets
			// shade, while one tagged with any name other than tint, shade or alpha is kept only
			// in the list.
			if (e.getTagName().equals("tint"))
				this.tint = e;
			else if (e.getTagName().equals("shade"))
				this.shade = e;
			else if (e.getTagName().equals("alpha"))
				this.alpha = e;
		} else if (CT_ComplementTransform.class.isInstance(member)) {
			this.comp = (CT_ComplementTransform) member;
		} else if (CT_InverseTransform.class.isInstance(member)) {
			this.inv = (CT_InverseTransform) member;
		} else if (CT_GrayscaleTransform.class.isInstance(member)) {
			this.gray = (CT_GrayscaleTransform) member;
		} else if (CT_FixedPercentage.class.isInstance(member)) {
			// No tag check is made here, so any CT_FixedPercentage becomes alphaOff whatever its
			// tag name.
			this.alphaOff = (CT_FixedPercentage) member;
		} else if (CT_PositivePercentage.class.isInstance(member)) {
			CT_PositivePercentage e = (CT_PositivePercentage) member;
			if (e.getTagName().equals("alphaMod"))
				this.alphaMod = e;
			else if (e.getTagName().equals("hueMod"))
				this.hueMod = e;
		} else if (CT_PositiveFixedAngle.class.isInstance(member)) {
			this.hue = (CT_PositiveFixedAngle) member;
		} else if (CT_Angle.class.isInstance(member)) {
			this.hueOff = (CT_Angle) member;
		} else if (CT_Percentage.class.isInstance(member)) {
			// Fifteen tag names share this type; for example a child tagged "lumMod" sets lumMod,
			// and an unmatched name leaves every field unchanged.
			CT_Percentage e = (CT_Percentage) member;
			if (e.getTagName().equals("sat"))
				this.sat = e;
			else if (e.getTagName().equals("satOff"))
				this.satOff = e;
			else if (e.getTagName().equals("satMod"))
				this.satMod = e;
			else if (e.getTagName().equals("lum"))
				this.lum = e;
			else if (e.getTagName().equals("lumOff"))
				this.lumOff = e;
			else if (e.getTagName().equals("lumMod"))
				this.lumMod = e;
			else if (e.getTagName().equals("red"))
				this.red = e;
			else if (e.getTagName().equals("redOff"))
				this.redOff = e;
			else if (e.getTagName().equals("redMod"))
				this.redMod = e;
			else if (e.getTagName().equals("green"))
				this.green = e;
			else if (e.getTagName().equals("greenOff"))
				this.greenOff = e;
			else if (e.getTagName().equals("greenMod"))
				this.greenMod = e;
			else if (e.getTagName().equals("blue"))
				this.blue = e;
			else if (e.getTagName().equals("blueOff"))
				this.blueOff = e;
			else if (e.getTagName().equals("blueMod"))
				this.blueMod = e;
		} else if (CT_GammaTransform.class.isInstance(member)) {
			this.gamma = (CT_GammaTransform) member;
		} else if (CT_InverseGammaTransform.class.isInstance(member)) {
			this.invGamma = (CT_InverseGammaTransform) member;
		}

	}

	/**
	 * Accepts an element by type alone; the tag name is not checked, so for instance a
	 * CT_Percentage with an unlisted tag passes here yet fills no field in appendMember. Several
	 * types are tested more than once, which leaves the result the same as one test per type.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Object elementClazz;

		elementClazz = element;

		if (CT_PositiveFixedPercentage.class.isInstance(elementClazz))
			return true;

		if (CT_PositiveFixedPercentage.class.isInstance(elementClazz))
			return true;

		if (CT_ComplementTransform.class.isInstance(elementClazz))
			return true;

		if (CT_InverseTransform.class.isInstance(elementClazz))
			return true;

		if (CT_GrayscaleTransform.class.isInstance(elementClazz))
			return true;

		if (CT_PositiveFixedPercentage.class.isInstance(elementClazz))
			return true;

		if (CT_FixedPercentage.class.isInstance(elementClazz))
			return true;

		if (CT_PositivePercentage.class.isInstance(elementClazz))
			return true;

		if (CT_PositiveFixedAngle.class.isInstance(elementClazz))
			return true;

		if (CT_Angle.class.isInstance(elementClazz))
			return true;

		if (CT_PositivePercentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_Percentage.class.isInstance(elementClazz))
			return true;

		if (CT_GammaTransform.class.isInstance(elementClazz))
			return true;

		if (CT_InverseGammaTransform.class.isInstance(elementClazz))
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
			CT_SchemeColor ob = (CT_SchemeColor) parentElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					nodeName);
			{
				String value = ob.val.toString();
				// The empty namespace URI leaves val unprefixed. It must come after startTag and
				// before any child, since XmlSerializer allows attributes only on a start tag that
				// has no content yet.
				s.attribute("", "val", value);
			}

			{
				Iterator<OfficeElement> m = ob.getMembers();
				while (m.hasNext()) {
					OfficeElement e = m.next();
					// Each child is passed itself as the parent and its own tag name, so it writes
					// its own attributes and nested children recursively.
					e.serialize(e, s, e.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					nodeName);
		} catch (Exception e) {
			System.err.println("CT_SchemeColor");
			System.err.println(e);
		}
	}

}
