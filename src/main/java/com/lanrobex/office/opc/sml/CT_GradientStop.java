/*
 * Models one gradient stop with a required numeric position and colour children, and serializes it
 * as a SpreadsheetML element with the position attribute followed by its children in insertion
 * order.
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
public class CT_GradientStop extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nonnull
    public Double position;
    @Nonnull
    private List<OfficeElement> members;

    public CT_GradientStop() {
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
     * Accepts CT_Color instances only; null gives false.
     */
    public boolean isValidateMember(OfficeElement newElem) {
        if (CT_Color.class.isInstance(newElem)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement data, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_GradientStop ct_GradientStop = (CT_GradientStop) data;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
            // An unset position throws NullPointerException after the start tag; the catch prints
            // it and returns without rethrowing.
            xmlSerializer.attribute("", "position", ct_GradientStop.position.toString());

            for (Iterator<OfficeElement> it = ct_GradientStop.getMembers(); it.hasNext();) {
                OfficeElement membersData = it.next();
                membersData.serialize(membersData, xmlSerializer, membersData.getTagName());
            }

            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_GradientStop");
            System.err.println(ex);
        }
    }
}
