/*
 * Models a chart element with six required Double attributes (l, r, t, b, header, footer) and a
 * list of child elements. Callers set every attribute and may append children. serialize then
 * writes the attributes in a fixed order, followed by each child, inside one tag in the chart
 * namespace. Any failure during writing is wrapped in IllegalStateException.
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
public class CT_PageMargins extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /****************************
     * Attributes
     ****************************/

    @Nonnull
    public Double l;

    @Nonnull
    public Double r;

    @Nonnull
    public Double t;

    @Nonnull
    public Double b;

    @Nonnull
    public Double header;

    @Nonnull
    public Double footer;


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
     * Appends in order without checking isValidateMember.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Always false. A null member throws in getClass().
     */
    public boolean isValidateMember(OfficeElement member) {
        @SuppressWarnings("unused")
        Class<? extends OfficeElement> m = member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement et, XmlSerializer serializer, String tag) {
        try {
            CT_PageMargins me = (CT_PageMargins) et;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
            {
                // All six attributes are written unconditionally in this order. A field left null
                // throws NullPointerException, which is then wrapped below. Double.toString writes
                // 0.75 as 0.75 and 1 as 1.0.
                serializer.attribute("", "l", me.l.toString());
                serializer.attribute("", "r", me.r.toString());
                serializer.attribute("", "t", me.t.toString());
                serializer.attribute("", "b", me.b.toString());
                serializer.attribute("", "header", me.header.toString());
                serializer.attribute("", "footer", me.footer.toString());
            }
            {
                Iterator<OfficeElement> iter = me.getMembers();
                while (iter.hasNext()) {
                    OfficeElement next = iter.next();
                    // Children follow the attributes because XmlSerializer accepts no attributes
                    // once content has begun.
                    next.serialize(next, serializer, next.getTagName());
                }
            }
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
        } catch (Exception e) {
            // Failures are printed to stderr and passed on to the caller.
            System.err.println("CT_PageMargins");
            System.err.println(e);
            // Unlike its sibling classes, this wraps the cause in IllegalStateException with the
            // class name as the message.
            throw new IllegalStateException("CT_PageMargins", e);
        }
    }
}
