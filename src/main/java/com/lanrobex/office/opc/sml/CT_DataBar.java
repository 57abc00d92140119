/*
 * Describes a data bar as three defaulted attribute fields plus child elements that
 * isValidateMember limits to CT_Cfvo and CT_Color. serialize writes minLength, maxLength and
 * showValue, then each child in the order appended, all inside one SpreadsheetML element.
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

@NotThreadSafe
public class CT_DataBar extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * @see attribute minLength
     * 
     */
    @Nullable
    public Long minLength = ITypeFormatter.LongFormatter.valueOf("10");
    /**
     * @see attribute maxLength
     * 
     */
    @Nullable
    public Long maxLength = ITypeFormatter.LongFormatter.valueOf("90");
    /**
     * @see attribute showValue
     * 
     */
    @Nullable
    public Boolean showValue = ITypeFormatter.BooleanFormatter.valueOf("true");
    /**
     * Children keep append order, which is the only ordering serialize applies; nothing here
     * places CT_Cfvo entries before CT_Color entries.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Either accepted type, or a subclass of it, returns true; null and every other element return
     * false.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<CT_Cfvo> clazz0 = CT_Cfvo.class;
        if (clazz0.isInstance(member)) {
            return true;
        }
        if (CT_Color.class.isInstance(member)) {
            return true;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement parent, XmlSerializer w, String tagName) {
        try {
            CT_DataBar o = (CT_DataBar) parent;

            w.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            {
                // All three attributes are written unconditionally, so setting any of these fields
                // to null throws here, and the catch below only prints it.
                w.attribute("", "minLength", o.minLength.toString());
                w.attribute("", "maxLength", o.maxLength.toString());
                w.attribute("", "showValue", o.showValue.toString());
                Iterator<OfficeElement> i = o.getMembers();
                for (; i.hasNext(); ) {
                    OfficeElement e = i.next();
                    e.serialize(e, w, e.getTagName());
                }
            }
            w.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
        }
        catch (Exception e) {
            System.err.println("CT_DataBar");
            System.err.println(e);
        }
    }

}
