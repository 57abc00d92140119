/*
 * Holds the attributes and child elements of one pivot field element and writes them as XML
 * through an XmlPull serializer. Most attributes are Boolean flags with initial values, so they
 * are written on every call, while the few without one are written only when set. Children go into
 * an ordered list that serialize emits after all attributes. isValidateMember recognizes items,
 * auto-sort scope and extension-list children, but appendMember accepts any element.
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
public class CT_PivotField extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Fields with no initial value (name, axis, subtotalCaption, uniqueMemberProperty, numFmtId,
	 * dataSourceSort, rankBy) are optional: serialize skips each one while it is null.
	 */
	public @Nullable String	name;
	public @Nullable String	axis;
	/**
	 * Each field initialized through ITypeFormatter is written without a null check, so it must
	 * not be set to null. toString would throw there, and the element would lose its remaining
	 * attributes, children and end tag.
	 */
	public @Nullable Boolean dataField = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable String	subtotalCaption;
	public @Nullable Boolean showDropDowns = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean hiddenLevel = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable String	uniqueMemberProperty;
	public @Nullable Boolean compact = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean allDrilled = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Long numFmtId;
	public @Nullable Boolean outline = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean subtotalTop = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean dragToRow = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean dragToCol = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean multipleItemSelectionAllowed = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean dragToPage = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean dragToData = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean dragOff = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean showAll = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean insertBlankRow = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean serverField = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean insertPageBreak = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean autoShow = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean topAutoShow = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean hideNewItems = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean measureFilter = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean includeNewItemsInFilter = ITypeFormatter.BooleanFormatter.valueOf("false");
	/**
	 * Starts from the text "10" parsed by LongFormatter and is written without a check, so it must
	 * stay non-null like the flags.
	 */
	public @Nullable Long itemPageCount = ITypeFormatter.LongFormatter.valueOf("10");
	/**
	 * Free text with no check on its value: whatever string is assigned is written as-is as
	 * sortType.
	 */
	public @Nullable String	sortType = ITypeFormatter.StringFormatter.valueOf("manual");
	/**
	 * Unlike the flags around it, this one has no initial value, so it is left out of the output
	 * until assigned either value.
	 */
	public @Nullable Boolean dataSourceSort;
	public @Nullable Boolean nonAutoSortDefault = ITypeFormatter.BooleanFormatter.valueOf("false");
	/**
	 * Optional number, written as plain decimal digits when set; no range is checked here, so a
	 * negative value is written too.
	 */
	public @Nullable Long rankBy;
	public @Nullable Boolean defaultSubtotal = ITypeFormatter.BooleanFormatter.valueOf("true");
	public @Nullable Boolean sumSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean countASubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean avgSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean maxSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean minSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean productSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean countSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean stdDevSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean stdDevPSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean varSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean varPSubtotal = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean showPropCell = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean showPropTip = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean showPropAsCaption = ITypeFormatter.BooleanFormatter.valueOf("false");
	public @Nullable Boolean defaultAttributeDrillState = ITypeFormatter.BooleanFormatter.valueOf("false");
	/**
	 * Children in insertion order, duplicates included; serialize writes them in exactly this
	 * order after every attribute.
	 */
	private @Nonnull List<OfficeElement> members;

	public CT_PivotField()
	{
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers()
	{
		// Live iterator: appending while it is still in use makes its next call to next throw
		// ConcurrentModificationException.
		return this.members.iterator();
	}

	public void appendMember(OfficeElement m)
	{
		// Adds without consulting isValidateMember, so the caller decides whether the child
		// belongs here.
		this.members.add(m);
	}

	/**
	 * Accepts instances, or subclass instances, of the three listed types; any other element, and
	 * null, give false.
	 */
	public boolean isValidateMember(OfficeElement child)
	{
		if (CT_Items.class.isInstance(child))
		{
			return true;
		}
		else if (CT_AutoSortScope.class.isInstance(child))
		{
			return true;
		}
		else if (CT_ExtensionList.class.isInstance(child))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement beanObj, XmlSerializer ser, String name)
	{
		try
		{
			// Casts beanObj rather than using this; an object of another class throws
			// ClassCastException, and nothing is written.
			CT_PivotField bean = (CT_PivotField) beanObj;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			// Every attribute call must come after startTag and before any child, which is why the
			// member loop follows all of them; attributes come out in field order.
			if (bean.name != null) ser.attribute("", "name", bean.name.toString());
			if (bean.axis != null) ser.attribute("", "axis", bean.axis.toString());
			ser.attribute("", "dataField", bean.dataField.toString());
			if (bean.subtotalCaption != null) ser.attribute("", "subtotalCaption", bean.subtotalCaption.toString());
			ser.attribute("", "showDropDowns", bean.showDropDowns.toString());
			ser.attribute("", "hiddenLevel", bean.hiddenLevel.toString());
			if (bean.uniqueMemberProperty != null) ser.attribute("", "uniqueMemberProperty", bean.uniqueMemberProperty.toString());
			ser.attribute("", "compact", bean.compact.toString());
			ser.attribute("", "allDrilled", bean.allDrilled.toString());
			if (bean.numFmtId != null) ser.attribute("", "numFmtId", bean.numFmtId.toString());
			ser.attribute("", "outline", bean.outline.toString());
			ser.attribute("", "subtotalTop", bean.subtotalTop.toString());
			ser.attribute("", "dragToRow", bean.dragToRow.toString());
			ser.attribute("", "dragToCol", bean.dragToCol.toString());
			ser.attribute("", "multipleItemSelectionAllowed", bean.multipleItemSelectionAllowed.toString());
			ser.attribute("", "dragToPage", bean.dragToPage.toString());
			ser.attribute("", "dragToData", bean.dragToData.toString());
			ser.attribute("", "dragOff", bean.dragOff.toString());
			ser.attribute("", "showAll", bean.showAll.toString());
			ser.attribute("", "insertBlankRow", bean.insertBlankRow.toString());
			ser.attribute("", "serverField", bean.serverField.toString());
			ser.attribute("", "insertPageBreak", bean.insertPageBreak.toString());
			ser.attribute("", "autoShow", bean.autoShow.toString());
			ser.attribute("", "topAutoShow", bean.topAutoShow.toString());
			ser.attribute("", "hideNewItems", bean.hideNewItems.toString());
			ser.attribute("", "measureFilter", bean.measureFilter.toString());
			ser.attribute("", "includeNewItemsInFilter", bean.includeNewItemsInFilter.toString());
			// Long.toString gives plain digits, so the initial value appears as
			// itemPageCount="10".
			ser.attribute("", "itemPageCount", bean.itemPageCount.toString());
			ser.attribute("", "sortType", bean.sortType.toString());
			if (bean.dataSourceSort != null) ser.attribute("", "dataSourceSort", bean.dataSourceSort.toString());
			ser.attribute("", "nonAutoSortDefault", bean.nonAutoSortDefault.toString());
			if (bean.rankBy != null) ser.attribute("", "rankBy", bean.rankBy.toString());
			// defaultSubtotal and the specific subtotal flags are written independently; nothing
			// here stops several of them from being true together.
			ser.attribute("", "defaultSubtotal", bean.defaultSubtotal.toString());
			ser.attribute("", "sumSubtotal", bean.sumSubtotal.toString());
			ser.attribute("", "countASubtotal", bean.countASubtotal.toString());
			ser.attribute("", "avgSubtotal", bean.avgSubtotal.toString());
			ser.attribute("", "maxSubtotal", bean.maxSubtotal.toString());
			ser.attribute("", "minSubtotal", bean.minSubtotal.toString());
			ser.attribute("", "productSubtotal", bean.productSubtotal.toString());
			ser.attribute("", "countSubtotal", bean.countSubtotal.toString());
			ser.attribute("", "stdDevSubtotal", bean.stdDevSubtotal.toString());
			ser.attribute("", "stdDevPSubtotal", bean.stdDevPSubtotal.toString());
			ser.attribute("", "varSubtotal", bean.varSubtotal.toString());
			ser.attribute("", "varPSubtotal", bean.varPSubtotal.toString());
			ser.attribute("", "showPropCell", bean.showPropCell.toString());
			ser.attribute("", "showPropTip", bean.showPropTip.toString());
			ser.attribute("", "showPropAsCaption", bean.showPropAsCaption.toString());
			ser.attribute("", "defaultAttributeDrillState", bean.defaultAttributeDrillState.toString());

			Iterator<OfficeElement> iter;
			iter = bean.getMembers();
			while (iter.hasNext())
			{
				OfficeElement obj = iter.next();
				// Whatever each child's own serialize writes lands here, between this element's
				// attributes and its end tag; a null entry in the list throws here.
				obj.serialize(obj, ser, obj.getTagName());
			}

			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		}
		catch (Exception e)
		{
			// Only the class name and the exception text go to standard error. The caller gets no
			// signal, and the output may hold a partly written element.
			System.err.println("CT_PivotField");
			System.err.println(e);
		}
	}

}
