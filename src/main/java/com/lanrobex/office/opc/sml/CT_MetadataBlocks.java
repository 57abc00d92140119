/*
 * Collects CT_MetadataBlock children and writes them inside one SpreadsheetML element with a count
 * attribute. The count starts from a parsed default and is written as set, never recomputed from
 * the children. serialize writes the attribute, then each child in order under its own tag name,
 * then closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_MetadataBlocks extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private java.util.List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_MetadataBlocks() {
        
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement e) {
        members.add(e);
    }

    public boolean isValidateMember(OfficeElement e) {
        // isInstance also accepts subclasses and returns false for null.
        if (CT_MetadataBlock.class.isInstance(e)) {
            return true;
        }
        return false;
    }
    
    
    /**
     * Initialised from ITypeFormatter parsing "0", so count is written even when no caller sets
     * it. Setting it to null makes count.toString() throw, which is printed and swallowed with the
     * start tag left open. Three appended blocks still give whatever count holds unless the caller
     * sets it to 3.
     */
    @Nullable public java.lang.Long count = ITypeFormatter.LongFormatter.valueOf("0");
    @Override
    public void serialize(OfficeElement e, org.xmlpull.v1.XmlSerializer s,String styleId) {
            try {
                org.xmlpull.v1.XmlSerializer serializer = s;
                CT_MetadataBlocks element = (CT_MetadataBlocks)e;

                serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
                serializer.attribute("", "count", element.count.toString());
                Iterator<OfficeElement> childs = element.getMembers();
                while (childs.hasNext()) {
                    OfficeElement child = childs.next();
                    child.serialize(child, s,child.getTagName());
                }
                serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
            } catch (Exception ex) {
                System.err.println("CT_MetadataBlocks");
                System.err.println(ex);
            }
        
    }    
    
}
