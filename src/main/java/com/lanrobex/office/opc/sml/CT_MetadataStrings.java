/*
 * Collects CT_XStringElement children and writes them inside one SpreadsheetML element with a
 * count attribute. serialize writes count, each child in append order under its own tag name, and
 * the end tag; any failure is printed and swallowed.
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
public class CT_MetadataStrings extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private java.util.List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_MetadataStrings() {
        
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement e) {
        members.add(e);
    }

    public boolean isValidateMember(OfficeElement e) {
        // isInstance also accepts subclasses and returns false for null.
        if (CT_XStringElement.class.isInstance(e)) {
            return true;
        }
        return false;
    }
    
    
    /**
     * Initialised from ITypeFormatter parsing "0" and not updated by appendMember, so the written
     * count reflects only what the caller sets.
     */
    @Nullable public java.lang.Long count = ITypeFormatter.LongFormatter.valueOf("0");
    @Override
    public void serialize(OfficeElement e, org.xmlpull.v1.XmlSerializer s,String styleId) {
            try {
                org.xmlpull.v1.XmlSerializer serializer = s;
                CT_MetadataStrings element = (CT_MetadataStrings)e;

                serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
                // No null check: a count set to null throws here, after the start tag is written,
                // and the catch block leaves that tag open.
                serializer.attribute("", "count", element.count.toString());
                Iterator<OfficeElement> childs = element.getMembers();
                while (childs.hasNext()) {
                    OfficeElement child = childs.next();
                    child.serialize(child, s,child.getTagName());
                }
                serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
            } catch (Exception ex) {
                System.err.println("CT_MetadataStrings");
                System.err.println(ex);
            }
        
    }    
    
}
