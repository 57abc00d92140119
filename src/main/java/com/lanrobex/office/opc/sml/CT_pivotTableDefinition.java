/*
 * Models a pivot table definition as public attribute fields plus an ordered list of child
 * elements, and writes both through an XmlPull serializer. serialize emits the start tag, then
 * every attribute in a fixed order, then each appended child through its own serialize call under
 * its own tag name, then the end tag. isValidateMember reports whether a child is one of seventeen
 * allowed element types, while appendMember stores any element without that check. The fields are
 * public and read directly by serialize, so whatever a caller assigns before the call is what gets
 * written.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter.BooleanFormatter;
import com.lanrobex.office.opc.base.ITypeFormatter.LongFormatter;
import com.lanrobex.office.opc.base.ITypeFormatter.ShortFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Pivot table definition: a long list of attributes, the optional ones without a default written
 * only when non-null, followed by child elements in the order they were appended.
 */
@NotThreadSafe
public class CT_pivotTableDefinition extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String name;
	@Nonnull
	public Long cacheId;
	/**
	 * The defaults set here and below are written out like any other value, since serialize skips
	 * only attributes that are null.
	 */
	@Nullable
	public Boolean dataOnRows = BooleanFormatter.valueOf("false");
	@Nullable
	public Long dataPosition;
	@Nullable
	public Long autoFormatId;
	@Nullable
	public Boolean applyNumberFormats;
	@Nullable
	public Boolean applyBorderFormats;
	@Nullable
	public Boolean applyFontFormats;
	@Nullable
	public Boolean applyPatternFormats;
	@Nullable
	public Boolean applyAlignmentFormats;
	@Nullable
	public Boolean applyWidthHeightFormats;
	@Nonnull
	public String dataCaption;
	@Nullable
	public String grandTotalCaption;
	@Nullable
	public String errorCaption;
	@Nullable
	public Boolean showError = BooleanFormatter.valueOf("false");
	@Nullable
	public String missingCaption;
	@Nullable
	public Boolean showMissing = BooleanFormatter.valueOf("true");
	@Nullable
	public String pageStyle;
	@Nullable
	public String pivotTableStyle;
	@Nullable
	public String vacatedStyle;
	@Nullable
	public String tag;
	@Nullable
	public Short updatedVersion = ShortFormatter.valueOf("0");
	@Nullable
	public Short minRefreshableVersion = ShortFormatter.valueOf("0");
	@Nullable
	public Boolean asteriskTotals = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean showItems = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean editData = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean disableFieldList = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean showCalcMbrs = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean visualTotals = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean showMultipleLabel = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean showDataDropDown = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean showDrill = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean printDrill = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean showMemberPropertyTips = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean showDataTips = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean enableWizard = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean enableDrill = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean enableFieldProperties = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean preserveFormatting = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean useAutoFormatting = BooleanFormatter.valueOf("false");
	@Nullable
	public Long pageWrap = LongFormatter.valueOf("0");
	@Nullable
	public Boolean pageOverThenDown = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean subtotalHiddenItems = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean rowGrandTotals = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean colGrandTotals = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean fieldPrintTitles = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean itemPrintTitles = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean mergeItem = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean showDropZones = BooleanFormatter.valueOf("true");
	@Nullable
	public Short createdVersion = ShortFormatter.valueOf("0");
	@Nullable
	public Long indent = LongFormatter.valueOf("1");
	@Nullable
	public Boolean showEmptyRow = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean showEmptyCol = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean showHeaders = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean compact = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean outline = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean outlineData = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean compactData = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean published = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean gridDropZones = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean immersive = BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean multipleFieldFilters = BooleanFormatter.valueOf("true");
	@Nullable
	public Long chartFormat = LongFormatter.valueOf("0");
	@Nullable
	public String rowHeaderCaption;
	@Nullable
	public String colHeaderCaption;
	@Nullable
	public Boolean fieldListSortAscending = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean mdxSubqueries = BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean customListSort = BooleanFormatter.valueOf("true");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		// Returns a live iterator: its remove changes the stored children, and appending while it
		// is in use makes the next step throw ConcurrentModificationException.
		return members.iterator();
	}
	public void appendMember(OfficeElement member) {
		// Adds without calling isValidateMember, so duplicates, types outside the allowed list and
		// null are all stored; a null child later throws in serialize's loop.
		members.add(member);
	}
	public boolean isValidateMember(OfficeElement member) {
		// Tests the member against seventeen types in turn with isInstance and returns true at the
		// first match, so subclasses of an allowed type pass too; null matches none and yields
		// false.
		Class<CT_Location> CT_Location_class = CT_Location.class;
		if (CT_Location_class.isInstance(member)) {
			return true;
		}
		Class<CT_PivotFields> CT_PivotFields_class = CT_PivotFields.class;
		if (CT_PivotFields_class.isInstance(member)) {
			return true;
		}
		Class<CT_RowFields> CT_RowFields_class = CT_RowFields.class;
		if (CT_RowFields_class.isInstance(member)) {
			return true;
		}
		Class<CT_rowItems> CT_rowItems_class = CT_rowItems.class;
		if (CT_rowItems_class.isInstance(member)) {
			return true;
		}
		Class<CT_ColFields> CT_ColFields_class = CT_ColFields.class;
		if (CT_ColFields_class.isInstance(member)) {
			return true;
		}
		Class<CT_colItems> CT_colItems_class = CT_colItems.class;
		if (CT_colItems_class.isInstance(member)) {
			return true;
		}
		Class<CT_PageFields> CT_PageFields_class = CT_PageFields.class;
		if (CT_PageFields_class.isInstance(member)) {
			return true;
		}
		Class<CT_DataFields> CT_DataFields_class = CT_DataFields.class;
		if (CT_DataFields_class.isInstance(member)) {
			return true;
		}
		Class<CT_Formats> CT_Formats_class = CT_Formats.class;
		if (CT_Formats_class.isInstance(member)) {
			return true;
		}
		Class<CT_ConditionalFormats> CT_ConditionalFormats_class = CT_ConditionalFormats.class;
		if (CT_ConditionalFormats_class.isInstance(member)) {
			return true;
		}
		Class<CT_ChartFormats> CT_ChartFormats_class = CT_ChartFormats.class;
		if (CT_ChartFormats_class.isInstance(member)) {
			return true;
		}
		Class<CT_PivotHierarchies> CT_PivotHierarchies_class = CT_PivotHierarchies.class;
		if (CT_PivotHierarchies_class.isInstance(member)) {
			return true;
		}
		Class<CT_PivotTableStyle> CT_PivotTableStyle_class = CT_PivotTableStyle.class;
		if (CT_PivotTableStyle_class.isInstance(member)) {
			return true;
		}
		Class<CT_PivotFilters> CT_PivotFilters_class = CT_PivotFilters.class;
		if (CT_PivotFilters_class.isInstance(member)) {
			return true;
		}
		Class<CT_RowHierarchiesUsage> CT_RowHierarchiesUsage_class = CT_RowHierarchiesUsage.class;
		if (CT_RowHierarchiesUsage_class.isInstance(member)) {
			return true;
		}
		Class<CT_ColHierarchiesUsage> CT_ColHierarchiesUsage_class = CT_ColHierarchiesUsage.class;
		if (CT_ColHierarchiesUsage_class.isInstance(member)) {
			return true;
		}
		Class<CT_ExtensionList> CT_ExtensionList_class = CT_ExtensionList.class;
		if (CT_ExtensionList_class.isInstance(member)) {
			return true;
		}
		return false;
	}
	/**
	 * Reads the passed element, not this, so it writes whichever instance is given; a different
	 * type throws ClassCastException before any output and is caught below.
	 */
	public void serialize(OfficeElement element, XmlSerializer doc, String tag_name) {
		try {
			CT_pivotTableDefinition el = (CT_pivotTableDefinition)element;
			// The attributes below use the empty namespace, so they come out unprefixed while the
			// element itself is in the SpreadsheetML main namespace.
			doc.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// Every attribute is written through toString. Fields without a default, such as
			// dataPosition or grandTotalCaption, start as null and are omitted unless set.
			doc.attribute("", "name", el.name.toString());
			doc.attribute("", "cacheId", el.cacheId.toString());
			// dataOnRows and every other field with a default has no null guard here, so assigning
			// null to one of them stops serialization at that attribute through the catch.
			doc.attribute("", "dataOnRows", el.dataOnRows.toString());
			// dataPosition = 1L, for example, writes dataPosition="1".
			if (el.dataPosition != null) { doc.attribute("", "dataPosition", el.dataPosition.toString()); }
			if (el.autoFormatId != null) { doc.attribute("", "autoFormatId", el.autoFormatId.toString()); }
			if (el.applyNumberFormats != null) { doc.attribute("", "applyNumberFormats", el.applyNumberFormats.toString()); }
			if (el.applyBorderFormats != null) { doc.attribute("", "applyBorderFormats", el.applyBorderFormats.toString()); }
			if (el.applyFontFormats != null) { doc.attribute("", "applyFontFormats", el.applyFontFormats.toString()); }
			if (el.applyPatternFormats != null) { doc.attribute("", "applyPatternFormats", el.applyPatternFormats.toString()); }
			if (el.applyAlignmentFormats != null) { doc.attribute("", "applyAlignmentFormats", el.applyAlignmentFormats.toString()); }
			if (el.applyWidthHeightFormats != null) { doc.attribute("", "applyWidthHeightFormats", el.applyWidthHeightFormats.toString()); }
			doc.attribute("", "dataCaption", el.dataCaption.toString());
			// Optional captions are omitted when they are null.
			if (el.grandTotalCaption != null) { doc.attribute("", "grandTotalCaption", el.grandTotalCaption.toString()); }
			if (el.errorCaption != null) { doc.attribute("", "errorCaption", el.errorCaption.toString()); }
			// Boolean values are written through toString, so they appear as true or false.
			doc.attribute("", "showError", el.showError.toString());
			if (el.missingCaption != null) { doc.attribute("", "missingCaption", el.missingCaption.toString()); }
			doc.attribute("", "showMissing", el.showMissing.toString());
			// The style and tag strings are each optional and written as given when set; the
			// serializer escapes any markup characters in them.
			if (el.pageStyle != null) { doc.attribute("", "pageStyle", el.pageStyle.toString()); }
			if (el.pivotTableStyle != null) { doc.attribute("", "pivotTableStyle", el.pivotTableStyle.toString()); }
			if (el.vacatedStyle != null) { doc.attribute("", "vacatedStyle", el.vacatedStyle.toString()); }
			if (el.tag != null) { doc.attribute("", "tag", el.tag.toString()); }
			doc.attribute("", "updatedVersion", el.updatedVersion.toString());
			doc.attribute("", "minRefreshableVersion", el.minRefreshableVersion.toString());
			doc.attribute("", "asteriskTotals", el.asteriskTotals.toString());
			doc.attribute("", "showItems", el.showItems.toString());
			doc.attribute("", "editData", el.editData.toString());
			doc.attribute("", "disableFieldList", el.disableFieldList.toString());
			doc.attribute("", "showCalcMbrs", el.showCalcMbrs.toString());
			doc.attribute("", "visualTotals", el.visualTotals.toString());
			doc.attribute("", "showMultipleLabel", el.showMultipleLabel.toString());
			doc.attribute("", "showDataDropDown", el.showDataDropDown.toString());
			doc.attribute("", "showDrill", el.showDrill.toString());
			doc.attribute("", "printDrill", el.printDrill.toString());
			doc.attribute("", "showMemberPropertyTips", el.showMemberPropertyTips.toString());
			doc.attribute("", "showDataTips", el.showDataTips.toString());
			doc.attribute("", "enableWizard", el.enableWizard.toString());
			doc.attribute("", "enableDrill", el.enableDrill.toString());
			doc.attribute("", "enableFieldProperties", el.enableFieldProperties.toString());
			doc.attribute("", "preserveFormatting", el.preserveFormatting.toString());
			doc.attribute("", "useAutoFormatting", el.useAutoFormatting.toString());
			doc.attribute("", "pageWrap", el.pageWrap.toString());
			doc.attribute("", "pageOverThenDown", el.pageOverThenDown.toString());
			doc.attribute("", "subtotalHiddenItems", el.subtotalHiddenItems.toString());
			doc.attribute("", "rowGrandTotals", el.rowGrandTotals.toString());
			doc.attribute("", "colGrandTotals", el.colGrandTotals.toString());
			doc.attribute("", "fieldPrintTitles", el.fieldPrintTitles.toString());
			doc.attribute("", "itemPrintTitles", el.itemPrintTitles.toString());
			doc.attribute("", "mergeItem", el.mergeItem.toString());
			doc.attribute("", "showDropZones", el.showDropZones.toString());
			// createdVersion and minRefreshableVersion are Shorts like updatedVersion, so each is
			// written as a decimal number.
			doc.attribute("", "createdVersion", el.createdVersion.toString());
			doc.attribute("", "indent", el.indent.toString());
			doc.attribute("", "showEmptyRow", el.showEmptyRow.toString());
			doc.attribute("", "showEmptyCol", el.showEmptyCol.toString());
			doc.attribute("", "showHeaders", el.showHeaders.toString());
			doc.attribute("", "compact", el.compact.toString());
			doc.attribute("", "outline", el.outline.toString());
			doc.attribute("", "outlineData", el.outlineData.toString());
			doc.attribute("", "compactData", el.compactData.toString());
			doc.attribute("", "published", el.published.toString());
			doc.attribute("", "gridDropZones", el.gridDropZones.toString());
			doc.attribute("", "immersive", el.immersive.toString());
			doc.attribute("", "multipleFieldFilters", el.multipleFieldFilters.toString());
			doc.attribute("", "chartFormat", el.chartFormat.toString());
			if (el.rowHeaderCaption != null) { doc.attribute("", "rowHeaderCaption", el.rowHeaderCaption.toString()); }
			if (el.colHeaderCaption != null) { doc.attribute("", "colHeaderCaption", el.colHeaderCaption.toString()); }
			doc.attribute("", "fieldListSortAscending", el.fieldListSortAscending.toString());
			doc.attribute("", "mdxSubqueries", el.mdxSubqueries.toString());
			// customListSort is the last attribute; any attribute added to the class has to be
			// written before the member loop that follows.
			doc.attribute("", "customListSort", el.customListSort.toString());
			// The child loop must follow every attribute, because XmlSerializer accepts attribute
			// calls only until content or a child tag has been started.
			Iterator<OfficeElement> iter;
			for (iter = el.getMembers() ; iter.hasNext() ; ) {
				OfficeElement member = iter.next();
				// An exception inside a child reaches this method's catch, so the remaining
				// children and this element's end tag are not written.
				member.serialize(member, doc, member.getTagName());
			}
			doc.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		} catch (Exception ex) {
			// Only the class name and exception text go to standard error; nothing is rethrown, so
			// the caller returns normally with incomplete output.
			System.err.println("CT_pivotTableDefinition");
			System.err.println(ex);
		}
	}
}
