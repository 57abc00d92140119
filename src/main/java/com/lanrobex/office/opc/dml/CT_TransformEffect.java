/*
 * Models an effect element with six attributes, each given a default at construction by parsing a
 * literal through ITypeFormatter: "100%" for sx and sy, and "0" for kx, ky, tx and ty. serialize
 * writes the start tag in the DrawingML main namespace, then all six attributes in the fixed order
 * sx, sy, kx, ky, tx, ty, then any appended members and the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Transform effect.
 *
 */
@NotThreadSafe
public class CT_TransformEffect extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * kx and ky are Integers written in decimal via toString; the other four attributes are
     * Strings written as stored.
     */
    @Nullable
    public Integer kx=ITypeFormatter.IntegerFormatter.valueOf("0");

    @Nullable
    public Integer ky=ITypeFormatter.IntegerFormatter.valueOf("0");

    @Nullable
    public String sx=ITypeFormatter.StringFormatter.valueOf("100%");

    @Nullable
    public String sy=ITypeFormatter.StringFormatter.valueOf("100%");

    @Nullable
    public String tx=ITypeFormatter.StringFormatter.valueOf("0");

    @Nullable
    public String ty=ITypeFormatter.StringFormatter.valueOf("0");

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement item) {
        members.add(item);
    }

    /**
     * Returns false for every member; appendMember still stores whatever it receives.
     */
    public boolean isValidateMember(OfficeElement member) {
        boolean ret=false;
        Class aclass = member.getClass();
        // no members for this class

        return ret;
    }

    @Override
    public void serialize(OfficeElement o, XmlSerializer s, String elementName) {
        try {
            CT_TransformEffect me = (CT_TransformEffect) o;

            // Every attribute is written without a null check, so each field must be non-null. A
            // single null field throws, the catch prints it, and serialize returns without writing
            // the end tag.
            s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);

            // attribute sx
            s.attribute("", "sx", me.sx.toString());

            // attribute sy
            s.attribute("", "sy", me.sy.toString());

            // attribute kx
            s.attribute("", "kx", me.kx.toString());

            // attribute ky
            s.attribute("", "ky", me.ky.toString());

            // attribute tx
            s.attribute("", "tx", me.tx.toString());

            // attribute ty
            s.attribute("", "ty", me.ty.toString());

            // write the subelements --
            java.util.Iterator it = me.getMembers();
            while (it.hasNext()) {
                OfficeElement ooxe = (OfficeElement) it.next();
                ooxe.serialize(ooxe, s, ooxe.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
        } catch (Exception e) {
            System.err.println("CT_TransformEffect");
            System.err.println(e);
        }

    }

}
