/*
 * Holds the properties of a cell-embedded object and writes them as one spreadsheetml element
 * followed by appended CT_ObjectAnchor children. The properties are eight boolean flags with mixed
 * defaults, optional macro and altText strings, a dde flag and an optional relationship id.
 * Serialize writes the defaulted flags unconditionally and the three string fields only when
 * non-null, in a fixed order. It prints any failure but does not rethrow it.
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

/**
 * (Object Properties) Defines the properties of a cell object.
 */
@NotThreadSafe
public class CT_ObjectPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

    /**
     * locked, defaultSize, print, autoFill, autoLine and autoPict start true, while disabled,
     * uiObject and dde start false. An untouched instance therefore writes, for example,
     * locked="true" and disabled="false".
     */
    @Nullable
    public Boolean locked = ITypeFormatter.BooleanFormatter.valueOf("true");

    @Nullable
    public Boolean defaultSize = ITypeFormatter.BooleanFormatter.valueOf("true");

    @Nullable
    public Boolean print = ITypeFormatter.BooleanFormatter.valueOf("true");

    @Nullable
    public Boolean disabled = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean uiObject = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean autoFill = ITypeFormatter.BooleanFormatter.valueOf("true");

    @Nullable
    public Boolean autoLine = ITypeFormatter.BooleanFormatter.valueOf("true");

    @Nullable
    public Boolean autoPict = ITypeFormatter.BooleanFormatter.valueOf("true");

    /**
     * macro, altText and id have no default; each is written only when set.
     */
    @Nullable
    public String macro;

    @Nullable
    public String altText;

    @Nullable
    public Boolean dde = ITypeFormatter.BooleanFormatter.valueOf("false");

    /**
     * Unlike the other attributes, which use the empty namespace, id is written qualified by the
     * officeDocument relationships namespace URI.
     */
    @Nullable
    public String id;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Accepts only CT_ObjectAnchor and its subclasses; appendMember itself does not perform this
     * check.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<?> memberType = member.getClass();
        if (CT_ObjectAnchor.class.isAssignableFrom(memberType)) {
            return true;
        }

        return false;
    }

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String tagName) {
		try {
			CT_ObjectPr e =  (CT_ObjectPr) o;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			serializer.attribute("", "locked", e.locked.toString());
			serializer.attribute("", "defaultSize", e.defaultSize.toString());
			serializer.attribute("", "print", e.print.toString());
			serializer.attribute("", "disabled", e.disabled.toString());
			serializer.attribute("", "uiObject", e.uiObject.toString());
			serializer.attribute("", "autoFill", e.autoFill.toString());
			serializer.attribute("", "autoLine", e.autoLine.toString());
			serializer.attribute("", "autoPict", e.autoPict.toString());
			if (e.macro != null) {
				serializer.attribute("", "macro", e.macro.toString());
			}
			if (e.altText != null) {
				serializer.attribute("", "altText", e.altText.toString());
			}
			// dde is written unconditionally between the optional altText and id, so a null dde
			// aborts serialize at this point.
			serializer.attribute("", "dde", e.dde.toString());
			if (e.id != null) {
				serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", e.id.toString());
			}
			{
				Iterator<OfficeElement> it = e.getMembers();
				OfficeElement e1 = null;
				while(it.hasNext()) {
					e1 = it.next();
					e1.serialize(e1, serializer, e1.getTagName());
				}
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}
		catch(Exception e) {
			// The error is printed and not rethrown, so a null flag or serializer failure leaves
			// the caller with normal return and possibly incomplete output.
			System.err.println("CT_ObjectPr");
			System.err.println(e);
		}
	}
}
