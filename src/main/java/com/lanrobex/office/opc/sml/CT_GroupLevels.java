/*
 * Models a collection of group levels with an optional count and serializes it as a SpreadsheetML
 * element containing each level in insertion order. A failure in this element or in a nested level
 * is printed and rethrown as a RuntimeException, so an error deep in the tree reaches the caller.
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
public class CT_GroupLevels extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nullable
    public Long count;
    @Nonnull
    private List<OfficeElement> members;

    public CT_GroupLevels() {
        super();
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement newElem) {
        members.add(newElem);
    }

    public boolean isValidateMember(OfficeElement newElem) {
        // Only CT_GroupLevel instances are accepted; null gives false.
        if (CT_GroupLevel.class.isInstance(newElem)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement data, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_GroupLevels ct_GroupLevels = (CT_GroupLevels) data;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            // count is optional and written only when set.
            if (ct_GroupLevels.count != null) {
                xmlSerializer.attribute("", "count", ct_GroupLevels.count.toString());
            }

            for (Iterator<OfficeElement> it = ct_GroupLevels.getMembers(); it.hasNext();) {
                OfficeElement membersData = it.next();
                // A child's RuntimeException is caught by the handler below, printed a second
                // time, and wrapped again before it propagates.
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_GroupLevels");
            System.err.println(ex);
            throw new RuntimeException(ex);
        }
    }
}
