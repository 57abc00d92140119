/*
 * Holds the display and protection properties of a comment as attributes, plus optional anchor
 * children. The constructor gives every attribute except altText a default value. serialize writes
 * those eleven attributes unconditionally in the spreadsheetml namespace, writes altText only when
 * it is set, and then writes any children in insertion order.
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
public class CT_CommentPr extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public Boolean locked;

	@Nullable
	public Boolean defaultSize;

	@Nullable
	public Boolean print;

	@Nullable
	public Boolean disabled;

	@Nullable
	public Boolean autoFill;

	@Nullable
	public Boolean autoLine;

	/**
	 * The only attribute with no default; serialize skips it when it is null.
	 */
	@Nullable
	public String altText;

	@Nullable
	public String textHAlign;

	@Nullable
	public String textVAlign;

	@Nullable
	public Boolean lockText;

	@Nullable
	public Boolean justLastX;

	@Nullable
	public Boolean autoScale;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Defaults are parsed from text by ITypeFormatter. A fresh instance therefore serializes with
	 * locked, print and autoFill true, disabled false, and text aligned left and top.
	 */
	public CT_CommentPr() {
		members = new LinkedList<OfficeElement>();
		locked = ITypeFormatter.BooleanFormatter.valueOf("true");
		defaultSize = ITypeFormatter.BooleanFormatter.valueOf("true");
		print = ITypeFormatter.BooleanFormatter.valueOf("true");
		disabled = ITypeFormatter.BooleanFormatter.valueOf("false");
		autoFill = ITypeFormatter.BooleanFormatter.valueOf("true");
		autoLine = ITypeFormatter.BooleanFormatter.valueOf("true");
		textHAlign = ITypeFormatter.StringFormatter.valueOf("left");
		textVAlign = ITypeFormatter.StringFormatter.valueOf("top");
		lockText = ITypeFormatter.BooleanFormatter.valueOf("true");
		justLastX = ITypeFormatter.BooleanFormatter.valueOf("false");
		autoScale = ITypeFormatter.BooleanFormatter.valueOf("false");
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * Only CT_ObjectAnchor children pass this check.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		if (CT_ObjectAnchor.class.isInstance(newElement)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_CommentPr tableElement = (CT_CommentPr) element;
			// The tag is opened in the spreadsheetml namespace and closed below with the same
			// namespace, because the XmlPull serializer requires the end tag to match the start
			// tag.
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Attributes other than altText have no null check. If one of them, such as locked, is
			// set to null, this throws a NullPointerException. The catch below prints it, and the
			// start tag stays written without an end tag.
			serializer.attribute("", "locked", tableElement.locked.toString());
			serializer.attribute("", "defaultSize", tableElement.defaultSize.toString());
			serializer.attribute("", "print", tableElement.print.toString());
			serializer.attribute("", "disabled", tableElement.disabled.toString());
			serializer.attribute("", "autoFill", tableElement.autoFill.toString());
			serializer.attribute("", "autoLine", tableElement.autoLine.toString());
			if (tableElement.altText != null) {
				serializer.attribute("", "altText", tableElement.altText.toString());
			}
			serializer.attribute("", "textHAlign", tableElement.textHAlign.toString());
			serializer.attribute("", "textVAlign", tableElement.textVAlign.toString());
			serializer.attribute("", "lockText", tableElement.lockText.toString());
			serializer.attribute("", "justLastX", tableElement.justLastX.toString());
			serializer.attribute("", "autoScale", tableElement.autoScale.toString());

			Iterator<OfficeElement> tableIter = tableElement.getMembers();
			while (tableIter.hasNext()) {
				OfficeElement e = tableIter.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println(CT_CommentPr.class.getSimpleName());
			System.err.println(ex);
		}
	}

}
