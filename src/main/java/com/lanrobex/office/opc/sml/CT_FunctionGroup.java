/*
 * Models a spreadsheet element with an optional name attribute and an ordered list of child
 * elements, and writes it as XML through an XmlPull serializer. appendMember keeps children in
 * insertion order. serialize opens the tag in the SpreadsheetML main namespace, writes the
 * attribute, asks each child to serialize itself under its own tag name, then closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FunctionGroup extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nullable
    public String name;
    @Nonnull
    private List<OfficeElement> members;

    public CT_FunctionGroup() {
        super();
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement newElem) {
        members.add(newElem);
    }

    /**
     * Returns false for every non-null element, so no child type is accepted; a null argument
     * throws NullPointerException from getClass(). appendMember adds elements without consulting
     * this check.
     */
    public boolean isValidateMember(OfficeElement newElem) {
        newElem.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement data, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_FunctionGroup ct_FunctionGroup = (CT_FunctionGroup) data;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            // The optional name attribute is written only when it is set.
            if (ct_FunctionGroup.name != null) {
                xmlSerializer.attribute("", "name", ct_FunctionGroup.name.toString());
            }

            for (Iterator<OfficeElement> it = ct_FunctionGroup.getMembers(); it.hasNext();) {
                OfficeElement membersData = it.next();
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_FunctionGroup");
            System.err.println(ex);
        }
    }
}
