/*
 * Models a WordprocessingML element with one optional string attribute, multiLine, and an ordered
 * list of children. appendMember fills that list, and serialize writes it back after the
 * attribute.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * XSD type: CT_SdtText
 */
@NotThreadSafe
public class CT_SdtText extends com.lanrobex.office.opc.OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * Stored and written as raw text: serialize emits it unchanged under the attribute name
     * multiLine and omits the attribute when null.
     */
    @Nullable
    public String multiLine;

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
     * Returns false for any non-null element; a null elem throws at getClass.
     */
    public boolean isValidateMember(com.lanrobex.office.opc.OfficeElement elem) {
        java.lang.Class<?> claz = elem.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement _elem, org.xmlpull.v1.XmlSerializer _serializer, String _nodeName) {
        String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
        try {
            // An _elem that is not a CT_SdtText fails this cast. The ClassCastException is caught
            // below, printed and not rethrown, so nothing is written for that element.
            CT_SdtText elem = (CT_SdtText) _elem;
            _serializer.startTag(namespace, _nodeName);
            
            if (elem.multiLine != null) {
                _serializer.attribute(namespace, "multiLine", ((CT_SdtText)elem).multiLine.toString());
            }
            java.util.Iterator<com.lanrobex.office.opc.OfficeElement> it = elem.getMembers();
            for (; it.hasNext(); ) {
                com.lanrobex.office.opc.OfficeElement _child = it.next();
                _child.serialize(_child, _serializer, _child.getTagName());
            }            _serializer.endTag(namespace, _nodeName);
        } catch (Exception e) {
            System.err.println("CT_SdtText");
            System.err.println(e);
            return;
        }
	}

}
