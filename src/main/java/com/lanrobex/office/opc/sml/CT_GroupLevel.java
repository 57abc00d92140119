/*
 * Models a group level with a required uniqueName and caption, two flags defaulting to false, and
 * children that may be groups or an extension list, and serializes it to SpreadsheetML XML. Unlike
 * CT_FunctionGroup, a serialization failure here is printed and then rethrown wrapped in a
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
public class CT_GroupLevel extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nonnull
    public String uniqueName;
    @Nonnull
    public String caption;
    @Nullable
    public Boolean user = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Boolean customRollUp = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nonnull
    private List<OfficeElement> members;

    public CT_GroupLevel() {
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
     * Returns true for CT_Groups or CT_ExtensionList instances, checked in that order; null and
     * any other type give false.
     */
    public boolean isValidateMember(OfficeElement newElem) {
        Class CLZ1 = CT_Groups.class;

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
            CT_GroupLevel ct_GroupLevel = (CT_GroupLevel) data;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            // uniqueName and caption are required and have no defaults; if either is null the
            // exception is passed on to the caller.
            xmlSerializer.attribute("", "uniqueName", ct_GroupLevel.uniqueName.toString());
            xmlSerializer.attribute("", "caption", ct_GroupLevel.caption.toString());
            xmlSerializer.attribute("", "user", ct_GroupLevel.user.toString());
            xmlSerializer.attribute("", "customRollUp", ct_GroupLevel.customRollUp.toString());

            for (Iterator<OfficeElement> it = ct_GroupLevel.getMembers(); it.hasNext();) {
                OfficeElement membersData = it.next();
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_GroupLevel");
            System.err.println(ex);
            // Wrapping keeps the original exception as the cause, so the caller sees the failure
            // instead of continuing after a partly written element.
            throw new RuntimeException(ex);
        }
    }
}
