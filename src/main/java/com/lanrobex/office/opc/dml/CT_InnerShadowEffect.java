/*
 * Models an inner shadow element: three numeric attributes plus color children of six kinds.
 * appendMember adds each child to the list and sets the field for its color type. serialize writes
 * blurRad, dist and dir on the caller-named start tag, then every child in insertion order.
 * Exceptions are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_InnerShadowEffect extends OfficeElement {

	private static final long serialVersionUID = -1;

	/**
	 * dir is an Integer while dist and blurRad are Long; all three default from the text "0"
	 * through their formatters.
	 */
	@Nullable
	public Integer dir = ITypeFormatter.IntegerFormatter.valueOf("0");

	@Nullable
	public Long dist = ITypeFormatter.LongFormatter.valueOf("0");

	@Nullable
	public Long blurRad = ITypeFormatter.LongFormatter.valueOf("0");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * One field per color kind. appendMember sets the field matching the child's type, and a later
	 * child of the same type replaces it.
	 */
	public CT_ScRgbColor scrgbClr;
	public CT_SRgbColor srgbClr;
	public CT_HslColor hslClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;
	public CT_PresetColor prstClr;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Every child goes into the list first, so appending two colors serializes both even though
	 * each field holds only one.
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
		if (CT_ScRgbColor.class.isInstance(obj)) {
			CT_ScRgbColor theObj = (CT_ScRgbColor) obj;
			scrgbClr = theObj;
			return;
		}
		if (CT_SRgbColor.class.isInstance(obj)) {
			CT_SRgbColor theObj = (CT_SRgbColor) obj;
			srgbClr = theObj;
			return;
		}
		if (CT_HslColor.class.isInstance(obj)) {
			CT_HslColor theObj = (CT_HslColor) obj;
			hslClr = theObj;
			return;
		}
		if (CT_SystemColor.class.isInstance(obj)) {
			CT_SystemColor theObj = (CT_SystemColor) obj;
			sysClr = theObj;
			return;
		}
		if (CT_SchemeColor.class.isInstance(obj)) {
			CT_SchemeColor theObj = (CT_SchemeColor) obj;
			schemeClr = theObj;
			return;
		}
		if (CT_PresetColor.class.isInstance(obj)) {
			CT_PresetColor theObj = (CT_PresetColor) obj;
			prstClr = theObj;
			return;
		}

	}

	/**
	 * Accepts exactly the six color types that appendMember maps to fields, judged by class alone.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		if (CT_ScRgbColor.class.isInstance(obj)) {
			return true;
		}

		if (CT_SRgbColor.class.isInstance(obj)) {
			return true;
		}

		if (CT_HslColor.class.isInstance(obj)) {
			return true;
		}

		if (CT_SystemColor.class.isInstance(obj)) {
			return true;
		}

		if (CT_SchemeColor.class.isInstance(obj)) {
			return true;
		}

		if (CT_PresetColor.class.isInstance(obj)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer ser, String nodeName) {
		try {
			CT_InnerShadowEffect fObj = (CT_InnerShadowEffect) obj;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);

			// The written order is blurRad, dist, dir, not the declaration order. A null value
			// throws at toString, the catch prints it, and the end tag is not written.
			ser.attribute("", "blurRad", fObj.blurRad.toString());
			ser.attribute("", "dist", fObj.dist.toString());
			ser.attribute("", "dir", fObj.dir.toString());

			for (Iterator<OfficeElement> iter = fObj.getMembers(); iter.hasNext();) {
				OfficeElement member = iter.next();
				member.serialize(member, ser, member.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_InnerShadowEffect");
			System.err.println(e);
		}
	}

}
