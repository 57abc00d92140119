/*
 * Models an element with no attributes. Its serialize writes a start tag in the DrawingML main
 * namespace, any appended children in insertion order under their own tag names, and the end tag.
 * isValidateMember rejects every member, yet appendMember stores whatever it is given, so
 * serialize emits any child that was added.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Underline fill that follows the text fill.
 *
 */
@NotThreadSafe
public class CT_TextUnderlineFillFollowText extends OfficeElement {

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
     * Returns false whatever the member's class; a null member makes getClass throw a
     * NullPointerException.
     */
    public boolean isValidateMember(OfficeElement member) {
        boolean ret=false;
        Class aclass = member.getClass();

        // none of the members are allowed

        return ret;
    }

    @Override
    public void serialize(OfficeElement o, XmlSerializer s, String elementName) {
        try {
            CT_TextUnderlineFillFollowText me = (CT_TextUnderlineFillFollowText) o;

            s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);

            // write the subelements --
            java.util.Iterator it = me.getMembers();
            while (it.hasNext()) {
                OfficeElement ooxe = (OfficeElement) it.next();
                ooxe.serialize(ooxe, s, ooxe.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
        } catch (Exception e) {
            // An exception from a child or from the serializer is printed here with the class name
            // and is not passed to the caller.
            System.err.println("CT_TextUnderlineFillFollowText");
            System.err.println(e);
        }

    }

}
