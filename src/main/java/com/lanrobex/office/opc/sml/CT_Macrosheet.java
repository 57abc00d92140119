/*
 * Models a macro sheet as an element with no attributes whose content is made up entirely of child
 * elements. isValidateMember decides which child types are accepted by testing the member's class
 * against a fixed list. serialize writes the children recursively, in the order appendMember added
 * them, between one start tag and one end tag. Neither method looks at the order or the number of
 * children.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * (Macro Sheet) This element contains the Macro Sheet definition for a given
 * macro sheet within this SpreadsheetML document.
 *         class description: Macro Sheet Definition
 */
@NotThreadSafe
public class CT_Macrosheet extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * The insertion order here is the order in which the children appear in the output.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_Macrosheet() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts a member whose class is, or extends, one of the 25 distinct types listed below.
	 * CT_PageBreak and CT_LegacyDrawing are each listed twice, which makes 27 tests. The tests run
	 * in order, and the first match returns true.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_SheetPr> ctSheetPr = CT_SheetPr.class;
		Class<CT_SheetDimension> ctSheetDimension = CT_SheetDimension.class;
		Class<CT_SheetViews> ctSheetViews = CT_SheetViews.class;
		Class<CT_SheetFormatPr> ctSheetFormatPr = CT_SheetFormatPr.class;
		Class<CT_Cols> ctCols = CT_Cols.class;
		Class<CT_SheetData> ctSheetData = CT_SheetData.class;
		Class<CT_SheetProtection> ctSheetProtection = CT_SheetProtection.class;
		Class<CT_AutoFilter> ctAutoFilter = CT_AutoFilter.class;
		Class<CT_SortState> ctSortState = CT_SortState.class;
		Class<CT_DataConsolidate> ctDataConsolidate = CT_DataConsolidate.class;
		Class<CT_CustomSheetViews> ctCustomSheetViews = CT_CustomSheetViews.class;
		Class<CT_PhoneticPr> ctPhoneticPr = CT_PhoneticPr.class;
		Class<CT_ConditionalFormatting> ctConditionalFormatting = CT_ConditionalFormatting.class;
		Class<CT_PrintOptions> ctPrintOptions = CT_PrintOptions.class;
		Class<CT_PageMargins> ctPageMargins = CT_PageMargins.class;
		Class<CT_PageSetup> ctPageSetup = CT_PageSetup.class;
		Class<CT_HeaderFooter> ctHeaderFooter = CT_HeaderFooter.class;
		Class<CT_PageBreak> ctPageBreak = CT_PageBreak.class;
		Class<CT_PageBreak> ctPageBreak2 = CT_PageBreak.class;
		Class<CT_CustomProperties> ctCustomProperties = CT_CustomProperties.class;
		Class<CT_Drawing> ctDrawing = CT_Drawing.class;
		Class<CT_LegacyDrawing> ctLegacyDrawing = CT_LegacyDrawing.class;
		Class<CT_LegacyDrawing> ctLegacyDrawing2 = CT_LegacyDrawing.class;
		Class<CT_DrawingHF> ctDrawingHF = CT_DrawingHF.class;
		Class<CT_SheetBackgroundPicture> ctSheetBackgroundPicture = CT_SheetBackgroundPicture.class;
		Class<CT_OleObjects> ctOleObjects = CT_OleObjects.class;
		Class<CT_ExtensionList> ctExtensionList = CT_ExtensionList.class;
		// A null member throws NullPointerException here.
		Class<? extends OfficeElement> memberClass = member.getClass();
		if ( ctSheetPr.isAssignableFrom(memberClass) )
			return true;
		if ( ctSheetDimension.isAssignableFrom(memberClass) )
			return true;
		if ( ctSheetViews.isAssignableFrom(memberClass) )
			return true;
		if ( ctSheetFormatPr.isAssignableFrom(memberClass) )
			return true;
		// Example: a CT_Cols member fails the first four tests and returns true at this fifth one.
		// A CT_Color member fails all 27 tests and reaches the final false.
		if ( ctCols.isAssignableFrom(memberClass) )
			return true;
		if ( ctSheetData.isAssignableFrom(memberClass) )
			return true;
		if ( ctSheetProtection.isAssignableFrom(memberClass) )
			return true;
		if ( ctAutoFilter.isAssignableFrom(memberClass) )
			return true;
		if ( ctSortState.isAssignableFrom(memberClass) )
			return true;
		if ( ctDataConsolidate.isAssignableFrom(memberClass) )
			return true;
		if ( ctCustomSheetViews.isAssignableFrom(memberClass) )
			return true;
		if ( ctPhoneticPr.isAssignableFrom(memberClass) )
			return true;
		if ( ctConditionalFormatting.isAssignableFrom(memberClass) )
			return true;
		if ( ctPrintOptions.isAssignableFrom(memberClass) )
			return true;
		if ( ctPageMargins.isAssignableFrom(memberClass) )
			return true;
		if ( ctPageSetup.isAssignableFrom(memberClass) )
			return true;
		if ( ctHeaderFooter.isAssignableFrom(memberClass) )
			return true;
		if ( ctPageBreak.isAssignableFrom(memberClass) )
			return true;
		if ( ctPageBreak2.isAssignableFrom(memberClass) )
			return true;
		if ( ctCustomProperties.isAssignableFrom(memberClass) )
			return true;
		if ( ctDrawing.isAssignableFrom(memberClass) )
			return true;
		if ( ctLegacyDrawing.isAssignableFrom(memberClass) )
			return true;
		if ( ctLegacyDrawing2.isAssignableFrom(memberClass) )
			return true;
		if ( ctDrawingHF.isAssignableFrom(memberClass) )
			return true;
		if ( ctSheetBackgroundPicture.isAssignableFrom(memberClass) )
			return true;
		if ( ctOleObjects.isAssignableFrom(memberClass) )
			return true;
		if ( ctExtensionList.isAssignableFrom(memberClass) )
			return true;
		// A true result only says the type is allowed. A second CT_SheetData, for example, passes
		// again, because nothing here counts the members already added.
		return false;
	}

	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			// A cast failure here is caught and printed before anything is written.
			CT_Macrosheet self = (CT_Macrosheet) obj;
			final String nameSpace = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			xmlSerializer.startTag(nameSpace, tagName);
			// Each child writes itself under the tag name from its own getTagName. Nested children
			// recurse in the same way, so the whole subtree is emitted depth first.
			java.util.Iterator<OfficeElement> iter = self.getMembers();
			while (iter.hasNext()) {
				OfficeElement subElement = iter.next();
				subElement.serialize(subElement, xmlSerializer,
						subElement.getTagName());
			}
			xmlSerializer.endTag(nameSpace, tagName);
		} catch (Exception e) {
			System.err.println("CT_Macrosheet");
			System.err.println(e);
		}
	}

}
