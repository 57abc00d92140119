/*
 * Wraps a list of group member elements and serializes it as one SpreadsheetML element, writing
 * the count attribute and then each member in insertion order under its own tag name. Failures are
 * printed to standard error and rethrown wrapped in a RuntimeException.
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

/**
 * Holds group members; count has no default and is omitted from the output when not set.
 */
@NotThreadSafe
public class CT_GroupMembers extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * The value is written unchanged and not checked against the members; with two members
     * appended and count set to 5, the output has count="5".
     */
    @Nullable
    public Long count;
    @Nonnull
    private List<OfficeElement> members;

    public CT_GroupMembers() {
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
     * Accepts only CT_GroupMember instances; null and other types give false. appendMember adds
     * any element without calling this check.
     */
    public boolean isValidateMember(OfficeElement newElem) {
        if (CT_GroupMember.class.isInstance(newElem)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement data, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_GroupMembers ct_GroupMembers = (CT_GroupMembers) data;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            if (ct_GroupMembers.count != null) {
                xmlSerializer.attribute("", "count", ct_GroupMembers.count.toString());
            }

            for (Iterator<OfficeElement> it = ct_GroupMembers.getMembers(); it.hasNext();) {
                OfficeElement membersData = it.next();
                // A member whose uniqueName is unset throws from its own serialize; that
                // RuntimeException is caught below, printed, and wrapped again.
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_GroupMembers");
            System.err.println(ex);
            throw new RuntimeException(ex);
        }
    }
}
