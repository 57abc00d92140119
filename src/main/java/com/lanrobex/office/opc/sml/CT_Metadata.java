/*
 * Acts as a container for metadata parts and writes them as a single SpreadsheetML element with no
 * attributes of its own. isValidateMember lists the child types it accepts, while appendMember
 * stores children without checking them. serialize writes the children in the order they were
 * appended, each under the tag name it reports.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_Metadata extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private java.util.List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_Metadata() {
        
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * Accepts CT_MetadataTypes, CT_MetadataStrings, CT_MdxMetadata, CT_FutureMetadata,
     * CT_MetadataBlocks and CT_ExtensionList, plus their subclasses; anything else, including
     * null, yields false.
     */
    public boolean isValidateMember(OfficeElement e) {
        if (CT_MetadataTypes.class.isInstance(e)) {
            return true;
        }
        if (CT_MetadataStrings.class.isInstance(e)) {
            return true;
        }
        if (CT_MdxMetadata.class.isInstance(e)) {
            return true;
        }
        if (CT_FutureMetadata.class.isInstance(e)) {
            return true;
        }
        if (CT_MetadataBlocks.class.isInstance(e)) {
            return true;
        }
        if (CT_MetadataBlocks.class.isInstance(e)) {
            return true;
        }
        if (CT_ExtensionList.class.isInstance(e)) {
            return true;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement e, org.xmlpull.v1.XmlSerializer s,String styleId) {
            try {
                org.xmlpull.v1.XmlSerializer serializer = s;
                CT_Metadata element = (CT_Metadata)e;

                serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
                // Child order is whatever the caller appended; nothing here sorts the children
                // into a schema order.
                Iterator<OfficeElement> childs = element.getMembers();
                while (childs.hasNext()) {
                    OfficeElement child = childs.next();
                    child.serialize(child, s,child.getTagName());
                }
                serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
            } catch (Exception ex) {
                System.err.println("CT_Metadata");
                System.err.println(ex);
            }
        
    }
}
