/*
 * Represents the shape locking element: eleven Boolean flags written as attributes and an optional
 * extension list child, in the DrawingML main namespace. appendMember adds every child to the list
 * but only an extension list sets extLst. serialize emits the flags in a fixed order, then the
 * children in append order, and reports errors to standard error instead of throwing.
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

/**
 * Mutable element for shape locking flags; each non-null flag is written as an attribute and defaults to
 * false.
 */
@NotThreadSafe
public class CT_ShapeLocking extends OfficeElement {

	private static final long serialVersionUID = (long) -1;
	public CT_OfficeArtExtensionList extLst;
	@Nullable
	public Boolean noGrp = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noSelect = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noRot = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noChangeAspect = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noMove = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noResize = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noEditPoints = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noAdjustHandles = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noChangeArrowheads = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noChangeShapeType = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noTextEdit = ITypeFormatter.BooleanFormatter.valueOf("false");
	/**
	 * Holds children in append order and is what serialize writes, while extLst only points at the
	 * latest extension list appended.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {

		// Any element is appended, including types isValidateMember would reject, and those are
		// still written by serialize.
		this.members.add(member);
		if (CT_OfficeArtExtensionList.class.isInstance(member)) {
			this.extLst = (CT_OfficeArtExtensionList) member;
		}

	}

	public boolean isValidateMember(OfficeElement element) {
		Class<?> elementClazz;

		// Because getClass runs first, a null element throws NullPointerException rather than
		// returning false.
		elementClazz = element.getClass();

		// Only the extension list type, or a subtype of it, is accepted.
		if (CT_OfficeArtExtensionList.class.isInstance(element))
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
			// The cast picks the argument, not this, as the element to write; a wrongly typed
			// argument fails here before any tag is started and is only printed.
			CT_ShapeLocking ob = (CT_ShapeLocking) parentElement;

			// Each non-null flag is written whether or not it still holds its default.
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					nodeName);
			if (ob.noGrp != null) {
				String value = ob.noGrp.toString();
				s.attribute("", "noGrp", value);
			}
			if (ob.noSelect != null) {
				String value = ob.noSelect.toString();
				s.attribute("", "noSelect", value);
			}
			if (ob.noRot != null) {
				String value = ob.noRot.toString();
				s.attribute("", "noRot", value);
			}
			if (ob.noChangeAspect != null) {
				String value = ob.noChangeAspect.toString();
				s.attribute("", "noChangeAspect", value);
			}
			if (ob.noMove != null) {
				String value = ob.noMove.toString();
				s.attribute("", "noMove", value);
			}
			if (ob.noResize != null) {
				String value = ob.noResize.toString();
				s.attribute("", "noResize", value);
			}
			if (ob.noEditPoints != null) {
				String value = ob.noEditPoints.toString();
				s.attribute("", "noEditPoints", value);
			}
			if (ob.noAdjustHandles != null) {
				String value = ob.noAdjustHandles.toString();
				s.attribute("", "noAdjustHandles", value);
			}
			if (ob.noChangeArrowheads != null) {
				String value = ob.noChangeArrowheads.toString();
				s.attribute("", "noChangeArrowheads", value);
			}
			if (ob.noChangeShapeType != null) {
				String value = ob.noChangeShapeType.toString();
				s.attribute("", "noChangeShapeType", value);
			}
			if (ob.noTextEdit != null) {
				String value = ob.noTextEdit.toString();
				s.attribute("", "noTextEdit", value);
			}

			{
				// Children follow all attributes, which XmlSerializer needs since attributes can
				// be added only before the start tag gets content.
				Iterator<OfficeElement> m = ob.getMembers();
				while (m.hasNext()) {
					OfficeElement e = m.next();
					e.serialize(e, s, e.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					nodeName);
		} catch (Exception e) {
			System.err.println("CT_ShapeLocking");
			System.err.println(e);
		}
	}

}
