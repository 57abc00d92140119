/*
 * Models a 2D transform whose off and ext fields mirror the last CT_Point2D and CT_PositiveSize2D
 * appended. Output is driven by the member list, not by those fields: serialize writes the
 * optional rot, flipH and flipV attributes, then every member in append order under its own tag
 * name. Assigning off or ext directly therefore does not add them to the output.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 2D transform with an offset and an extent.
 *
 */
@NotThreadSafe
public class CT_Transform2D extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Set by appendMember; serialize does not read it.
     */
    public CT_Point2D off;

    public CT_PositiveSize2D ext;

    @Nullable
    public String flipH;

    @Nullable
    public String flipV;

    /**
     * Written with Long.toString, so a value of 5400000 appears as the text 5400000.
     */
    @Nullable
    public Long rot;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement item) {
        members.add(item);

        // A second CT_Point2D replaces off but also stays in the list; for example, appending two
        // points leaves off pointing at the second while serialize writes both.
        if (CT_Point2D.class.isInstance(item)) {
            this.off = (CT_Point2D) item;
        }

        else if (CT_PositiveSize2D.class.isInstance(item)) {
            this.ext = (CT_PositiveSize2D) item;
        }

    }

    public boolean isValidateMember(OfficeElement member) {
        boolean ret=false;
        if (CT_Point2D.class.isInstance(member)==true)
            ret=true;
        else if (CT_PositiveSize2D.class.isInstance(member)==true)
            ret=true;

        return ret;
    }

    /**
     * Uses the drawing namespace, like the other elements here; rot, flipH and flipV are written
     * as attributes when set.
     */
    @Override
    public void serialize(OfficeElement o, XmlSerializer s, String elementName) {
        try {
            CT_Transform2D me = (CT_Transform2D) o;

            s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
            if (me.rot != null) s.attribute("", "rot", me.rot.toString());
            // flipH and flipV are written as given, with no conversion.
            if (me.flipH != null) s.attribute("", "flipH", me.flipH);
            if (me.flipV != null) s.attribute("", "flipV", me.flipV);

            // write the subelements --
            java.util.Iterator it = me.getMembers();
            while (it.hasNext()) {
                OfficeElement ooxe = (OfficeElement) it.next();
                ooxe.serialize(ooxe, s, ooxe.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
        } catch (Exception e) {
            System.err.println("CT_Transform2D");
            System.err.println(e);
        }

    }

}
