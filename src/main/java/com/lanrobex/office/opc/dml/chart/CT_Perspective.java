/*
 * Models a chart element with a Short attribute, val, defaulting to 30, and a list of child
 * elements. serialize writes val inside a start tag in the chart namespace, writes each appended
 * child through its own serialize, and closes the tag. isValidateMember accepts nothing, and
 * appendMember does not consult it.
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
public class CT_Perspective extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /****************************
     * Attributes
     ****************************/

    @Nullable
    public Short val = ITypeFormatter.ShortFormatter.valueOf("30");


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
     * Adds the member at the end, keeping duplicates and order.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Returns false for any argument. A null member throws in getClass().
     */
    public boolean isValidateMember(OfficeElement member) {
        @SuppressWarnings("unused")
        Class<? extends OfficeElement> m = member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement et, XmlSerializer serializer, String tag) {
        try {
            CT_Perspective me = (CT_Perspective) et;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
            {
                // The default Short 30 is written as val="30". A null val throws before any child
                // is written.
                serializer.attribute("", "val", me.val.toString());
            }
            {
                Iterator<OfficeElement> iter = me.getMembers();
                while (iter.hasNext()) {
                    OfficeElement next = iter.next();
                    // The child writes its own tag, nested inside this one.
                    next.serialize(next, serializer, next.getTagName());
                }
            }
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
        } catch (Exception e) {
            // The error is printed and not rethrown, so callers cannot tell the output is
            // incomplete.
            System.err.println("CT_Perspective");
            System.err.println(e);
        }
    }
}
