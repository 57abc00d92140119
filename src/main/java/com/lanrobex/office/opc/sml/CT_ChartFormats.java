/*
 * Models a container of CT_ChartFormat children with a count attribute and writes it in the
 * SpreadsheetML main namespace. count starts as LongFormatter's parse of the string 0 and is
 * written without a null check. Each member then follows in append order.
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
public class CT_ChartFormats extends OfficeElement {
    private static final long serialVersionUID = -1L;
    /**
     * count is not kept in step with the members: after two formats are appended it still holds
     * the parsed 0 unless a caller updates it.
     */
    @Nullable
    public Long count = ITypeFormatter.LongFormatter.valueOf("0");

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember( OfficeElement officeElement) {
        members.add(officeElement);
    }

    public boolean isValidateMember(OfficeElement officeElement) {
        if (CT_ChartFormat.class.isInstance(officeElement)) return true;
        return false;
    }

    @Nonnull
    private List<OfficeElement> members = new LinkedList <OfficeElement>();
    public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String n)
    {
        try {
            CT_ChartFormats _e = (CT_ChartFormats)o;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
            // A caller that sets count to null gets an exception here, which is printed and not
            // rethrown.
            xmlSerializer.attribute("", "count", _e.count.toString());
            Iterator<OfficeElement> iterator = _e.getMembers();
            while(iterator.hasNext())
            {
                OfficeElement child = iterator.next();
                child.serialize(child, xmlSerializer,child.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
        } catch (Exception e) {
            System.err.println("CT_ChartFormats");
            System.err.println(e);
        }
    }
}
