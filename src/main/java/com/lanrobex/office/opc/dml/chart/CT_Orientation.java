/*
 * Models one chart element that carries a single string attribute, val, which defaults to minMax,
 * together with an ordered list of child elements, and writes both out as XML. Children are added
 * in order through appendMember and read back through getMembers. serialize opens the tag in the
 * chart namespace, writes val, has each child write itself under its own tag name, and then closes
 * the tag. isValidateMember accepts no child type.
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
public class CT_Orientation extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /****************************
     * Attributes
     ****************************/

    @Nullable
    public String val = ITypeFormatter.StringFormatter.valueOf("minMax");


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
     * Appends to the end without consulting isValidateMember, so duplicates and any OfficeElement
     * subtype are kept as given.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Returns false for every argument, but getClass() runs first, so a null member throws
     * NullPointerException.
     */
    public boolean isValidateMember(OfficeElement member) {
        @SuppressWarnings("unused")
        Class<? extends OfficeElement> m = member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement et, XmlSerializer serializer, String tag) {
        try {
            // et, not this, supplies the values, so passing a non-CT_Orientation fails the cast,
            // which is then logged and rethrown.
            CT_Orientation me = (CT_Orientation) et;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
            {
                // XmlSerializer needs attributes written straight after startTag and before any
                // child content. A null val throws here and ends up in the catch below.
                serializer.attribute("", "val", me.val.toString());
            }
            {
                Iterator<OfficeElement> iter = me.getMembers();
                while (iter.hasNext()) {
                    OfficeElement next = iter.next();
                    // Each child is passed itself as et and its own tag name, so child tags appear
                    // in the order they were appended.
                    next.serialize(next, serializer, next.getTagName());
                }
            }
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
        } catch (Exception e) {
            // Errors are logged to stderr and rethrown unchecked so the caller sees partial output.
            System.err.println("CT_Orientation");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
