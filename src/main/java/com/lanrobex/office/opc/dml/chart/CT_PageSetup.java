/*
 * Models a chart page-setup element with eleven attributes. Nine of them start from defaults, and
 * paperHeight and paperWidth start null. The element also holds a list of child elements.
 * serialize writes the start tag in the chart namespace and the attributes in a fixed order,
 * skipping only a null paperHeight or paperWidth. It then writes each appended child through the
 * child's own serialize and closes the tag. isValidateMember accepts no child type.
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
public class CT_PageSetup extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /****************************
     * Attributes
     ****************************/

    @Nullable
    public Long paperSize = ITypeFormatter.LongFormatter.valueOf("1");

    /**
     * Stays null unless set, and in that case no attribute is written.
     */
    @Nullable
    public String paperHeight;

    @Nullable
    public String paperWidth;

    @Nullable
    public Long firstPageNumber = ITypeFormatter.LongFormatter.valueOf("1");

    /**
     * Holds free text with no check. Whatever string is stored is written as the orientation
     * attribute.
     */
    @Nullable
    public String orientation = ITypeFormatter.StringFormatter.valueOf("default");

    @Nullable
    public Boolean blackAndWhite = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean draft = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean useFirstPageNumber = ITypeFormatter.BooleanFormatter.valueOf("false");

    /**
     * horizontalDpi and verticalDpi each start at 600 and are written as 600.
     */
    @Nullable
    public Integer horizontalDpi = ITypeFormatter.IntegerFormatter.valueOf("600");

    @Nullable
    public Integer verticalDpi = ITypeFormatter.IntegerFormatter.valueOf("600");

    @Nullable
    public Long copies = ITypeFormatter.LongFormatter.valueOf("1");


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
     * Appends without any type check, keeping insertion order and duplicates.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Returns false for every member. A null member throws NullPointerException.
     */
    public boolean isValidateMember(OfficeElement member) {
        @SuppressWarnings("unused")
        Class<? extends OfficeElement> m = member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement et, XmlSerializer serializer, String tag) {
        try {
            CT_PageSetup me = (CT_PageSetup) et;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
            {
                // With every default untouched, the element gets paperSize="1" firstPageNumber="1"
                // orientation="default" blackAndWhite="false" draft="false"
                // useFirstPageNumber="false" horizontalDpi="600" verticalDpi="600" copies="1",
                // with no paperHeight or paperWidth.
                serializer.attribute("", "paperSize", me.paperSize.toString());
                // paperHeight and paperWidth have no default and are optional
                if (me.paperHeight != null) {
                    serializer.attribute("", "paperHeight", me.paperHeight.toString());
                }
                if (me.paperWidth != null) {
                    serializer.attribute("", "paperWidth", me.paperWidth.toString());
                }
                // These attributes are written even when they equal their defaults. Setting any of
                // them to null throws here, and the exception is rethrown from the catch.
                serializer.attribute("", "firstPageNumber", me.firstPageNumber.toString());
                serializer.attribute("", "orientation", me.orientation.toString());
                serializer.attribute("", "blackAndWhite", me.blackAndWhite.toString());
                serializer.attribute("", "draft", me.draft.toString());
                serializer.attribute("", "useFirstPageNumber", me.useFirstPageNumber.toString());
                serializer.attribute("", "horizontalDpi", me.horizontalDpi.toString());
                serializer.attribute("", "verticalDpi", me.verticalDpi.toString());
                serializer.attribute("", "copies", me.copies.toString());
            }
            {
                Iterator<OfficeElement> iter = me.getMembers();
                while (iter.hasNext()) {
                    OfficeElement next = iter.next();
                    // Children come after every attribute, since XmlSerializer allows attributes
                    // only before content.
                    next.serialize(next, serializer, next.getTagName());
                }
            }
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
        } catch (Exception e) {
            // Errors are logged to stderr and rethrown.
            System.err.println("CT_PageSetup");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
