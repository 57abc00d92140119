/*
 * Models a chart element whose only attribute is the string val, defaulting to 0%, plus a list of
 * child elements kept in insertion order. serialize writes the start tag in the chart namespace,
 * then val, then every child in list order through the child's own serialize, and then the end
 * tag. isValidateMember accepts no child type, and appendMember does not consult it.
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
public class CT_Overlap extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /****************************
     * Attributes
     ****************************/

    @Nullable
    public String val = ITypeFormatter.StringFormatter.valueOf("0%");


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
     * Adds the element at the tail and performs no type check, so any element or repeated element
     * is accepted.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * The result is false for any member. A null member still fails with NullPointerException in
     * getClass().
     */
    public boolean isValidateMember(OfficeElement member) {
        @SuppressWarnings("unused")
        Class<? extends OfficeElement> m = member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement et, XmlSerializer serializer, String tag) {
        try {
            // The values come from et, so a non-CT_Overlap argument fails the cast, which is
            // logged and rethrown.
            CT_Overlap me = (CT_Overlap) et;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
            {
                // val is written verbatim. The default gives val="0%", and a null val throws and
                // goes to the catch below.
                serializer.attribute("", "val", me.val.toString());
            }
            {
                Iterator<OfficeElement> iter = me.getMembers();
                while (iter.hasNext()) {
                    OfficeElement next = iter.next();
                    // The child serializes itself with its own tag name, nested inside this
                    // element's open tag.
                    next.serialize(next, serializer, next.getTagName());
                }
            }
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
        } catch (Exception e) {
            // Exceptions go to stderr and are rethrown unchecked, so callers see the failure.
            System.err.println("CT_Overlap");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
