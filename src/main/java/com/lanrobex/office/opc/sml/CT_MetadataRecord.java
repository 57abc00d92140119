/*
 * Models a record carrying two numeric attributes, t and v, and writes it as a SpreadsheetML
 * element followed by any appended children. Unlike catching containers such as CT_MetadataBlock,
 * its serialize rethrows failures wrapped in RuntimeException. A missing attribute therefore
 * reaches the caller, though a parent that catches exceptions will swallow it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_MetadataRecord extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private java.util.List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_MetadataRecord() {
        
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * Always false; e.getClass() makes a null argument throw NullPointerException.
     */
    public boolean isValidateMember(OfficeElement e) {
        e.getClass();
        return false;
    }
    /**
     * Written as decimal text through Long.toString; for example, t = 1 and v = 0 give t="1"
     * v="0".
     */
    public @Nonnull java.lang.Long t;
	public @Nonnull java.lang.Long v;

    
    /**
     * t is written before v. Both have no default, so an unset field throws while the start tag is
     * open. The error is printed and rethrown to the caller, and output stops there.
     */
    @Override
    public void serialize(OfficeElement e, org.xmlpull.v1.XmlSerializer s,String styleId) {
            try {
                org.xmlpull.v1.XmlSerializer serializer = s;
                CT_MetadataRecord element = (CT_MetadataRecord)e;

                serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
                serializer.attribute("", "t", element.t.toString());
                serializer.attribute("", "v", element.v.toString());
                Iterator<OfficeElement> childs = element.getMembers();
                while (childs.hasNext()) {
                    OfficeElement child = childs.next();
                    child.serialize(child, s,child.getTagName());
                }
                serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
            } catch (Exception ex) {
                System.err.println("CT_MetadataRecord");
                System.err.println(ex);
                // Wrapping keeps the original exception as the cause. A caller such as
                // CT_MetadataBlock.serialize catches it and only prints it.
                throw new RuntimeException(ex);
            }
        
    }
    
}
