/*
 * Holds the children of a WordprocessingML document-part element and writes them back as XML.
 * appendMember keeps every child in an ordered list that serialize walks. It also points one of
 * three named fields at the child when its type matches, and for CT_String its tag name must match
 * too. The fields are only a lookup shortcut: serialize reads the list, so setting a field
 * directly puts nothing into the output.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * XSD type: CT_SdtDocPart
 */
@NotThreadSafe
public class CT_SdtDocPart extends com.lanrobex.office.opc.OfficeElement {
    private static final long serialVersionUID = -1L;

    /* members */
    @Nonnull
    private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

    public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
        return members.iterator();
    }

    public CT_String docPartGallery;
public CT_String docPartCategory;
public CT_OnOff docPartUnique;
    public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
        this.members.add(member);
        // A CT_String tagged anything other than docPartGallery or docPartCategory stays in
        // members but sets no field. If two docPartGallery strings are appended, the field holds
        // the second while both are still written.
        if (CT_String.class.isInstance(member)) {
CT_String objnew = (CT_String)member;
if (objnew.getTagName().equals("docPartGallery")) {
docPartGallery = objnew;
}
else if (objnew.getTagName().equals("docPartCategory")) {
docPartCategory = objnew;
}
}
else if (CT_OnOff.class.isInstance(member)) {
docPartUnique = (CT_OnOff)member;
}
}

    /**
     * Accepts CT_String, CT_OnOff or a subclass of either, judged by the runtime class through
     * isAssignableFrom.
     */
    public boolean isValidateMember(com.lanrobex.office.opc.OfficeElement elem) {
        java.lang.Class<?> claz = elem.getClass();
        if (CT_String.class.isAssignableFrom(claz)) {
            return true;
        }
        if (CT_String.class.isAssignableFrom(claz)) {
            return true;
        }
        if (CT_OnOff.class.isAssignableFrom(claz)) {
            return true;
        }
        return false;
}

    @Override
    public void serialize(OfficeElement _elem, org.xmlpull.v1.XmlSerializer _serializer, String _nodeName) {
        String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
        try {
            CT_SdtDocPart elem = (CT_SdtDocPart) _elem;
            _serializer.startTag(namespace, _nodeName);
            
            java.util.Iterator<com.lanrobex.office.opc.OfficeElement> it = elem.getMembers();
            for (; it.hasNext(); ) {
                com.lanrobex.office.opc.OfficeElement _child = it.next();
                _child.serialize(_child, _serializer, _child.getTagName());
            }            _serializer.endTag(namespace, _nodeName);
        } catch (Exception e) {
            System.err.println("CT_SdtDocPart");
            System.err.println(e);
            return;
        }
	}

}
