/*
 * Models a chart element with no attributes whose content is a list of child elements. serialize
 * writes these children, in append order, inside one tag in the chart namespace. isValidateMember
 * reports whether a child is a CT_Boolean, CT_PictureFormat or CT_PictureStackUnit, or a subclass
 * of one. appendMember does not call isValidateMember, so it checks nothing.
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
public class CT_PictureOptions extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /****************************
     * Members
     ****************************/

    // apply
    // applyToFront
    // applyToSides

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /****************************
     * Methods
     ****************************/

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Stores any element at the tail, whether or not isValidateMember would accept it.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Runs the type checks in order and returns true on the first match. A null member throws
     * NullPointerException at the first getClass().
     */
    public boolean isValidateMember(OfficeElement member) {

        // apply
        {
            Class<? extends CT_Boolean> m = CT_Boolean.class;
            Class<? extends OfficeElement> c = member.getClass();
            if (m.isAssignableFrom(c)) {
                return true;
            }
        }

        // applyToFront
        {
            // The check is the same as the one above, so any CT_Boolean has already returned true.
            // The apply, applyToFront and applyToSides labels are not told apart by type.
            Class<? extends CT_Boolean> m = CT_Boolean.class;
            Class<? extends OfficeElement> c = member.getClass();
            if (m.isAssignableFrom(c)) {
                return true;
            }
        }

        // applyToSides
        {
            Class<? extends CT_Boolean> m = CT_Boolean.class;
            Class<? extends OfficeElement> c = member.getClass();
            if (m.isAssignableFrom(c)) {
                return true;
            }
        }

        {
            // Subclasses match as well, since isAssignableFrom tests whether c is CT_PictureFormat
            // or derived from it.
            Class<? extends CT_PictureFormat> m = CT_PictureFormat.class;
            Class<? extends OfficeElement> c = member.getClass();
            if (m.isAssignableFrom(c)) {
                return true;
            }
        }

        {
            // A CT_PictureStackUnit or any subclass is accepted.
            Class<? extends CT_PictureStackUnit> m = CT_PictureStackUnit.class;
            Class<? extends OfficeElement> c = member.getClass();
            if (m.isAssignableFrom(c)) {
                return true;
            }
        }
        // Reached only when the member matches none of the three types checked above.
        return false;
    }

    @Override
    public void serialize(OfficeElement et, XmlSerializer serializer, String tag) {
        try {
            CT_PictureOptions me = (CT_PictureOptions) et;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
            {
                // With no attributes to write, children begin right after the start tag. Their
                // order is the append order, and no schema order is enforced.
                Iterator<OfficeElement> iter = me.getMembers();
                while (iter.hasNext()) {
                    OfficeElement next = iter.next();
                    next.serialize(next, serializer, next.getTagName());
                }
            }
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
        } catch (Exception e) {
            // The exception is printed and swallowed, so a partly written element is not reported
            // to the caller.
            System.err.println("CT_PictureOptions");
            System.err.println(e);
        }
    }
}
