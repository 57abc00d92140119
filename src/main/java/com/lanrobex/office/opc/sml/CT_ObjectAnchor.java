/*
 * Describes an object anchor by its moveWithCells and sizeWithCells flags, which are false by
 * default and always written. The flags are followed by appended children, such as the
 * spreadsheetDrawing CT_Marker elements that isValidateMember accepts. Serialize prints any
 * failure instead of rethrowing it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.spreadsheetDrawing.CT_Marker;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * (Object Anchor) Defines the position of an object.
 */
@NotThreadSafe
public class CT_ObjectAnchor extends OfficeElement {

	private static final long serialVersionUID = -1L;

    @Nullable
    public Boolean moveWithCells = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean sizeWithCells = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Returns true only for CT_Marker or its subclasses, and false for every other element.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<?> memberType = member.getClass();
        if (CT_Marker.class.isAssignableFrom(memberType)) {
            return true;
        }
        if (CT_Marker.class.isAssignableFrom(memberType)) {
            return true;
        }

        return false;
    }

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String tagName) {
		try {
			CT_ObjectAnchor e =  (CT_ObjectAnchor) o;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Both flags are written unconditionally, so nulling either one makes toString throw
			// here.
			serializer.attribute("", "moveWithCells", e.moveWithCells.toString());
			serializer.attribute("", "sizeWithCells", e.sizeWithCells.toString());
			{
				Iterator<OfficeElement> it = e.getMembers();
				OfficeElement e1 = null;
				while(it.hasNext()) {
					e1 = it.next();
					e1.serialize(e1, serializer, e1.getTagName());
				}
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}
		catch(Exception e) {
			// The error is printed and swallowed, so serialize returns normally and the caller
			// cannot tell that the element was not completed.
			System.err.println("CT_ObjectAnchor");
			System.err.println(e);
		}
	}
}
