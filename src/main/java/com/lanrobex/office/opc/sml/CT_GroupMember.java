/*
 * Models a single group member with a required uniqueName and a group flag defaulting to false,
 * and serializes it as one SpreadsheetML element. It accepts no child element types, though any
 * appended members are still written in order. Errors are printed and rethrown as a
 * RuntimeException.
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
public class CT_GroupMember extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nonnull
    public String uniqueName;
    @Nullable
    public Boolean group = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nonnull
    private List<OfficeElement> members;

    public CT_GroupMember() {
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
     * throws NullPointerException from getClass(), which propagates because nothing here catches
     * it.
     */
    public boolean isValidateMember(OfficeElement newElem) {
        newElem.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement data, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_GroupMember ct_GroupMember = (CT_GroupMember) data;
            // uniqueName must be set beforehand; otherwise the NullPointerException is passed on
            // to the caller before the element is started.
            String uniqueNameValue = ct_GroupMember.uniqueName.toString();
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            xmlSerializer.attribute("", "uniqueName", uniqueNameValue);
            // Setting group to null makes this line throw after the start tag; the catch wraps the
            // exception and rethrows it.
            xmlSerializer.attribute("", "group", ct_GroupMember.group.toString());

            for (Iterator<OfficeElement> it = ct_GroupMember.getMembers(); it.hasNext();) {
                OfficeElement membersData = it.next();
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_GroupMember");
            System.err.println(ex);
            throw new RuntimeException(ex);
        }
    }
}
