/*
 * Models a sheet view element: public fields carry its attributes, a linked list holds its child
 * elements in insertion order, and serialize writes both out through an XmlPull serializer.
 * Callers fill the fields, append children with appendMember, then call serialize. serialize opens
 * a tag with no namespace, writes the attributes, asks each child to serialize itself under its
 * own tag name, and closes the tag. isValidateMember reports which child kinds the element
 * accepts, but nothing here calls it.
 */
package com.lanrobex.office.opc.sml;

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
public class CT_SheetView extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * Boolean defaults are produced by parsing text through the shared formatter. serialize writes
	 * one of these only when it is non-null and true, as "1", so a false or null value leaves the
	 * attribute out of the output.
	 */
	@Nullable public Boolean windowProtection = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable public Boolean showFormulas = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable public Boolean showGridLines = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable public Boolean showRowColHeaders = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable public Boolean showZeros = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable public Boolean rightToLeft = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable public Boolean tabSelected = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable public Boolean showRuler = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable public Boolean showOutlineSymbols = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable public Boolean defaultGridColor = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable public Boolean showWhiteSpace = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("true");
	/**
	 * Text and number attributes are written whenever they are non-null, whether or not they still
	 * hold their default; topLeftCell alone starts null and is omitted until set.
	 */
	@Nullable public String view = (String) ITypeFormatter.StringFormatter.valueOf("normal");
	@Nullable public String topLeftCell;
	@Nullable public Long colorId = (Long) ITypeFormatter.LongFormatter.valueOf("64");
	@Nullable public Long zoomScale = (Long) ITypeFormatter.LongFormatter.valueOf("100");
	@Nullable public Long zoomScaleNormal = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	@Nullable public Long zoomScaleSheetLayoutView = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	@Nullable public Long zoomScalePageLayoutView = (Long) ITypeFormatter.LongFormatter.valueOf("0");
	/**
	 * Has no default, so it stays null until a caller sets it, and serialize skips it while it is
	 * null.
	 */
	@Nonnull public Long workbookViewId;

	/**
	 * Child elements in the order they were appended; serialize emits them in this same order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Adds any element, duplicates included, without consulting isValidateMember.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Accepts pane, selection, pivot selection and extension list children. The match uses
	 * isInstance, so subclasses pass too; null and every other type give false.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if (CT_Pane.class.isInstance(element)) {
			return true;
		}

		if (CT_Selection.class.isInstance(element)) {
			return true;
		}

		if (CT_PivotSelection.class.isInstance(element)) {
			return true;
		}

		if (CT_ExtensionList.class.isInstance(element)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String name) {
		// Any exception while writing, including one from a child, is caught below, so callers
		// never see a failure; the output may then be left with an unclosed tag.
		try {
			CT_SheetView cT_SheetView = (CT_SheetView) e;
			// A null namespace starts the tag without a namespace, unlike the sibling elements
			// that use the SpreadsheetML main namespace.
			final String NAMESPACE = null;
			String nameSpace = NAMESPACE;
			serializer.startTag(nameSpace, name);
			// The null check guards the unboxing. For example, showGridLines left at a true value
			// writes showGridLines="1", while rightToLeft set to false writes nothing.
			if ((windowProtection != null) && windowProtection) {
				serializer.attribute("", "windowProtection", "1");
			}

			if ((showFormulas != null) && showFormulas) {
				serializer.attribute("", "showFormulas", "1");
			}

			if ((showGridLines != null) && showGridLines) {
				serializer.attribute("", "showGridLines", "1");
			}

			if ((showRowColHeaders != null) && showRowColHeaders) {
				serializer.attribute("", "showRowColHeaders", "1");
			}

			if ((showZeros != null) && showZeros) {
				serializer.attribute("", "showZeros", "1");
			}

			if ((rightToLeft != null) && rightToLeft) {
				serializer.attribute("", "rightToLeft", "1");
			}

			if ((tabSelected != null) && tabSelected) {
				serializer.attribute("", "tabSelected", "1");
			}

			if ((showRuler != null) && showRuler) {
				serializer.attribute("", "showRuler", "1");
			}

			if ((showOutlineSymbols != null) && showOutlineSymbols) {
				serializer.attribute("", "showOutlineSymbols", "1");
			}

			if ((defaultGridColor != null) && defaultGridColor) {
				serializer.attribute("", "defaultGridColor", "1");
			}

			if ((showWhiteSpace != null) && showWhiteSpace) {
				serializer.attribute("", "showWhiteSpace", "1");
			}

			if (view != null) {
				serializer.attribute("", "view", cT_SheetView.view.toString());
			}

			if (topLeftCell != null) {
				serializer.attribute("", "topLeftCell", cT_SheetView.topLeftCell.toString());
			}

			if (colorId != null) {
				serializer.attribute("", "colorId", cT_SheetView.colorId.toString());
			}

			if (zoomScale != null) {
				serializer.attribute("", "zoomScale", cT_SheetView.zoomScale.toString());
			}

			if (zoomScaleNormal != null) {
				serializer.attribute("", "zoomScaleNormal", cT_SheetView.zoomScaleNormal.toString());
			}

			if (zoomScaleSheetLayoutView != null) {
				serializer.attribute("", "zoomScaleSheetLayoutView", cT_SheetView.zoomScaleSheetLayoutView.toString());
			}

			if (zoomScalePageLayoutView != null) {
				serializer.attribute("", "zoomScalePageLayoutView", cT_SheetView.zoomScalePageLayoutView.toString());
			}

			if (workbookViewId != null) {
				serializer.attribute("", "workbookViewId", cT_SheetView.workbookViewId.toString());
			}

			// Children go out only after all attributes, because an XmlPull serializer accepts
			// attributes only directly after the start tag, before any content.
			Iterator<OfficeElement> itor = cT_SheetView.getMembers();
			while (itor.hasNext()) {
				OfficeElement member = itor.next();
				member.serialize(member, serializer, member.getTagName());
			}

			((XmlSerializer) serializer).endTag(nameSpace, name);
		} catch (Exception re) {
			// The class name goes to standard error first so that the report shows which element
			// failed; the exception is not rethrown.
			System.err.println("CT_SheetView");
			System.err.println(re);
		}
	}
}
