/*
 * Models a WordprocessingML end-properties element whose only recognised children are run-property
 * blocks. appendMember adds each child to the ordered members list that serialize writes back, and
 * also records CT_RPr children in rPr.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * XSD type: CT_SdtEndPr
 */
@NotThreadSafe
public class CT_SdtEndPr extends com.lanrobex.office.opc.OfficeElement {
    private static final long serialVersionUID = -1L;

    /* members */
    @Nonnull
    private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

    public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Mirrors the CT_RPr entries of members in append order. Items added here directly are never
     * serialized, since serialize reads only members.
     */
    public java.util.List<CT_RPr> rPr = new java.util.ArrayList<CT_RPr>();
    public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
        this.members.add(member);
        if (CT_RPr.class.isInstance(member)) {
CT_RPr objnew = (CT_RPr)member;
this.rPr.add(objnew);
}
}

    public boolean isValidateMember(com.lanrobex.office.opc.OfficeElement elem) {
        java.lang.Class<?> claz = elem.getClass();
        if (CT_RPr.class.isInstance(elem)) {
            return true;
        }
        return false;
}

    @Override
    public void serialize(OfficeElement _elem, org.xmlpull.v1.XmlSerializer _serializer, String _nodeName) {
        String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
        try {
            CT_SdtEndPr elem = (CT_SdtEndPr) _elem;
            _serializer.startTag(namespace, _nodeName);
            
            java.util.Iterator<com.lanrobex.office.opc.OfficeElement> it = elem.getMembers();
            for (; it.hasNext(); ) {
                com.lanrobex.office.opc.OfficeElement _child = it.next();
                // Each child serializes itself under the name from its own getTagName, so the
                // output order is exactly the order of the appendMember calls.
                _child.serialize(_child, _serializer, _child.getTagName());
            }            _serializer.endTag(namespace, _nodeName);
        } catch (Exception e) {
            // The exception is only printed, so the caller sees a normal return.
            System.err.println("CT_SdtEndPr");
            System.err.println(e);
            return;
        }
	}

}
