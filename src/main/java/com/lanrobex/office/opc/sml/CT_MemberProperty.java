/*
 * Models a SpreadsheetML element that carries member-property attributes and writes it as XML
 * through an org.xmlpull XmlSerializer. Callers set the public fields directly. serialize reads
 * them from the element passed in, writes the optional ones only when non-null, always writes
 * field, and then serializes any appended children under their own tag names. isValidateMember
 * rejects every element, though appendMember still stores whatever it is given.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_MemberProperty extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private java.util.List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_MemberProperty() {
        
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * Always returns false; e.getClass() throws NullPointerException when e is null, so a null
     * argument fails instead of returning false.
     */
    public boolean isValidateMember(OfficeElement e) {
        e.getClass();
        return false;
    }
    
    
    @Nullable public String name;
    /**
     * The three flags start from ITypeFormatter parsing "false", so unless a caller sets them to
     * null they are written on every serialize.
     */
    @Nullable public java.lang.Boolean showCell = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable public java.lang.Boolean showTip = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable public java.lang.Boolean showAsCaption = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * Optional numeric attributes with no default; each stays out of the output until a caller
     * sets it.
     */
    @Nullable public java.lang.Long nameLen;
    @Nullable public java.lang.Long pPos;
    @Nullable public java.lang.Long pLen;
    @Nullable public java.lang.Long level;
    /**
     * Required and has no default: serialize writes it without a null check, so an unset value
     * throws NullPointerException at that point.
     */
    @Nonnull public java.lang.Long field;
    /**
     * Attributes are written in a fixed order; null optional attributes are omitted. An exception
     * is caught and printed, leaving the attributes already written and an unclosed tag in the output.
     */
    @Override
    public void serialize(OfficeElement e, org.xmlpull.v1.XmlSerializer s,String styleId) {
            try {
                org.xmlpull.v1.XmlSerializer serializer = s;
                CT_MemberProperty element = (CT_MemberProperty)e;

                serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
                if (element.name != null) serializer.attribute("", "name", element.name.toString());
                if (element.showCell != null) serializer.attribute("", "showCell", element.showCell.toString());
                if (element.showTip != null) serializer.attribute("", "showTip", element.showTip.toString());
                if (element.showAsCaption != null) serializer.attribute("", "showAsCaption", element.showAsCaption.toString());
                if (element.nameLen != null) serializer.attribute("", "nameLen", element.nameLen.toString());
                if (element.pPos != null) serializer.attribute("", "pPos", element.pPos.toString());
                if (element.pLen != null) serializer.attribute("", "pLen", element.pLen.toString());
                if (element.level != null) serializer.attribute("", "level", element.level.toString());
                serializer.attribute("", "field", element.field.toString());
                // Children come after every attribute because XmlSerializer accepts attribute
                // calls only while the start tag is still open, before any content.
                Iterator<OfficeElement> childs = element.getMembers();
                while (childs.hasNext()) {
                    OfficeElement child = childs.next();
                    child.serialize(child, s,child.getTagName());
                }
                serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", styleId);
            } catch (Exception ex) {
                System.err.println("CT_MemberProperty");
                System.err.println(ex);
            }
        
    }    
    
}
