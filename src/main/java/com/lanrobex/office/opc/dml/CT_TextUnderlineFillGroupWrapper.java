/*
 * Models an underline fill wrapper that, going by isValidateMember, may hold a no-fill, solid,
 * gradient, blip, pattern or group fill element. serialize writes an attribute-less start tag in
 * the DrawingML main namespace, then each appended member under its own tag name in insertion
 * order, then the end tag. appendMember applies neither the type check nor a one-member limit, so
 * every appended element is written.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Underline fill properties; holds one of the fill property elements.
 *
 */
@NotThreadSafe
public class CT_TextUnderlineFillGroupWrapper extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement item) {
        members.add(item);
    }

    public boolean isValidateMember(OfficeElement me) {
        boolean ret=false;
        // Tests the six fill classes in turn and stops at the first match; isInstance is false for
        // null, so a null member returns false rather than throwing.
        if (CT_NoFillProperties.class.isInstance(me)==true)
            ret=true;
        else if (CT_SolidColorFillProperties.class.isInstance(me)==true)
            ret=true;
        else if (CT_GradientFillProperties.class.isInstance(me)==true)
            ret=true;
        else if (CT_BlipFillProperties.class.isInstance(me)==true)
            ret=true;
        else if (CT_PatternFillProperties.class.isInstance(me)==true)
            ret=true;
        else if (CT_GroupFillProperties.class.isInstance(me)==true)
            ret=true;

        return ret;
    }

    @Override
    public void serialize(OfficeElement o, XmlSerializer s, String elementName) {
        try {
            CT_TextUnderlineFillGroupWrapper me = (CT_TextUnderlineFillGroupWrapper) o;

            s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);

            // no attributes

            // write the subelements --
            java.util.Iterator it = me.getMembers();
            // Each child receives itself as the object to write, so its own serialize casts it to
            // its own type.
            while (it.hasNext()) {
                OfficeElement ooxe = (OfficeElement) it.next();
                ooxe.serialize(ooxe, s, ooxe.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", elementName);
        } catch (Exception e) {
            System.err.println("CT_TextUnderlineFillGroupWrapper");
            System.err.println(e);
        }

    }

}
