/*
 * Collection element for number formats. It writes a count attribute and then each appended child,
 * with both tags using a null namespace. isValidateMember admits CT_NumFmt and its subclasses.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Number Formats
 */
@NotThreadSafe
public class CT_NumFmts extends OfficeElement {

	private static final long serialVersionUID = -1L;

    /**
     * Has no default, yet serialize writes it unconditionally, so it must be set before
     * serializing. It is not computed from members: with two CT_NumFmt children, the caller sets
     * count to 2.
     */
    @Nullable
    public Long count;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    public boolean isValidateMember(OfficeElement member) {
        Class<?> memberType = member.getClass();
        if (CT_NumFmt.class.isAssignableFrom(memberType)) {
            return true;
        }

        return false;
    }

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String tagName) {
		try {
			CT_NumFmts e =  (CT_NumFmts) o;
			serializer.startTag(null, tagName);
			serializer.attribute("", "count", e.count.toString());
			{
				Iterator<OfficeElement> it = e.getMembers();
				OfficeElement e1 = null;
				while(it.hasNext()) {
					e1 = it.next();
					e1.serialize(e1, serializer, e1.getTagName());
				}
			}
			serializer.endTag(null, tagName);
		}
		catch(Exception e) {
			System.err.println("CT_NumFmts");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
