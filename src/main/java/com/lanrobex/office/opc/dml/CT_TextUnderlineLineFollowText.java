/*
 * Models an attribute-less DrawingML element that reports no valid child type. serialize opens the
 * tag in the main DrawingML namespace, serializes each appended member in insertion order using
 * the member's getTagName, and closes the tag. With no members added, the result is an empty
 * element.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Underline line that follows the text line.
 *
 */
@NotThreadSafe
public class CT_TextUnderlineLineFollowText extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement item) {
        members.add(item);
    }

    /**
     * Returns false for every non-null member; a null argument throws from getClass before the
     * return is reached.
     */
    public boolean isValidateMember(OfficeElement member) {
        boolean ret=false;
        Class aclass = member.getClass();
        // no members are allowed

        return ret;
    }

    @Override
    public void serialize(OfficeElement o, XmlSerializer s, String elementName) {
        try {
            CT_TextUnderlineLineFollowText me = (CT_TextUnderlineLineFollowText) o;

            s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);

            // write the subelements --
            java.util.Iterator it = me.getMembers();
            while (it.hasNext()) {
                OfficeElement ooxe = (OfficeElement) it.next();
                ooxe.serialize(ooxe, s, ooxe.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
        } catch (Exception e) {
            // Failures are reported on standard error, with this class name first, and the method
            // then returns normally.
            System.err.println("CT_TextUnderlineLineFollowText");
            System.err.println(e);
        }

    }

}
