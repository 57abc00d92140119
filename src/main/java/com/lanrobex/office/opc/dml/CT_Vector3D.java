/*
 * Models an element with three required string attributes, dx, dy and dz, and no valid child
 * types. serialize writes the start tag in the DrawingML main namespace, the three attributes in
 * that order, any appended members, then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 3D vector.
 *
 */
@NotThreadSafe
public class CT_Vector3D extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * None of dx, dy and dz has a default, so each must be assigned before serialize. A null one
     * throws, and the catch reports it on standard error without the end tag being written.
     */
    @Nonnull
    public String dx;

    @Nonnull
    public String dy;

    @Nonnull
    public String dz;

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
        // no members for this container

        return ret;
    }

    @Override
    public void serialize(OfficeElement o, XmlSerializer s, String elementName) {
        try {
            CT_Vector3D me = (CT_Vector3D) o;

            s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);

            // attribute dx
            s.attribute("", "dx", me.dx.toString());

            // attribute dy
            s.attribute("", "dy", me.dy.toString());

            // attribute dz
            s.attribute("", "dz", me.dz.toString());

            // write the subelements --
            java.util.Iterator it = me.getMembers();
            // Members appended even though isValidateMember returns false for them are still
            // written here.
            while (it.hasNext()) {
                OfficeElement ooxe = (OfficeElement) it.next();
                ooxe.serialize(ooxe, s, ooxe.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
        } catch (Exception e) {
            System.err.println("CT_Vector3D");
            System.err.println(e);
        }

    }

}
