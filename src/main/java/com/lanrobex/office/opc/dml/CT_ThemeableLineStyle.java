/*
 * Models a line style holder whose accepted children, going by isValidateMember, are
 * CT_LineProperties and CT_StyleMatrixReference. serialize writes a start tag in the DrawingML
 * main namespace with no attributes, then each appended member in insertion order under its own
 * tag name, then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Line style given either as line properties or as a style matrix reference.
 *
 */
@NotThreadSafe
public class CT_ThemeableLineStyle extends OfficeElement {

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
     * Returns true for an instance of either class or a subclass of one, and false otherwise,
     * including for null. appendMember does not call it, so a caller that wants the restriction
     * must check first.
     */
    public boolean isValidateMember(OfficeElement me) {
        boolean ret=false;
        if (CT_LineProperties.class.isInstance(me)==true)
            ret=true;
        else if (CT_StyleMatrixReference.class.isInstance(me)==true)
            ret=true;

        return ret;
    }

    @Override
    public void serialize(OfficeElement o, XmlSerializer s, String elementName) {
        try {
            CT_ThemeableLineStyle me = (CT_ThemeableLineStyle) o;

            s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);

            // write the subelements --
            java.util.Iterator it = me.getMembers();
            // The order of output matches the order of the appendMember calls.
            while (it.hasNext()) {
                OfficeElement ooxe = (OfficeElement) it.next();
                ooxe.serialize(ooxe, s, ooxe.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
        } catch (Exception e) {
            System.err.println("CT_ThemeableLineStyle");
            System.err.println(e);
        }

    }

}
