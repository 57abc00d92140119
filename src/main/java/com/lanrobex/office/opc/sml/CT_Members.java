/*
 * Groups child elements and writes them as one SpreadsheetML element with count and level
 * attributes; isValidateMember accepts only CT_Member instances. serialize starts the tag named by
 * styleId, writes both attributes, emits each child in append order using the child's own tag
 * name, and ends the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_Members extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private java.util.List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_Members() {
        
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement e) {
        members.add(e);
    }

    public boolean isValidateMember(OfficeElement e) {
        // isInstance also accepts subclasses of CT_Member and returns false for null.
        if (CT_Member.class.isInstance(e)) {
            return true;
        }
        return false;
    }
    
    
    /**
     * Both default to null, and serialize calls toString on each without checking. Leaving either
     * unset throws NullPointerException, which the catch block prints and swallows, leaving the
     * start tag open.
     */
    @Nullable public java.lang.Long count;
    @Nullable public java.lang.Long level;
    @Override
    public void serialize(OfficeElement e, org.xmlpull.v1.XmlSerializer s,String styleId) {
            try {
                org.xmlpull.v1.XmlSerializer serializer = s;
                CT_Members element = (CT_Members)e;

                serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
                serializer.attribute("", "count", element.count.toString());
                serializer.attribute("", "level", element.level.toString());
                Iterator<OfficeElement> childs = element.getMembers();
                while (childs.hasNext()) {
                    OfficeElement child = childs.next();
                    child.serialize(child, s,child.getTagName());
                }
                serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
            } catch (Exception ex) {
                System.err.println("CT_Members");
                System.err.println(ex);
            }
        
    }    
    
}
