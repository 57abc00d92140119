/*
 * Models a DrawingML element whose single required attribute val is an Integer, written as its
 * decimal string. serialize opens the tag in the DrawingML main namespace, writes val, then
 * serializes each appended child in insertion order under the child's own tag name, then closes
 * the tag. isValidateMember returns false for every element, and appendMember adds whatever it is
 * given without consulting that check.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Text spacing given in points.
 * 
 * value : int
 *
 */
@NotThreadSafe
public class CT_TextSpacingPoint extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Must be set before serialize runs; a null val makes toString throw, and the catch below
     * prints that to standard error instead of passing it on.
     */
    @Nonnull
    public Integer val;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement item) {
        members.add(item);
    }

    public boolean isValidateMember(OfficeElement member) {
        boolean ret=false;
        Class aclass = member.getClass();
        return ret;
    }

    @Override
    public void serialize(OfficeElement o, XmlSerializer s, String elementName) {
        try {
            CT_TextSpacingPoint me = (CT_TextSpacingPoint) o;

            s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);

            // attribute val
            s.attribute("", "val", me.val.toString());

            // write the subelements --
            java.util.Iterator it = me.getMembers();
            while (it.hasNext()) {
                OfficeElement ooxe = (OfficeElement) it.next();
                ooxe.serialize(ooxe, s, ooxe.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
        } catch (Exception e) {
            System.err.println("CT_TextSpacingPoint");
            System.err.println(e);
        }

    }

}
