/*
 * Holds an ordered list of child elements and writes them as one SpreadsheetML element with an
 * optional count attribute. Callers set count and call appendMember, then call serialize.
 * serialize opens the tag named by styleId, writes count, serializes each child in insertion order
 * under the child's own tag name, and closes the tag. isValidateMember accepts only
 * CT_MemberProperty instances, but appendMember does not consult it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_MemberProperties extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Children in append order; serialize writes them in exactly this order.
	 */
	@Nonnull
    private java.util.List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_MemberProperties() {
        
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * Returns true only for CT_MemberProperty or a subclass, since isInstance is used; a null
     * argument gives false.
     */
    public boolean isValidateMember(OfficeElement e) {
        if (CT_MemberProperty.class.isInstance(e)) {
            return true;
        }
        return false;
    }
    
    
    /**
     * appendMember does not update this, so the caller must set it to match the children it
     * appended.
     */
    @Nullable public java.lang.Long count;
    /**
     * Writes the element under the tag name passed in as styleId. If count is null, the count
     * attribute is omitted.
     */
    @Override
    public void serialize(OfficeElement e, org.xmlpull.v1.XmlSerializer s,String styleId) {
            try {
                org.xmlpull.v1.XmlSerializer serializer = s;
                // The cast throws ClassCastException if e is not a CT_MemberProperties; the catch
                // below handles it like any other error.
                CT_MemberProperties element = (CT_MemberProperties)e;

                serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
                if (element.count != null) {
                    serializer.attribute("", "count", element.count.toString());
                }
                Iterator<OfficeElement> childs = element.getMembers();
                while (childs.hasNext()) {
                    OfficeElement child = childs.next();
                    child.serialize(child, s,child.getTagName());
                }
                serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
            } catch (Exception ex) {
                System.err.println("CT_MemberProperties");
                System.err.println(ex);
            }
        
    }    
    
}
