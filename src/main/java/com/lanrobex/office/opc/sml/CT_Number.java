package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import olivejavax.oliveannotation.Nonnull;
import olivejavax.oliveannotation.Nullable;
import olivejavax.oliveannotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * (Value) This element represents an object with a numeric value.
 */
@NotThreadSafe
public class CT_Number extends OfficeElement {

	private static final long serialVersionUID = -1L;

    /**
     * All attributes except the four boolean flags start null and must be assigned before
     * serialize.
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

    @Nullable
    public Boolean i = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean un = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean st = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean b = ITypeFormatter.BooleanFormatter.valueOf("false");

    /**
     * v holds the numeric value. It is written first, using Double.toString, for example 1.0E10
     * for ten billion.
     */
    @Nonnull
    public Double v;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Accepts CT_Tuples and CT_X children, the same rule as CT_Missing.
     */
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
			CT_Number e =  (CT_Number) o;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Every attribute is emitted unconditionally; a null optional field throws
			// NullPointerException.
			serializer.attribute("", "v", e.v.toString());
			serializer.attribute("", "u", e.u.toString());
			serializer.attribute("", "f", e.f.toString());
			serializer.attribute("", "c", e.c.toString());
			serializer.attribute("", "cp", e.cp.toString());
			serializer.attribute("", "in", e.in.toString());
			serializer.attribute("", "bc", e.bc.toString());
			serializer.attribute("", "fc", e.fc.toString());
			serializer.attribute("", "i", e.i.toString());
			serializer.attribute("", "un", e.un.toString());
			serializer.attribute("", "st", e.st.toString());
			serializer.attribute("", "b", e.b.toString());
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
			System.err.println("CT_Number");
			System.err.println(e);
		}
	}
}
