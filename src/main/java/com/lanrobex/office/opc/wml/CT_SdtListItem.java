/*
 * Models one entry of a drop-down list; CT_SdtDropDownList collects these entries. Each entry has
 * two optional string attributes, displayText and the value attribute, plus an ordered list of
 * child elements. appendMember only appends to that list. serialize writes the attributes and then
 * each child between the start and end tags.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * XSD type: CT_SdtListItem
 */
@NotThreadSafe
public class CT_SdtListItem extends com.lanrobex.office.opc.OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nullable
    public String displayText;
/**
 * Written out under the attribute name "value", without the 2 of the field name.
 */
@Nullable
    public String value2;

    /* members */
    @Nonnull
    private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

    public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
        this.members.add(member);
    }

    /**
     * Returns false whatever element is passed. elem must be non-null, because getClass is called
     * on it first.
     */
    public boolean isValidateMember(com.lanrobex.office.opc.OfficeElement elem) {
        java.lang.Class<?> claz = elem.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement _elem, org.xmlpull.v1.XmlSerializer _serializer, String _nodeName) {
        String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
        try {
            CT_SdtListItem elem = (CT_SdtListItem) _elem;
            _serializer.startTag(namespace, _nodeName);
            
            // Attributes are written only when set, with displayText before value. Both go ahead
            // of any children, because XmlSerializer accepts attributes only directly after
            // startTag.
            if (elem.displayText != null) {
                _serializer.attribute(namespace, "displayText", ((CT_SdtListItem)elem).displayText.toString());
            }
            if (elem.value2 != null) {
_serializer.attribute(namespace, "value", ((CT_SdtListItem)elem).value2.toString());
            }
            java.util.Iterator<com.lanrobex.office.opc.OfficeElement> it = elem.getMembers();
            for (; it.hasNext(); ) {
                com.lanrobex.office.opc.OfficeElement _child = it.next();
                _child.serialize(_child, _serializer, _child.getTagName());
            }            _serializer.endTag(namespace, _nodeName);
        } catch (Exception e) {
            // Any exception, such as a ClassCastException when _elem is not a CT_SdtListItem, is
            // printed here and swallowed.
            System.err.println("CT_SdtListItem");
            System.err.println(e);
            return;
        }
	}

}
