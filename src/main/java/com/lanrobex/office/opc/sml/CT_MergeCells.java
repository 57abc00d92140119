/*
 * Collects CT_MergeCell entries and writes them inside one element carrying a count attribute,
 * using a null namespace like CT_MergeCell. serialize writes count, then each child in append
 * order under its own tag name, then closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_MergeCells extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private java.util.List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_MergeCells() {
        
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement e) {
        members.add(e);
    }

    public boolean isValidateMember(OfficeElement e) {
        // isInstance also accepts subclasses and returns false for null.
        if (CT_MergeCell.class.isInstance(e)) {
            return true;
        }
        return false;
    }
    
    
    /**
     * Starts null and is not updated by appendMember. serialize calls count.toString() without a
     * check, so the caller must set it before serializing, or a NullPointerException is printed
     * and swallowed with the start tag left open.
     */
    @Nullable public java.lang.Long count;
    @Override
    public void serialize(OfficeElement e, org.xmlpull.v1.XmlSerializer s,String styleId) {
            try {
                org.xmlpull.v1.XmlSerializer serializer = s;
                CT_MergeCells element = (CT_MergeCells)e;

                serializer.startTag(null, styleId);
                serializer.attribute("", "count", element.count.toString());
                Iterator<OfficeElement> childs = element.getMembers();
                while (childs.hasNext()) {
                    OfficeElement child = childs.next();
                    child.serialize(child, s,child.getTagName());
                }
                serializer.endTag(null, styleId);
            } catch (Exception ex) {
                System.err.println("CT_MergeCells");
                System.err.println(ex);
            }
        
    }    
    
}
