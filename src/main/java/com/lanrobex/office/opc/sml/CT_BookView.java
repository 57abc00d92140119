/*
 * Models a workbook window view as nullable attribute fields plus a child list, and writes them as
 * one XML element. The instance initializer seeds several fields from default text through
 * ITypeFormatter, while xWindow, yWindow, windowWidth and windowHeight start null and are omitted
 * unless set. serialize writes the attributes first and then each appended child in order.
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
public class CT_BookView extends OfficeElement {
	@Nullable
	public String visibility;

	@Nullable
	public Boolean minimized;

	@Nullable
	public Boolean showHorizontalScroll;

	@Nullable
	public Boolean showVerticalScroll;

	@Nullable
	public Boolean showSheetTabs;

	@Nullable
	public Integer xWindow;

	@Nullable
	public Integer yWindow;

	@Nullable
	public Long windowWidth;

	@Nullable
	public Long windowHeight;

	@Nullable
	public Long tabRatio;

	@Nullable
	public Long firstSheet;

	@Nullable
	public Long activeTab;

	@Nullable
	public Boolean autoFilterDateGrouping;

	@Nonnull
	private List<OfficeElement> members;

	{
		// Seeds run before any constructor body, so a caller that wants an attribute omitted must
		// set the field back to null after construction.
		visibility = ITypeFormatter.StringFormatter.valueOf("visible");
		minimized = ITypeFormatter.BooleanFormatter.valueOf("false");
		showHorizontalScroll = ITypeFormatter.BooleanFormatter.valueOf("true");
		showVerticalScroll = ITypeFormatter.BooleanFormatter.valueOf("true");
		showSheetTabs = ITypeFormatter.BooleanFormatter.valueOf("true");

		tabRatio = ITypeFormatter.LongFormatter.valueOf("600");

		firstSheet = ITypeFormatter.LongFormatter.valueOf("0");
		activeTab = ITypeFormatter.LongFormatter.valueOf("0");
		autoFilterDateGrouping = ITypeFormatter.BooleanFormatter.valueOf("true");

		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1l;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	/**
	 * Accepts CT_ExtensionList and its subclasses only; null fails.
	 */
	public boolean isValidateMember(OfficeElement o) {
		OfficeElement child = o;
		if (CT_ExtensionList.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer,
			String tagName) {
		try {
			CT_BookView instance = (CT_BookView) o;
			serializer.startTag(null, tagName);
			// The null checks read this object's fields while values are read from instance, so
			// callers pass the object itself as o, as every member loop in this package does with
			// child.serialize(child, ...).
			if (null != visibility) {
				serializer.attribute("", "visibility", instance.visibility.toString());
			}
			// Boolean flags defaulting to false are written as "1" only when true; flags defaulting
			// to true are written as "1" or "0" whenever non-null.
			if (null != minimized && minimized ) {
				serializer.attribute("", "minimized", "1");
			}
			if (null != showHorizontalScroll) {
				serializer.attribute("", "showHorizontalScroll", showHorizontalScroll ? "1" : "0");
			}
			if (null != showVerticalScroll) {
				serializer.attribute("", "showVerticalScroll", showVerticalScroll ? "1" : "0");
			}
			if (null != showSheetTabs) {
				serializer.attribute("", "showSheetTabs", showSheetTabs ? "1" : "0");
			}
			if (null != xWindow) {
				// Numeric fields are written with toString, so an Integer of 120 becomes
				// xWindow="120".
				serializer.attribute("", "xWindow", instance.xWindow.toString());
			}
			if (null != yWindow) {
				serializer.attribute("", "yWindow", instance.yWindow.toString());
			}
			if (null != windowWidth) {
				serializer.attribute("", "windowWidth", instance.windowWidth.toString());
			}
			if (null != windowHeight) {
				serializer.attribute("", "windowHeight", instance.windowHeight.toString());
			}
			if (null != tabRatio) {
				serializer.attribute("", "tabRatio", instance.tabRatio.toString());
			}
			if (null != firstSheet) {
				serializer.attribute("", "firstSheet", instance.firstSheet.toString());
			}
			if (null != activeTab) {
				serializer.attribute("", "activeTab", instance.activeTab.toString());
			}
			if (null != autoFilterDateGrouping) {
				// Like the other true-default flags, this writes "0" for false and "1" for true.
				serializer.attribute("", "autoFilterDateGrouping", autoFilterDateGrouping ? "1" : "0");
			}
			{
				Iterator<OfficeElement> iterator = instance.getMembers();
				while (iterator.hasNext()) {
					OfficeElement child = iterator.next();
					child.serialize(child, serializer, child.getTagName());
				}
			}
			serializer.endTag(null, tagName);
			return;
		} catch (Exception e) {
			// Failures are printed and swallowed without rethrowing.
			System.err.println("CT_BookView");
			System.err.println(e);
		}
	}
}
