/*
 * Represents one merged-cell entry and writes it as an element with a ref attribute and a null
 * namespace on the tag. Callers set ref. serialize then opens the styleId tag, adds ref when
 * present, writes any appended children, and closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_MergeCell extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private java.util.List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_MergeCell() {
        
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
    public @Nonnull java.lang.String ref;
    
    @Override
    public void serialize(OfficeElement e, org.xmlpull.v1.XmlSerializer s,String styleId) {
            try {
                org.xmlpull.v1.XmlSerializer serializer = s;
                CT_MergeCell element = (CT_MergeCell)e;

                // The tag is started with a null namespace, unlike the SpreadsheetML types in this
                // package that pass the main namespace URI; endTag must use the same null to
                // match.
                serializer.startTag(null, styleId);
                if(ref!=null)
                {
                	serializer.attribute("", "ref", element.ref.toString());
                }
                Iterator<OfficeElement> childs = element.getMembers();
                while (childs.hasNext()) {
                    OfficeElement child = childs.next();
                    child.serialize(child, s,child.getTagName());
                }
                serializer.endTag(null, styleId);
            } catch (Exception ex) {
                // Errors are printed with the class name and swallowed, so the caller is not told
                // that the element may be incomplete.
                System.err.println("CT_MergeCell");
                System.err.println(ex);
            }
        
    }
}
