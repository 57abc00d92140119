/*
 * Models a container element whose children are function-group elements, with a builtInGroupCount
 * attribute, and writes it as SpreadsheetML XML. Members are appended in order, and serialize
 * emits the start tag, the attribute, each member under its own tag name, then the end tag.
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
public class CT_FunctionGroups extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nullable
    public Long builtInGroupCount = ITypeFormatter.LongFormatter.valueOf("16");
    @Nonnull
    private List<OfficeElement> members;

    public CT_FunctionGroups() {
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
     * Accepts only CT_FunctionGroup instances, subclasses included because isInstance is used;
     * null yields false.
     */
    public boolean isValidateMember(OfficeElement newElem) {
        if (CT_FunctionGroup.class.isInstance(newElem)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement data, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_FunctionGroups ct_FunctionGroups = (CT_FunctionGroups) data;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            // Always written; if builtInGroupCount was set to null, toString throws and the
            // exception is caught below, printed to standard error and swallowed, leaving the tag
            // open.
            xmlSerializer.attribute("", "builtInGroupCount", ct_FunctionGroups.builtInGroupCount.toString());

            for (Iterator<OfficeElement> it = ct_FunctionGroups.getMembers(); it.hasNext();) {
                OfficeElement membersData = it.next();
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_FunctionGroups");
            System.err.println(ex);
        }
    }
}
