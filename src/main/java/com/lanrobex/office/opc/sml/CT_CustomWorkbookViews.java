/*
 * Container that writes its CT_CustomWorkbookView children, in the order they were appended,
 * inside one SpreadsheetML element that carries no attributes. isValidateMember accepts only that
 * type, while appendMember accepts any element.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CustomWorkbookViews extends OfficeElement {
    private static final long serialVersionUID = -1L;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    public boolean isValidateMember(OfficeElement member) {
        Class<CT_CustomWorkbookView> clazz0 = CT_CustomWorkbookView.class;
        if (clazz0.isInstance(member)) {
            return true;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement parent, XmlSerializer w, String tagName) {
        try {
            // The cast relies on callers passing this object, as the child loop does with
            // e.serialize(e, ...).
            CT_CustomWorkbookViews o = (CT_CustomWorkbookViews) parent;

            w.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            {
                Iterator<OfficeElement> i = o.getMembers();
                for (; i.hasNext(); ) {
                    OfficeElement e = i.next();
                    e.serialize(e, w, e.getTagName());
                }
            }
            w.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
        }
        catch (Exception e) {
            // An error in any child ends the loop, skips the end tag, and is only printed.
            System.err.println("CT_CustomWorkbookViews");
            System.err.println(e);
        }
    }

}
