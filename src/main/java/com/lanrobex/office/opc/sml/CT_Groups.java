/*
 * Models a collection of level groups with an optional count and serializes it as a SpreadsheetML
 * element that holds each group in insertion order. Errors raised while writing it or any nested
 * group are printed to standard error and rethrown wrapped in a RuntimeException.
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
public class CT_Groups extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nullable
    public Long count;
    @Nonnull
    private List<OfficeElement> members;

    public CT_Groups() {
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
     * Accepts CT_LevelGroup instances only; null gives false.
     */
    public boolean isValidateMember(OfficeElement newElem) {
        if (CT_LevelGroup.class.isInstance(newElem)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement data, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_Groups ct_Groups = (CT_Groups) data;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            // The count attribute is written only when it has been set.
            if (ct_Groups.count != null) {
                xmlSerializer.attribute("", "count", ct_Groups.count.toString());
            }

            for (Iterator<OfficeElement> it = ct_Groups.getMembers(); it.hasNext();) {
                OfficeElement membersData = it.next();
                // Each group serializes itself under the tag name it reports, in the order it was
                // appended.
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_Groups");
            System.err.println(ex);
            throw new RuntimeException(ex);
        }
    }
}
