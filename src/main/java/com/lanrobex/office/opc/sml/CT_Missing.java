/*
 * Models a missing-value cell member and writes it as one spreadsheetml element followed by its
 * children. Serialize emits the seven attributes that have no default only when they are non-null,
 * always emits i, un, st and b, and then serializes each appended child in order. isValidateMember
 * admits CT_Tuples and CT_X instances, including subclasses. Failures are printed rather than
 * rethrown.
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

/**
 * (Missing Value) This element represents a missing cell member.
 */
@NotThreadSafe
public class CT_Missing extends OfficeElement {

	private static final long serialVersionUID = -1L;

    /**
     * u, f, c, cp, in, bc and fc have no default; any left null is omitted on serialize.
     */
    @Nullable
    public Boolean u;

    @Nullable
    public Boolean f;

    @Nullable
    public String c;

    @Nullable
    public Long cp;

    @Nullable
    public Long in;

    @Nullable
    public String bc;

    @Nullable
    public String fc;

    /**
     * i, un, st and b start false and are written unconditionally, so nulling one of them makes
     * serialize fail at its toString call.
     */
    @Nullable
    public Boolean i = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean un = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean st = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean b = ITypeFormatter.BooleanFormatter.valueOf("false");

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
        if (CT_Tuples.class.isAssignableFrom(memberType)) {
            return true;
        }
        if (CT_X.class.isAssignableFrom(memberType)) {
            return true;
        }

        return false;
    }

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String tagName) {
		try {
			CT_Missing e =  (CT_Missing) o;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Optional attributes without a default are written only when set.
			if (e.u != null) {
				serializer.attribute("", "u", e.u.toString());
			}
			if (e.f != null) {
				serializer.attribute("", "f", e.f.toString());
			}
			if (e.c != null) {
				serializer.attribute("", "c", e.c.toString());
			}
			if (e.cp != null) {
				serializer.attribute("", "cp", e.cp.toString());
			}
			if (e.in != null) {
				serializer.attribute("", "in", e.in.toString());
			}
			if (e.bc != null) {
				serializer.attribute("", "bc", e.bc.toString());
			}
			if (e.fc != null) {
				serializer.attribute("", "fc", e.fc.toString());
			}
			// These four are written even when false, so an untouched instance ends its attribute
			// list with i="false" un="false" st="false" b="false".
			serializer.attribute("", "i", e.i.toString());
			serializer.attribute("", "un", e.un.toString());
			serializer.attribute("", "st", e.st.toString());
			serializer.attribute("", "b", e.b.toString());
			{
				Iterator<OfficeElement> it = e.getMembers();
				OfficeElement e1 = null;
				while(it.hasNext()) {
					e1 = it.next();
					// Children come after every attribute, since XmlSerializer accepts no
					// attribute once content has begun.
					e1.serialize(e1, serializer, e1.getTagName());
				}
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}
		catch(Exception e) {
			// The exception is printed and not rethrown, so serialize returns normally to its
			// caller even when the element may have been left unclosed.
			System.err.println("CT_Missing");
			System.err.println(e);
		}
	}
}
