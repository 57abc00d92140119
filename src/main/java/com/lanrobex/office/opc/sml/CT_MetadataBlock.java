/*
 * Holds CT_MetadataRecord children and writes them inside one SpreadsheetML element with no
 * attributes. serialize opens the tag given by styleId, delegates to each child's serialize with
 * the child's own tag name, and closes the tag; a failure is printed and swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_MetadataBlock extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private java.util.List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_MetadataBlock() {
        
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * Returns true only for CT_MetadataRecord or a subclass; null gives false.
     */
    public boolean isValidateMember(OfficeElement e) {
        if (CT_MetadataRecord.class.isInstance(e)) {
            return true;
        }
        return false;
    }
    
    
    @Override
    public void serialize(OfficeElement e, org.xmlpull.v1.XmlSerializer s,String styleId) {
            try {
                org.xmlpull.v1.XmlSerializer serializer = s;
                CT_MetadataBlock element = (CT_MetadataBlock)e;

                serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
                // Children are written in append order. A CT_MetadataRecord child rethrows its
                // errors as RuntimeException, which the catch block here then prints and swallows.
                Iterator<OfficeElement> childs = element.getMembers();
                while (childs.hasNext()) {
                    OfficeElement child = childs.next();
                    child.serialize(child, s,child.getTagName());
                }
                serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
            } catch (Exception ex) {
                System.err.println("CT_MetadataBlock");
                System.err.println(ex);
            }
        
    }    
    
}
