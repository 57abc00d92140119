/*
 * Holds a DrawingML table background style element as an ordered list of children, with no
 * attributes. appendMember stores any element. isValidateMember accepts fill properties, style
 * matrix references and effect properties. serialize writes each stored child in insertion order
 * under its own tag name, wrapped in a start and end tag named by the ns argument.
 */
package com.lanrobex.office.opc.dml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_TableBackgroundStyle extends
        com.lanrobex.office.opc.OfficeElement {
    private static final long serialVersionUID = -1L;

    public Iterator<com.lanrobex.office.opc.OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(com.lanrobex.office.opc.OfficeElement member) {
        this.members.add(member);
    }

    /**
     * member.getClass() runs before the isInstance checks, so a null member throws
     * NullPointerException. Otherwise the result is true for any instance, including a subclass
     * instance, of the three listed classes.
     */
    public boolean isValidateMember(
            com.lanrobex.office.opc.OfficeElement member) {
        Class<? extends com.lanrobex.office.opc.OfficeElement> clz = member
                .getClass();
        if (com.lanrobex.office.opc.dml.CT_FillProperties.class
                .isInstance(member)) {
            return true;
        }
        if (com.lanrobex.office.opc.dml.CT_StyleMatrixReference.class
                .isInstance(member)) {
            return true;
        }
        if (com.lanrobex.office.opc.dml.CT_EffectProperties.class
                .isInstance(member)) {
            return true;
        }
        if (com.lanrobex.office.opc.dml.CT_StyleMatrixReference.class
                .isInstance(member)) {
            return true;
        }
        return false;
    }

    // private fields
    @Nonnull
    private List<com.lanrobex.office.opc.OfficeElement> members = new LinkedList<com.lanrobex.office.opc.OfficeElement>();


    /**
     * Any exception, such as particle not being a CT_TableBackgroundStyle, is printed to standard
     * error and swallowed.
     */
    @Override
    public void serialize(com.lanrobex.office.opc.OfficeElement particle,
                          org.xmlpull.v1.XmlSerializer s, String ns) {
        try {
            CT_TableBackgroundStyle instance = (CT_TableBackgroundStyle) particle;

            s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
                    ns);



            Iterator<com.lanrobex.office.opc.OfficeElement> iter = instance.getMembers();
            while (iter.hasNext()) {
                com.lanrobex.office.opc.OfficeElement elem = iter.next();
                elem.serialize(elem, s, elem.getTagName());
            }

            s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
                    ns);

        } catch (Exception e) {
            System.err.println("CT_TableBackgroundStyle");
            System.err.println(e);
        }
    }


}
