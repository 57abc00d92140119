/*
 * Models an element with no attributes whose only accepted child is an extension list, and
 * serializes it as a start tag, its children in insertion order, and an end tag in the
 * SpreadsheetML main namespace.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FutureMetadataBlock extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nonnull
    private List<OfficeElement> members;

    public CT_FutureMetadataBlock() {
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
     * True only for CT_ExtensionList or a subclass; null and other types give false.
     */
    public boolean isValidateMember(OfficeElement newElem) {
        if (CT_ExtensionList.class.isInstance(newElem)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement data, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_FutureMetadataBlock ct_FutureMetadataBlock = (CT_FutureMetadataBlock) data;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);

            // With no members the output is an empty element with just the start and end tags.
            for (Iterator<OfficeElement> it = ct_FutureMetadataBlock.getMembers(); it.hasNext();) {
                OfficeElement membersData = it.next();
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_FutureMetadataBlock");
            System.err.println(ex);
        }
    }
}
