/*
 * Wraps three kinds of child element: a CT_SdtPr, a CT_SdtEndPr and a CT_SdtContentRow.
 * appendMember keeps every child in the ordered members list that serialize writes back, and
 * points sdtPr, sdtEndPr or sdtContent at the child by type. No tag name is consulted, so a second
 * child of the same type replaces the field while both stay in the output.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * XSD type: CT_SdtRow
 */
@NotThreadSafe
public class CT_SdtRow extends com.lanrobex.office.opc.OfficeElement {
    private static final long serialVersionUID = -1L;

    /* members */
    @Nonnull
    private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

    public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * serialize ignores these three fields, so setting one by hand adds nothing to the XML; they
     * only expose what appendMember stored.
     */
    public CT_SdtPr sdtPr;
public CT_SdtEndPr sdtEndPr;
public CT_SdtContentRow sdtContent;
    public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
        this.members.add(member);
        if (CT_SdtPr.class.isInstance(member)) {
sdtPr = (CT_SdtPr)member;
}
else if (CT_SdtEndPr.class.isInstance(member)) {
sdtEndPr = (CT_SdtEndPr)member;
}
else if (CT_SdtContentRow.class.isInstance(member)) {
sdtContent = (CT_SdtContentRow)member;
}
}

    public boolean isValidateMember(com.lanrobex.office.opc.OfficeElement elem) {
        java.lang.Class<?> claz = elem.getClass();
        // elem must not be null, since getClass is called before any check. Instances of the three
        // child types and their subclasses pass; anything else returns false.
        if (CT_SdtPr.class.isInstance(elem)) {
            return true;
        }
        if (CT_SdtEndPr.class.isInstance(elem)) {
            return true;
        }
        if (CT_SdtContentRow.class.isInstance(elem)) {
            return true;
        }
        return false;
}

    @Override
    public void serialize(OfficeElement _elem, org.xmlpull.v1.XmlSerializer _serializer, String _nodeName) {
        String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
        try {
            CT_SdtRow elem = (CT_SdtRow) _elem;
            _serializer.startTag(namespace, _nodeName);
            
            java.util.Iterator<com.lanrobex.office.opc.OfficeElement> it = elem.getMembers();
            for (; it.hasNext(); ) {
                com.lanrobex.office.opc.OfficeElement _child = it.next();
                _child.serialize(_child, _serializer, _child.getTagName());
            }            _serializer.endTag(namespace, _nodeName);
        } catch (Exception e) {
            System.err.println("CT_SdtRow");
            System.err.println(e);
            return;
        }
	}

}
