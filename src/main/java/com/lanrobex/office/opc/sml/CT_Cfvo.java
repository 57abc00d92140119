/*
 * Holds one conditional format value object, made of a required type string, an optional val and a
 * gte flag, and writes it as an element in the SpreadsheetML main namespace. gte starts from a
 * value that ITypeFormatter.BooleanFormatter parses from the string true, so it is written unless
 * a caller clears it to null. Children follow the attributes in append order, and isValidateMember
 * accepts only CT_ExtensionList among them.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Cfvo extends OfficeElement {
    private static final long serialVersionUID = -1L;
    /**
     * type must be set before serialize is called; a null value throws inside the try, and the
     * error is only printed.
     */
    @Nonnull
    public String type;

    @Nullable
    public String val;
    
    @Nullable
    public Boolean gte = ITypeFormatter.BooleanFormatter.valueOf("true");

    /**
     * The iterator runs over the internal list itself, so calling remove through it changes this
     * element's children.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember( OfficeElement officeElement) {
        members.add(officeElement);
    }

    public boolean isValidateMember(OfficeElement officeElement) {
        if (CT_ExtensionList.class.isInstance(officeElement)) return true;
        return false;
    }

    @Nonnull
    private List<OfficeElement> members = new LinkedList <OfficeElement>();
    public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String n)
    {
        try {
            CT_Cfvo _e = (CT_Cfvo)o;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
            // Attributes are written in the order type, val, gte; val and gte are written only
            // when set.
            xmlSerializer.attribute("", "type", _e.type.toString());
            if (_e.val != null) xmlSerializer.attribute("", "val", _e.val.toString());
            if (_e.gte != null) xmlSerializer.attribute("", "gte", _e.gte.toString());
            Iterator<OfficeElement> iterator = _e.getMembers();
            while(iterator.hasNext())
            {
                OfficeElement child = iterator.next();
                // Children write themselves under their own tag names, after all attributes, as
                // XML requires.
                child.serialize(child, xmlSerializer,child.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", n);
        } catch (Exception e) {
            System.err.println("CT_Cfvo");
            System.err.println(e);
        }
    }
}
