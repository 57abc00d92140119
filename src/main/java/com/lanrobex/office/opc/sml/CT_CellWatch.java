/*
 * Represents a single element carrying one required r attribute and writes it in the SpreadsheetML
 * main namespace through an XmlPull serializer. isValidateMember rejects every candidate, yet
 * appendMember still accepts anything, and serialize writes whatever was appended.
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
public class CT_CellWatch extends OfficeElement {

    private static final long serialVersionUID = -1L;
    /**
     * serialize reads r without a null check; a null value raises NullPointerException inside the
     * try, which is printed and swallowed.
     */
    @Nonnull
    public String r;

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember( OfficeElement officeElement) {
        members.add(officeElement);
    }

    public boolean isValidateMember(OfficeElement officeElement) {
        return false;
    }

    @Nonnull
    private List<OfficeElement> members = new LinkedList <OfficeElement>();
    public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String n)
    {
        try {
            CT_CellWatch _e = (CT_CellWatch)o;
            // The start and end tags use the same namespace and name n, so the two calls must be
            // kept in step.
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
            xmlSerializer.attribute("", "r", _e.r.toString());
            Iterator<OfficeElement> iterator = _e.getMembers();
            while(iterator.hasNext())
            {
                OfficeElement child = iterator.next();
                child.serialize(child, xmlSerializer,child.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
        } catch (Exception e) {
            System.err.println("CT_CellWatch");
            System.err.println(e);
        }
    }
}
