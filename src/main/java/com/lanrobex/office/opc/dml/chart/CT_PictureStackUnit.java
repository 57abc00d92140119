/*
 * Models a chart element with one required Double attribute, val, and a list of child elements.
 * serialize writes val inside a start tag in the chart namespace, writes each appended child
 * through its own serialize, and closes the tag. Errors are printed and not rethrown.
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
public class CT_PictureStackUnit extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /****************************
     * Attributes
     ****************************/

    @Nonnull
    public Double val;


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
     * Appends in order and performs no type check.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Returns false for every member. A null member throws in getClass().
     */
    public boolean isValidateMember(OfficeElement member) {
        @SuppressWarnings("unused")
        Class<? extends OfficeElement> m = member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement et, XmlSerializer serializer, String tag) {
        try {
            CT_PictureStackUnit me = (CT_PictureStackUnit) et;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
            {
                // val starts null with no default, so it must be set first. A value of 2 is
                // written by Double.toString as val="2.0".
                serializer.attribute("", "val", me.val.toString());
            }
            {
                Iterator<OfficeElement> iter = me.getMembers();
                while (iter.hasNext()) {
                    OfficeElement next = iter.next();
                    // Each child writes itself under its own tag name.
                    next.serialize(next, serializer, next.getTagName());
                }
            }
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
        } catch (Exception e) {
            // The exception is printed and swallowed, and the method returns normally.
            System.err.println("CT_PictureStackUnit");
            System.err.println(e);
        }
    }
}
