/*
 * Models a chart element with one Long attribute, val, defaulting to 2, and a list of child
 * elements. serialize writes the start tag in the chart namespace, then val, then each appended
 * child via its own serialize, and closes the tag. Errors are printed to stderr and not passed on.
 */
package com.lanrobex.office.opc.dml.chart;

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
public class CT_Period extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /****************************
     * Attributes
     ****************************/

    @Nullable
    public Long val = ITypeFormatter.LongFormatter.valueOf("2");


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
     * Appends without checking the type against isValidateMember.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Always false. getClass() throws if member is null.
     */
    public boolean isValidateMember(OfficeElement member) {
        @SuppressWarnings("unused")
        Class<? extends OfficeElement> m = member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement et, XmlSerializer serializer, String tag) {
        try {
            CT_Period me = (CT_Period) et;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
            {
                // A default of 2 is written as val="2". A null val throws and is handled by the
                // catch.
                serializer.attribute("", "val", me.val.toString());
            }
            {
                Iterator<OfficeElement> iter = me.getMembers();
                while (iter.hasNext()) {
                    OfficeElement next = iter.next();
                    // Each child is asked to write itself with its own tag name, in list order.
                    next.serialize(next, serializer, next.getTagName());
                }
            }
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
        } catch (Exception e) {
            // The exception is printed and swallowed, so the method returns normally. Anything
            // already written stays in the serializer, for example a start tag that was never
            // closed.
            System.err.println("CT_Period");
            System.err.println(e);
        }
    }
}
