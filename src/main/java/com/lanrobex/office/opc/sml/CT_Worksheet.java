/*
 * Represents a worksheet root element that has no attributes of its own and holds an ordered list
 * of child parts. isValidateMember tells whether a candidate is one of the accepted part types.
 * appendMember stores children in the order given. serialize writes the start tag, two namespace
 * declarations, each child in list order, and the end tag. The output follows append order
 * exactly; nothing here sorts children into a schema sequence.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Worksheet extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	public CT_Worksheet() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Does not call isValidateMember, so any element, including one of an unlisted type, is stored
	 * and later serialized.
	 */
	public void appendMember(OfficeElement c) {
		members.add(c);
	}

	/**
	 * A null element matches none of the checks, so it returns false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		// Class.isInstance also matches subclasses, so a subclass of any listed type is accepted.
		// The method returns at the first match, so the order of checks does not change the
		// result. For example, a CT_SheetData returns true at its check, while a CT_Xf falls
		// through every test to false.
		if (CT_SheetPr.class.isInstance(e)) {
			return true;
		}

		if (CT_SheetDimension.class.isInstance(e)) {
			return true;
		}

		if (CT_SheetViews.class.isInstance(e)) {
			return true;
		}

		if (CT_SheetFormatPr.class.isInstance(e)) {
			return true;
		}

		if (CT_Cols.class.isInstance(e)) {
			return true;
		}

		if (CT_SheetData.class.isInstance(e)) {
			return true;
		}

		if (CT_SheetCalcPr.class.isInstance(e)) {
			return true;
		}

		if (CT_SheetProtection.class.isInstance(e)) {
			return true;
		}

		if (CT_ProtectedRanges.class.isInstance(e)) {
			return true;
		}

		if (CT_Scenarios.class.isInstance(e)) {
			return true;
		}

		if (CT_AutoFilter.class.isInstance(e)) {
			return true;
		}

		if (CT_SortState.class.isInstance(e)) {
			return true;
		}

		if (CT_DataConsolidate.class.isInstance(e)) {
			return true;
		}

		if (CT_CustomSheetViews.class.isInstance(e)) {
			return true;
		}

		if (CT_MergeCells.class.isInstance(e)) {
			return true;
		}

		if (CT_PhoneticPr.class.isInstance(e)) {
			return true;
		}

		if (CT_ConditionalFormatting.class.isInstance(e)) {
			return true;
		}

		if (CT_DataValidations.class.isInstance(e)) {
			return true;
		}

		if (CT_Hyperlinks.class.isInstance(e)) {
			return true;
		}

		if (CT_PrintOptions.class.isInstance(e)) {
			return true;
		}

		if (CT_PageMargins.class.isInstance(e)) {
			return true;
		}

		if (CT_PageSetup.class.isInstance(e)) {
			return true;
		}

		if (CT_HeaderFooter.class.isInstance(e)) {
			return true;
		}

		if (CT_PageBreak.class.isInstance(e)) {
			return true;
		}

		if (CT_PageBreak.class.isInstance(e)) {
			return true;
		}

		if (CT_CustomProperties.class.isInstance(e)) {
			return true;
		}

		if (CT_CellWatches.class.isInstance(e)) {
			return true;
		}

		if (CT_IgnoredErrors.class.isInstance(e)) {
			return true;
		}

		if (CT_SmartTags.class.isInstance(e)) {
			return true;
		}

		if (CT_Drawing.class.isInstance(e)) {
			return true;
		}

		if (CT_LegacyDrawing.class.isInstance(e)) {
			return true;
		}

		if (CT_LegacyDrawing.class.isInstance(e)) {
			return true;
		}

		if (CT_DrawingHF.class.isInstance(e)) {
			return true;
		}

		if (CT_SheetBackgroundPicture.class.isInstance(e)) {
			return true;
		}

		if (CT_OleObjects.class.isInstance(e)) {
			return true;
		}

		if (CT_Controls.class.isInstance(e)) {
			return true;
		}

		if (CT_WebPublishItems.class.isInstance(e)) {
			return true;
		}

		if (CT_TableParts.class.isInstance(e)) {
			return true;
		}

		if (CT_ExtensionList.class.isInstance(e)) {
			return true;
		}

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			// Because the cast is inside the try, an element of the wrong type is only reported on
			// standard error and produces no output.
			CT_Worksheet obj = (CT_Worksheet) element;
			serializer.startTag(null, tagName);
			{
				String string = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
				// The namespaces are declared as ordinary attributes named xmlns and xmlns:r. They
				// must come before the first child is written, because the serializer accepts
				// attributes only while the start tag is still open.
				serializer.attribute("", "xmlns", string);
			}
			{
				String string = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
				serializer.attribute("", "xmlns:r", string);
			}
			{
				Iterator<OfficeElement> iter = obj.getMembers();
				while (iter.hasNext()) {
					OfficeElement tmp = iter.next();
					// Each child writes itself under its own tag name, which recurses through the
					// whole sheet tree.
					tmp.serialize(tmp, serializer, tmp.getTagName());
				}

			}
			serializer.endTag(null, tagName);
		} catch (Exception e) {
			// Any exception, including one thrown by a child, is printed with this class's simple
			// name and swallowed. The caller is not told, and the output may end with open tags.
			System.err.println(CT_Worksheet.class.getSimpleName());
			System.err.println(e);
		}
	}
}
