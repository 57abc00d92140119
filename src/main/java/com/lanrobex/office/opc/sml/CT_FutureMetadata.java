/*
 * Models an element with a required name, a count defaulting to 0, and children that may be
 * metadata blocks or an extension list, and serializes it to SpreadsheetML XML. Children are
 * written in the order they were appended, each under the tag name it reports.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FutureMetadata extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nonnull
    public String name;
    @Nullable
    public Long count = ITypeFormatter.LongFormatter.valueOf("0");
    @Nonnull
    private List<OfficeElement> members;

    public CT_FutureMetadata() {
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
     * Checks the two accepted child types in turn and returns true on the first match; any other
     * type, or null, gives false. The order of children is not checked here.
     */
    public boolean isValidateMember(OfficeElement newElem) {
        Class CLZ1 = CT_FutureMetadataBlock.class;

        if (CLZ1.isInstance(newElem)) {
            return true;
        }

        CLZ1 = CT_ExtensionList.class;
        if (CLZ1.isInstance(newElem)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement data, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_FutureMetadata ct_FutureMetadata = (CT_FutureMetadata) data;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            // name has no default, so an unset name throws NullPointerException after the start
            // tag is already written; the catch below prints it and does not rethrow.
            xmlSerializer.attribute("", "name", ct_FutureMetadata.name.toString());
            xmlSerializer.attribute("", "count", ct_FutureMetadata.count.toString());

            for (Iterator<OfficeElement> it = ct_FutureMetadata.getMembers(); it.hasNext();) {
                OfficeElement membersData = it.next();
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_FutureMetadata");
            System.err.println(ex);
        }
    }
}
