/*
 * Carries one defined-name revision: an rId, the name, its sheet scope, and pairs of current and
 * old values. The pairs cover function flags, group ids, shortcut keys, hidden flags and
 * descriptive strings. serialize writes these as attributes of one SpreadsheetML element and then
 * writes the appended children in append order, each through its own serialize. rId and name are
 * required. Every Boolean field starts from a formatter-parsed default and is written on each
 * call.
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
public class CT_RevisionDefinedName extends OfficeElement {
	private static final long serialVersionUID = -1L;

	// Members
	@Nonnull
	public Long rId;

	@Nullable
	public Boolean ua = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean ra = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Long localSheetId;

	@Nullable
	public Boolean customView = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nonnull
	public String name;

	@Nullable
	public Boolean function = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean oldFunction = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	/**
	 * The group id and shortcut key fields are Short, so they only hold values from -32768 to
	 * 32767.
	 */
	@Nullable
	public Short functionGroupId;

	@Nullable
	public Short oldFunctionGroupId;

	@Nullable
	public Short shortcutKey;

	@Nullable
	public Short oldShortcutKey;

	@Nullable
	public Boolean hidden = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean oldHidden = (Boolean) ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public String customMenu;

	@Nullable
	public String oldCustomMenu;

	@Nullable
	public String description;

	@Nullable
	public String oldDescription;

	@Nullable
	public String help;

	@Nullable
	public String oldHelp;

	@Nullable
	public String statusBar;

	@Nullable
	public String oldStatusBar;

	@Nullable
	public String comment;

	@Nullable
	public String oldComment;

	// Members

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	/**
	 * Accepts instances of ST_FormulaType or CT_ExtensionList, including subclasses through
	 * isInstance, and rejects everything else. appendMember does not call this check.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		if (ST_FormulaType.class.isInstance(obj))
			return true;
		if (ST_FormulaType.class.isInstance(obj))
			return true;
		if (CT_ExtensionList.class.isInstance(obj))
			return true;
		return false;
	}

	public void serialize(OfficeElement parent, XmlSerializer serializer,
			String desiredNamespace) {
		try {
			// Casting parent rather than using this means the caller must pass this object itself,
			// as the child loops in these classes do.
			CT_RevisionDefinedName thisElement = (CT_RevisionDefinedName) parent;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					desiredNamespace);
			// Nullable fields without a default, such as localSheetId, the function group and
			// shortcut keys and all the string pairs, are emitted only when set.
			serializer.attribute("", "rId", thisElement.rId.toString());
			// ua, ra, customView, function, oldFunction, hidden and oldHidden have no null check.
			// Setting any of them to null throws at its toString, and the catch below then drops
			// every attribute and child after it.
			serializer.attribute("", "ua", thisElement.ua.toString());
			serializer.attribute("", "ra", thisElement.ra.toString());
			if (thisElement.localSheetId != null)
				serializer.attribute("", "localSheetId",
						thisElement.localSheetId.toString());
			serializer.attribute("", "customView",
					thisElement.customView.toString());
			// name is written between customView and function, so the attribute order in the
			// output follows this method, not the field order.
			serializer.attribute("", "name", thisElement.name.toString());
			serializer.attribute("", "function",
					thisElement.function.toString());
			serializer.attribute("", "oldFunction",
					thisElement.oldFunction.toString());
			if (thisElement.functionGroupId != null)
				serializer.attribute("", "functionGroupId",
						thisElement.functionGroupId.toString());
			if (thisElement.oldFunctionGroupId != null)
				serializer.attribute("", "oldFunctionGroupId",
						thisElement.oldFunctionGroupId.toString());
			if (thisElement.shortcutKey != null)
				serializer.attribute("", "shortcutKey",
						thisElement.shortcutKey.toString());
			if (thisElement.oldShortcutKey != null)
				serializer.attribute("", "oldShortcutKey",
						thisElement.oldShortcutKey.toString());
			// hidden and oldHidden are both written even when they hold the same value. Only the
			// optional fields below are skipped when null.
			serializer.attribute("", "hidden", thisElement.hidden.toString());
			serializer.attribute("", "oldHidden",
					thisElement.oldHidden.toString());
			if (thisElement.customMenu != null)
				serializer.attribute("", "customMenu",
						thisElement.customMenu.toString());
			if (thisElement.oldCustomMenu != null)
				serializer.attribute("", "oldCustomMenu",
						thisElement.oldCustomMenu.toString());
			if (thisElement.description != null)
				serializer.attribute("", "description",
						thisElement.description.toString());
			if (thisElement.oldDescription != null)
				serializer.attribute("", "oldDescription",
						thisElement.oldDescription.toString());
			if (thisElement.help != null)
				serializer.attribute("", "help", thisElement.help.toString());
			if (thisElement.oldHelp != null)
				serializer.attribute("", "oldHelp", thisElement.oldHelp.toString());
			if (thisElement.statusBar != null)
				serializer.attribute("", "statusBar",
						thisElement.statusBar.toString());
			if (thisElement.oldStatusBar != null)
				serializer.attribute("", "oldStatusBar",
						thisElement.oldStatusBar.toString());
			if (thisElement.comment != null)
				serializer.attribute("", "comment", thisElement.comment.toString());
			if (thisElement.oldComment != null)
				serializer.attribute("", "oldComment",
						thisElement.oldComment.toString());
			// Children come after every attribute because XmlPull accepts attribute calls only
			// directly after startTag, before any content.
			for (Iterator<OfficeElement> iter = thisElement.getMembers(); iter
					.hasNext();) {
				OfficeElement element = (OfficeElement) iter.next();
				element.serialize(element, serializer, element.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							desiredNamespace);
		} catch (Exception e) {
			// Errors are printed with the class name and are not passed on, so a caller cannot
			// tell that this element may be incomplete in the output.
			System.err.println("CT_RevisionDefinedName");
			System.err.println(e);
		}
	}
}
