/*
 * Models a WordprocessingML drop-down list element with an optional lastValue attribute and its
 * list-item children. appendMember stores every child in the ordered members list that serialize
 * writes out. It also collects CT_SdtListItem children in listItem for typed access. Serialization
 * emits the start tag, the attribute if set, each child under its own tag name, and then the end
 * tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * XSD type: CT_SdtDropDownList
 */
@NotThreadSafe
public class CT_SdtDropDownList extends com.lanrobex.office.opc.OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nullable
    public String lastValue;

    /* members */
    @Nonnull
    private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

    public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Holds the same CT_SdtListItem objects as members, in append order. Adding to this list
     * directly does not put an item into the serialized output.
     */
    public java.util.List<CT_SdtListItem> listItem = new java.util.ArrayList<CT_SdtListItem>();
    public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
        this.members.add(member);
        if (CT_SdtListItem.class.isInstance(member)) {
CT_SdtListItem objnew = (CT_SdtListItem)member;
this.listItem.add(objnew);
}
}

    public boolean isValidateMember(com.lanrobex.office.opc.OfficeElement elem) {
        java.lang.Class<?> claz = elem.getClass();
        // isInstance accepts CT_SdtListItem and any subclass; every other type is rejected.
        if (CT_SdtListItem.class.isInstance(elem)) {
            return true;
        }
        return false;
}

    @Override
    public void serialize(OfficeElement _elem, org.xmlpull.v1.XmlSerializer _serializer, String _nodeName) {
        String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
        try {
            CT_SdtDropDownList elem = (CT_SdtDropDownList) _elem;
            _serializer.startTag(namespace, _nodeName);
            
            if (elem.lastValue != null) {
                _serializer.attribute(namespace, "lastValue", ((CT_SdtDropDownList)elem).lastValue.toString());
            }
            java.util.Iterator<com.lanrobex.office.opc.OfficeElement> it = elem.getMembers();
            for (; it.hasNext(); ) {
                com.lanrobex.office.opc.OfficeElement _child = it.next();
                _child.serialize(_child, _serializer, _child.getTagName());
            }            _serializer.endTag(namespace, _nodeName);
        } catch (Exception e) {
            // Any failure above, including a ClassCastException when _elem is not a
            // CT_SdtDropDownList, is printed to standard error and not rethrown.
            System.err.println("CT_SdtDropDownList");
            System.err.println(e);
            return;
        }
	}

}
