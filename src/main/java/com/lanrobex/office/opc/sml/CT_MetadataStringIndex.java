/*
 * Models an index entry with a required x attribute and an s flag and writes it as a SpreadsheetML
 * element. serialize writes x, then s, without null checks, then any appended children. On failure
 * it prints the error and rethrows it wrapped in RuntimeException.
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
public class CT_MetadataStringIndex extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private java.util.List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_MetadataStringIndex() {
        
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * Always false; a null e throws NullPointerException from getClass().
     */
    public boolean isValidateMember(OfficeElement e) {
        e.getClass();
        return false;
    }
    
    
    @Nonnull public java.lang.Long x;
    /**
     * Starts from ITypeFormatter parsing "false", so s is written even if the caller never sets
     * it; setting it to null makes serialize throw.
     */
    @Nullable public java.lang.Boolean s = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Override
    public void serialize(OfficeElement e, org.xmlpull.v1.XmlSerializer s,String styleId) {
            try {
                org.xmlpull.v1.XmlSerializer serializer = s;
                CT_MetadataStringIndex element = (CT_MetadataStringIndex)e;

                serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
                // x has no default, so an unset x throws NullPointerException before s is written,
                // with the start tag already open.
                serializer.attribute("", "x", element.x.toString());
                serializer.attribute("", "s", element.s.toString());
                Iterator<OfficeElement> childs = element.getMembers();
                while (childs.hasNext()) {
                    OfficeElement child = childs.next();
                    child.serialize(child, s,child.getTagName());
                }
                serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
            } catch (Exception ex) {
                System.err.println("CT_MetadataStringIndex");
                System.err.println(ex);
                throw new RuntimeException(ex);
            }
        
    }    
    
}
