/*
 * Models a WordprocessingML main-namespace element that carries one optional string attribute,
 * val, plus an ordered list of child elements. appendMember collects the children, and serialize
 * writes them back in the same order after the attribute.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * XSD type: CT_SdtDateMappingType
 */
@NotThreadSafe
public class CT_SdtDateMappingType extends com.lanrobex.office.opc.OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nullable
    public String val;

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
     * Answers false for every element passed in, so this check accepts no child type. elem must
     * not be null, because getClass is called on it first.
     */
    public boolean isValidateMember(com.lanrobex.office.opc.OfficeElement elem) {
        java.lang.Class<?> claz = elem.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement _elem, org.xmlpull.v1.XmlSerializer _serializer, String _nodeName) {
        String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
        try {
            CT_SdtDateMappingType elem = (CT_SdtDateMappingType) _elem;
            _serializer.startTag(namespace, _nodeName);
            
            // A null val leaves the attribute out entirely. XmlSerializer requires attributes to
            // be written right after startTag and before any child content, so this step comes
            // before the child loop.
            if (elem.val != null) {
                _serializer.attribute(namespace, "val", ((CT_SdtDateMappingType)elem).val.toString());
            }
            java.util.Iterator<com.lanrobex.office.opc.OfficeElement> it = elem.getMembers();
            for (; it.hasNext(); ) {
                com.lanrobex.office.opc.OfficeElement _child = it.next();
                _child.serialize(_child, _serializer, _child.getTagName());
            }            _serializer.endTag(namespace, _nodeName);
        } catch (Exception e) {
            System.err.println("CT_SdtDateMappingType");
            System.err.println(e);
            return;
        }
	}

}
