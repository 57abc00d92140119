package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Tile information for a fill.
 *
 */
@NotThreadSafe
public class CT_TileInfoProperties extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nullable
    public String algn;

    @Nullable
    public String flip;

    @Nullable
    public String sx;

    @Nullable
    public String sy;

    @Nullable
    public String tx;

    @Nullable
    public String ty;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement item) {
        members.add(item);
    }

    /**
     * Always returns false; this element carries only attributes.
     */
    public boolean isValidateMember(OfficeElement member) {
        boolean ret=false;
        Class aclass = member.getClass();
        // no subelements for this element

        return ret;
    }

    /**
     * Attributes are written in the order tx, ty, sx, sy, flip, algn.
     * Every field defaults to null; attributes that are unset are omitted.
     */
    @Override
    public void serialize(OfficeElement o, XmlSerializer s, String elementName) {
        try {
            CT_TileInfoProperties me = (CT_TileInfoProperties) o;

            s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);

            // attribute tx
            if (me.tx != null) s.attribute("", "tx", me.tx.toString());

            // attribute ty
            if (me.ty != null) s.attribute("", "ty", me.ty.toString());

            // attribute sx
            if (me.sx != null) s.attribute("", "sx", me.sx.toString());

            // attribute sy
            if (me.sy != null) s.attribute("", "sy", me.sy.toString());

            // attribute flip
            if (me.flip != null) s.attribute("", "flip", me.flip.toString());

            // attribute algn
            if (me.algn != null) s.attribute("", "algn", me.algn.toString());

            // write the subelements --
            java.util.Iterator it = me.getMembers();
            while (it.hasNext()) {
                OfficeElement ooxe = (OfficeElement) it.next();
                ooxe.serialize(ooxe, s, ooxe.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
        } catch (Exception e) {
            // The catch hides any failure from the caller; only stderr shows it.
            System.err.println("CT_TileInfoProperties");
            System.err.println(e);
        }

    }

}
