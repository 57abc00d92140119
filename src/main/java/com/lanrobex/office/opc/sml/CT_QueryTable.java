/*
 * Holds the attributes of a query table, most of them Booleans and many pre-filled through
 * ITypeFormatter, along with an ordered list of child elements. serialize writes the element under
 * the spreadsheetml namespace. It first emits fifteen attributes unconditionally, then seven
 * optional ones only when their fields are non-null. Every child then follows in insertion order
 * and the tag is closed. isValidateMember names the two child types this element accepts, though
 * appendMember does not enforce them.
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
public class CT_QueryTable extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * attribute @adjustColumnWidth . 
	 */
	@Nullable
	public Boolean adjustColumnWidth = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	/**
	 * attribute @applyAlignmentFormats . 
	 */
	@Nullable
	public Boolean applyAlignmentFormats;
	
	/**
	 * attribute @applyBorderFormats . 
	 */
	@Nullable
	public Boolean applyBorderFormats;
	
	/**
	 * attribute @applyFontFormats . 
	 */
	@Nullable
	public Boolean applyFontFormats;
	
	/**
	 * attribute @applyNumberFormats . 
	 */
	@Nullable
	public Boolean applyNumberFormats;
	
	/**
	 * attribute @applyPatternFormats . 
	 */
	@Nullable
	public Boolean applyPatternFormats;
	
	/**
	 * attribute @applyWidthHeightFormats . 
	 */
	@Nullable
	public Boolean applyWidthHeightFormats;
	
	/**
	 * attribute @autoFormatId . 
	 */
	@Nullable
	public Long autoFormatId;
	
	/**
	 * attribute @backgroundRefresh . 
	 */
	@Nullable
	public Boolean backgroundRefresh = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	/**
	 * attribute @connectionId . 
	 */
	@Nonnull
	public Long connectionId;
	
	/**
	 * attribute @disableEdit . 
	 */
	@Nullable
	public Boolean disableEdit = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute @disableRefresh . 
	 */
	@Nullable
	public Boolean disableRefresh = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute @fillFormulas . 
	 */
	@Nullable
	public Boolean fillFormulas = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute @firstBackgroundRefresh . 
	 */
	@Nullable
	public Boolean firstBackgroundRefresh = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute @growShrinkType . 
	 */
	@Nullable
	public String growShrinkType = ITypeFormatter.StringFormatter.valueOf("insertDelete");
	
	/**
	 * attribute @headers . 
	 */
	@Nullable
	public Boolean headers = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	/**
	 * attribute @intermediate . 
	 */
	@Nullable
	public Boolean intermediate = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute @name . 
	 */
	@Nonnull
	public String name;
	
	/**
	 * attribute @preserveFormatting . 
	 */
	@Nullable
	public Boolean preserveFormatting = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	/**
	 * attribute @refreshOnLoad . 
	 */
	@Nullable
	public Boolean refreshOnLoad = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute @removeDataOnSave . 
	 */
	@Nullable
	public Boolean removeDataOnSave = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute @rowNumbers . 
	 */
	@Nullable
	public Boolean rowNumbers = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * Child elements in the order they were appended; serialize writes them in this order after
	 * all attributes, and the LinkedList iterator fails fast if the list is structurally changed
	 * while serialize walks it.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	
	/**
	 * Accepts CT_QueryTableRefresh and CT_ExtensionList instances and rejects everything else,
	 * including null.
	 */
	public boolean isValidateMember(OfficeElement o) {
		if (CT_QueryTableRefresh.class.isInstance(o))
			return true;
		if (CT_ExtensionList.class.isInstance(o))
			return true;

		return false;
	}

	public void serialize(OfficeElement e, XmlSerializer s, String name) {
		try {

			// Casts the parameter rather than using this, so e must be a CT_QueryTable; any other
			// type throws ClassCastException, which the catch below reports.
			final CT_QueryTable content = (CT_QueryTable) e;
			
			java.lang.String uri = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			// The same namespace URI is passed to startTag and endTag so that the pair matches.
			s.startTag(uri, name);
			

			
			String nameNs = "";
			// name has no initial value and is dereferenced without a null check, so it must be
			// assigned before serialize runs.
			String nameValue = content.name.toString();
			
			// Attributes use an empty namespace, so they are written unqualified; all of them must
			// be emitted after startTag and before the first child, as XmlPull requires.
			s.attribute(nameNs, "name", nameValue);
			
			
			

			
			String headersNs = "";
			// headers and the other pre-filled fields through intermediate are dereferenced
			// directly, so each is written even when it still holds its initial value; a field set
			// to null makes toString throw, and writing stops there.
			String headersValue = content.headers.toString();
			
			s.attribute(headersNs, "headers", headersValue);
			
			
			

			
			String rowNumbersNs = "";
			String rowNumbersValue = content.rowNumbers.toString();
			
			s.attribute(rowNumbersNs, "rowNumbers", rowNumbersValue);
			
			
			

			
			String disableRefreshNs = "";
			String disableRefreshValue = content.disableRefresh.toString();
			
			s.attribute(disableRefreshNs, "disableRefresh", disableRefreshValue);
			
			
			

			
			String backgroundRefreshNs = "";
			String backgroundRefreshValue = content.backgroundRefresh.toString();
			
			s.attribute(backgroundRefreshNs, "backgroundRefresh", backgroundRefreshValue);
			
			
			

			
			String firstBackgroundRefreshNs = "";
			String firstBackgroundRefreshValue = content.firstBackgroundRefresh.toString();
			
			s.attribute(firstBackgroundRefreshNs, "firstBackgroundRefresh", firstBackgroundRefreshValue);
			
			
			

			
			String refreshOnLoadNs = "";
			String refreshOnLoadValue = content.refreshOnLoad.toString();
			
			s.attribute(refreshOnLoadNs, "refreshOnLoad", refreshOnLoadValue);
			
			
			

			
			String growShrinkTypeNs = "";
			// growShrinkType is a free String and is written exactly as held, with no check
			// against a set of allowed values.
			String growShrinkTypeValue = content.growShrinkType.toString();
			
			s.attribute(growShrinkTypeNs, "growShrinkType", growShrinkTypeValue);
			
			
			

			
			String fillFormulasNs = "";
			String fillFormulasValue = content.fillFormulas.toString();
			
			s.attribute(fillFormulasNs, "fillFormulas", fillFormulasValue);
			
			
			

			
			String removeDataOnSaveNs = "";
			String removeDataOnSaveValue = content.removeDataOnSave.toString();
			
			s.attribute(removeDataOnSaveNs, "removeDataOnSave", removeDataOnSaveValue);
			
			
			

			
			String disableEditNs = "";
			String disableEditValue = content.disableEdit.toString();
			
			s.attribute(disableEditNs, "disableEdit", disableEditValue);
			
			
			

			
			String preserveFormattingNs = "";
			String preserveFormattingValue = content.preserveFormatting.toString();
			
			s.attribute(preserveFormattingNs, "preserveFormatting", preserveFormattingValue);
			
			
			

			
			String adjustColumnWidthNs = "";
			String adjustColumnWidthValue = content.adjustColumnWidth.toString();
			
			s.attribute(adjustColumnWidthNs, "adjustColumnWidth", adjustColumnWidthValue);
			
			
			

			
			String intermediateNs = "";
			String intermediateValue = content.intermediate.toString();
			
			s.attribute(intermediateNs, "intermediate", intermediateValue);
			
			
			

			
			// connectionId has no initial value, so like name it must be assigned before
			// serialize; a connectionId of 7 is written as connectionId="7".
			String connectionIdNs = "";
			String connectionIdValue = content.connectionId.toString();
			
			s.attribute(connectionIdNs, "connectionId", connectionIdValue);
			
			
			

			
			String autoFormatIdNs = "";
			// From here on the attributes are optional: a null field yields a null string and the
			// attribute is skipped, so a table with only applyFontFormats set to true gets
			// applyFontFormats="true" and none of the other six.
			String autoFormatIdValue = content.autoFormatId == null ? null : content.autoFormatId.toString();
			
			if (autoFormatIdValue != null)
				s.attribute(autoFormatIdNs, "autoFormatId", autoFormatIdValue);
			
			
			

			
			String applyNumberFormatsNs = "";
			String applyNumberFormatsValue = content.applyNumberFormats == null ? null : content.applyNumberFormats.toString();
			
			if (applyNumberFormatsValue != null)
				s.attribute(applyNumberFormatsNs, "applyNumberFormats", applyNumberFormatsValue);
			
			
			

			
			String applyBorderFormatsNs = "";
			String applyBorderFormatsValue = content.applyBorderFormats == null ? null : content.applyBorderFormats.toString();
			
			if (applyBorderFormatsValue != null)
				s.attribute(applyBorderFormatsNs, "applyBorderFormats", applyBorderFormatsValue);
			
			
			

			
			String applyFontFormatsNs = "";
			String applyFontFormatsValue = content.applyFontFormats == null ? null : content.applyFontFormats.toString();
			
			if (applyFontFormatsValue != null)
				s.attribute(applyFontFormatsNs, "applyFontFormats", applyFontFormatsValue);
			
			
			

			
			String applyPatternFormatsNs = "";
			String applyPatternFormatsValue = content.applyPatternFormats == null ? null : content.applyPatternFormats.toString();
			
			if (applyPatternFormatsValue != null)
				s.attribute(applyPatternFormatsNs, "applyPatternFormats", applyPatternFormatsValue);
			
			
			

			
			String applyAlignmentFormatsNs = "";
			String applyAlignmentFormatsValue = content.applyAlignmentFormats == null ? null : content.applyAlignmentFormats.toString();
			
			if (applyAlignmentFormatsValue != null)
				s.attribute(applyAlignmentFormatsNs, "applyAlignmentFormats", applyAlignmentFormatsValue);
			
			
			

			
			String applyWidthHeightFormatsNs = "";
			String applyWidthHeightFormatsValue = content.applyWidthHeightFormats == null ? null : content.applyWidthHeightFormats.toString();
			
			if (applyWidthHeightFormatsValue != null)
				s.attribute(applyWidthHeightFormatsNs, "applyWidthHeightFormats", applyWidthHeightFormatsValue);
			
			
			
			// Each child supplies its own element name through getTagName and writes itself; it is
			// passed as both receiver and argument to match the cast at the top of every
			// serialize.
			Iterator<OfficeElement> iterator = content.getMembers();
			
			while (iterator.hasNext()) {
				
				final OfficeElement member = (OfficeElement) iterator.next();
				
				final String localName = member.getTagName();
				
				member.serialize(member, s, localName);
			}
			
			
			// endTag is reached only if every attribute and child was written without an
			// exception.
			s.endTag(uri, name);
			
			
		} catch (Exception ex) {
			// The exception is printed with the class name and swallowed, so the caller of
			// serialize sees a normal return.
			System.err.println("CT_QueryTable");
			System.err.println(ex);
		}
	}

}
