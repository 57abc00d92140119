/*
 * Models a data consolidation element: five attribute fields, each with a default, and a child
 * list that isValidateMember limits to CT_DataRefs. serialize writes the start tag, all five
 * attributes, then each child in append order through its own serialize, then the end tag. Any
 * exception is reported to standard error instead of thrown.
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

/**
 * All five fields start from string literals through ITypeFormatter, and serialize calls toString
 * on each without a null check, so none of them may be set to null before writing.
 */
@NotThreadSafe
public class CT_DataConsolidate extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * @see attribute function
     * 
     */
    @Nullable
    public String function = ITypeFormatter.StringFormatter.valueOf("sum");
    /**
     * @see attribute startLabels
     * 
     */
    @Nullable
    public Boolean startLabels = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute leftLabels
     * 
     */
    @Nullable
    public Boolean leftLabels = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute topLabels
     * 
     */
    @Nullable
    public Boolean topLabels = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * @see attribute link
     * 
     */
    @Nullable
    public Boolean link = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * No type check here; an element that isValidateMember rejects is still stored and later
     * written.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    public boolean isValidateMember(OfficeElement member) {
        Class<CT_DataRefs> clazz0 = CT_DataRefs.class;
        if (clazz0.isInstance(member)) {
            return true;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement parent, XmlSerializer w, String tagName) {
        try {
            CT_DataConsolidate o = (CT_DataConsolidate) parent;

            w.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            {
                // function is a free String, and whatever text it holds, such as the default
                // "sum", is written as given, with the serializer escaping it for XML.
                w.attribute("", "function", o.function.toString());
                w.attribute("", "startLabels", o.startLabels.toString());
                w.attribute("", "leftLabels", o.leftLabels.toString());
                w.attribute("", "topLabels", o.topLabels.toString());
                w.attribute("", "link", o.link.toString());
                Iterator<OfficeElement> i = o.getMembers();
                for (; i.hasNext(); ) {
                    OfficeElement e = i.next();
                    e.serialize(e, w, e.getTagName());
                }
            }
            // Skipped when anything above throws, which leaves the element unterminated in the
            // output.
            w.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
        }
        catch (Exception e) {
            System.err.println("CT_DataConsolidate");
            System.err.println(e);
        }
    }

}
