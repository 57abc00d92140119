/*
 * Models a chart element with one required string attribute, val, and a list of child elements.
 * serialize writes val and then each appended child inside one tag in the chart namespace. Errors
 * are printed to stderr and swallowed.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PictureFormat extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /****************************
     * Attributes
     ****************************/

    @Nonnull
    public String val;


    /****************************
     * Members
     ****************************/

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /****************************
     * Methods
     ****************************/

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Appends in order without any check against isValidateMember.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Always false. A null member throws NullPointerException.
     */
    public boolean isValidateMember(OfficeElement member) {
        @SuppressWarnings("unused")
        Class<? extends OfficeElement> m = member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement et, XmlSerializer serializer, String tag) {
        try {
            CT_PictureFormat me = (CT_PictureFormat) et;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
            {
                // val has no default and starts null. Serializing before it is set throws here,
                // leaving only the opened start tag in the output.
                serializer.attribute("", "val", me.val.toString());
            }
            {
                Iterator<OfficeElement> iter = me.getMembers();
                while (iter.hasNext()) {
                    OfficeElement next = iter.next();
                    // Children are written in append order, each under its own tag name.
                    next.serialize(next, serializer, next.getTagName());
                }
            }
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
        } catch (Exception e) {
            // The exception is printed and the method returns normally, without rethrowing.
            System.err.println("CT_PictureFormat");
            System.err.println(e);
        }
    }
}
