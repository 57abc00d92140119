/*
 * Models a list of typed group items with an optional count attribute and writes it as
 * SpreadsheetML XML. Items of six value kinds may be appended in any mix, and serialize writes
 * them in insertion order, each under the tag name it reports.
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
public class CT_GroupItems extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nullable
    public Long count;
    @Nonnull
    private List<OfficeElement> members;

    public CT_GroupItems() {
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
     * Tests the six accepted item types one after another and returns true at the first match, so
     * the order of the checks does not change the result; null and any other type give false.
     */
    public boolean isValidateMember(OfficeElement newElem) {
        Class CLZ1 = CT_Missing.class;

        if (CLZ1.isInstance(newElem)) {
            return true;
        }

        CLZ1 = CT_Number.class;
        if (CLZ1.isInstance(newElem)) {
            return true;
        }

        CLZ1 = CT_Boolean.class;
        if (CLZ1.isInstance(newElem)) {
            return true;
        }

        CLZ1 = CT_Error.class;
        if (CLZ1.isInstance(newElem)) {
            return true;
        }

        CLZ1 = CT_String.class;
        if (CLZ1.isInstance(newElem)) {
            return true;
        }

        CLZ1 = CT_DateTime.class;
        if (CLZ1.isInstance(newElem)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement data, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_GroupItems ct_GroupItems = (CT_GroupItems) data;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            // count has no default, so it is written only when set.
            if (ct_GroupItems.count != null) {
                xmlSerializer.attribute("", "count", ct_GroupItems.count.toString());
            }

            for (Iterator<OfficeElement> it = ct_GroupItems.getMembers(); it.hasNext();) {
                // Each item chooses its own tag name and writes its own attributes; this element
                // only nests them.
                OfficeElement membersData = it.next();
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            // Failures are printed to standard error and not rethrown.
            System.err.println("CT_GroupItems");
            System.err.println(ex);
        }
    }
}
