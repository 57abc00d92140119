/*
 * Models the WordprocessingML property element held as sdtPr by CT_SdtRow and CT_SdtRun, gathering
 * its typed settings as child elements. appendMember appends every child to the ordered members
 * list, which is the only thing serialize writes. It then routes the child into one named public
 * field by its Java type, using the tag name to separate children that share a type. The fields
 * are reading shortcuts: assigning one directly leaves the output unchanged. Appending a second
 * child of the same kind moves the field to the newer child and keeps both in the output.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * XSD type: CT_SdtPr
 */
@NotThreadSafe
public class CT_SdtPr extends com.lanrobex.office.opc.OfficeElement {
    private static final long serialVersionUID = -1L;

    /* members */
    @Nonnull
    private java.util.List<com.lanrobex.office.opc.OfficeElement> members = new java.util.LinkedList<com.lanrobex.office.opc.OfficeElement>();

    public java.util.Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
        return members.iterator();
    }

    public CT_RPr rPr;
public CT_String alias;
public CT_String tag;
public CT_DecimalNumber id;
public CT_Lock lock;
public CT_Placeholder placeholder;
public CT_OnOff temporary;
public CT_OnOff showingPlcHdr;
public CT_DataBinding dataBinding;
public CT_DecimalNumber label;
public CT_UnsignedDecimalNumber tabIndex;
public CT_Empty equation;
public CT_Empty group;
public CT_Empty citation;
public CT_Empty bibliography;
public CT_SdtComboBox comboBox;
public CT_SdtDocPart docPartList;
public CT_SdtDocPart docPartObj;
public CT_SdtDate date;
public CT_SdtDropDownList dropDownList;
public CT_Empty picture;
public CT_Empty richText;
public CT_SdtText text;
    /**
     * The checks form one else-if chain, so a child is tested against the types in this order and
     * stops at the first match. A child matching none of them is still kept in members and
     * serialized.
     */
    public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
        this.members.add(member);
        if (CT_RPr.class.isInstance(member)) {
rPr = (CT_RPr)member;
}
else if (CT_String.class.isInstance(member)) {
CT_String objnew = (CT_String)member;
if (objnew.getTagName().equals("alias")) {
alias = objnew;
}
else if (objnew.getTagName().equals("tag")) {
tag = objnew;
}
}
else if (CT_DecimalNumber.class.isInstance(member)) {
CT_DecimalNumber objnew = (CT_DecimalNumber)member;
if (objnew.getTagName().equals("id")) {
id = objnew;
}
else if (objnew.getTagName().equals("label")) {
label = objnew;
}
}
else if (CT_Lock.class.isInstance(member)) {
lock = (CT_Lock)member;
}
else if (CT_Placeholder.class.isInstance(member)) {
placeholder = (CT_Placeholder)member;
}
else if (CT_OnOff.class.isInstance(member)) {
CT_OnOff objnew = (CT_OnOff)member;
if (objnew.getTagName().equals("temporary")) {
temporary = objnew;
}
else if (objnew.getTagName().equals("showingPlcHdr")) {
showingPlcHdr = objnew;
}
}
else if (CT_DataBinding.class.isInstance(member)) {
dataBinding = (CT_DataBinding)member;
}
else if (CT_UnsignedDecimalNumber.class.isInstance(member)) {
tabIndex = (CT_UnsignedDecimalNumber)member;
}
else if (CT_Empty.class.isInstance(member)) {
CT_Empty objnew = (CT_Empty)member;
if (objnew.getTagName().equals("equation")) {
equation = objnew;
}
else if (objnew.getTagName().equals("picture")) {
picture = objnew;
}
else if (objnew.getTagName().equals("richText")) {
richText = objnew;
}
else if (objnew.getTagName().equals("citation")) {
citation = objnew;
}
else if (objnew.getTagName().equals("group")) {
group = objnew;
}
else if (objnew.getTagName().equals("bibliography")) {
bibliography = objnew;
}
}
else if (CT_SdtComboBox.class.isInstance(member)) {
comboBox = (CT_SdtComboBox)member;
}
else if (CT_SdtDate.class.isInstance(member)) {
date = (CT_SdtDate)member;
}
else if (CT_SdtDocPart.class.isInstance(member)) {
CT_SdtDocPart objnew = (CT_SdtDocPart)member;
if (objnew.getTagName().equals("docPartObj")) {
docPartObj = objnew;
}
else if (objnew.getTagName().equals("docPartList")) {
docPartList = objnew;
}
}
else if (CT_SdtDropDownList.class.isInstance(member)) {
dropDownList = (CT_SdtDropDownList)member;
}
else if (CT_SdtText.class.isInstance(member)) {
text = (CT_SdtText)member;
}
}

    /**
     * Any child that is an instance of one of the listed types passes, subclasses included. A null
     * elem returns false, because isInstance answers false for null.
     */
    public boolean isValidateMember(com.lanrobex.office.opc.OfficeElement elem) {
        com.lanrobex.office.opc.OfficeElement claz = elem;
        if (CT_RPr.class.isInstance(claz)) {
            return true;
        }
        if (CT_String.class.isInstance(claz)) {
            return true;
        }
        if (CT_String.class.isInstance(claz)) {
            return true;
        }
        if (CT_DecimalNumber.class.isInstance(claz)) {
            return true;
        }
        if (CT_Lock.class.isInstance(claz)) {
            return true;
        }
        if (CT_Placeholder.class.isInstance(claz)) {
            return true;
        }
        if (CT_OnOff.class.isInstance(claz)) {
            return true;
        }
        if (CT_OnOff.class.isInstance(claz)) {
            return true;
        }
        if (CT_DataBinding.class.isInstance(claz)) {
            return true;
        }
        if (CT_DecimalNumber.class.isInstance(claz)) {
            return true;
        }
        if (CT_UnsignedDecimalNumber.class.isInstance(claz)) {
            return true;
        }
        if (CT_Empty.class.isInstance(claz)) {
            return true;
        }
        if (CT_SdtComboBox.class.isInstance(claz)) {
            return true;
        }
        if (CT_SdtDate.class.isInstance(claz)) {
            return true;
        }
        if (CT_SdtDocPart.class.isInstance(claz)) {
            return true;
        }
        if (CT_SdtDocPart.class.isInstance(claz)) {
            return true;
        }
        if (CT_SdtDropDownList.class.isInstance(claz)) {
            return true;
        }
        if (CT_Empty.class.isInstance(claz)) {
            return true;
        }
        if (CT_Empty.class.isInstance(claz)) {
            return true;
        }
        if (CT_SdtText.class.isInstance(claz)) {
            return true;
        }
        if (CT_Empty.class.isInstance(claz)) {
            return true;
        }
        if (CT_Empty.class.isInstance(claz)) {
            return true;
        }
        if (CT_Empty.class.isInstance(claz)) {
            return true;
        }
        return false;
}

    @Override
    public void serialize(OfficeElement _elem, org.xmlpull.v1.XmlSerializer _serializer, String _nodeName) {
        // Every element and attribute here is written in this WordprocessingML main namespace.
        String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
        try {
            CT_SdtPr elem = (CT_SdtPr) _elem;
            _serializer.startTag(namespace, _nodeName);
            
            java.util.Iterator<com.lanrobex.office.opc.OfficeElement> it = elem.getMembers();
            for (; it.hasNext(); ) {
                com.lanrobex.office.opc.OfficeElement _child = it.next();
                // Each child is written under its own getTagName, so the tag names appendMember
                // used to choose fields are the same names that appear in the output.
                _child.serialize(_child, _serializer, _child.getTagName());
            }            _serializer.endTag(namespace, _nodeName);
        } catch (Exception e) {
            // Errors, including a ClassCastException for an _elem that is not a CT_SdtPr, are
            // printed to standard error and not rethrown.
            System.err.println("CT_SdtPr");
            System.err.println(e);
            return;
        }
	}

}
