/*
 * Represents a numeric cell member and writes it as one spreadsheetml element followed by its
 * children. The required value v is written first, then only the optional attributes that are
 * non-null, then each appended child. Unlike CT_Missing, the four flags i, un, st and b are also
 * skipped when null, so nulling one removes it from the output. isValidateMember admits CT_Tuples
 * and CT_X instances.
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
 * (Value) This element represents an object with a numeric value.
 */
@NotThreadSafe
public class CT_Number extends OfficeElement {

	private static final long serialVersionUID = -1L;

    /**
     * All attributes except the four boolean flags start null; a null optional attribute is
     * omitted by serialize.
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
     * Defaults to false, so an untouched instance still writes i="false"; the same holds for un,
     * st and b. Set the field to null to leave the attribute out.
     */
    @Nullable
    public Boolean i = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean un = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean st = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean b = ITypeFormatter.BooleanFormatter.valueOf("false");

    /**
     * Required and written before every optional attribute. A null v makes serialize throw, and
     * the cause is rethrown wrapped in RuntimeException. Double.toString gives forms such as 2.0
     * or 1.0E10.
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
			// The required v attribute is always emitted; a null optional field is
			// omitted.
			serializer.attribute("", "v", e.v.toString());
			if (e.u != null) serializer.attribute("", "u", e.u.toString());
			if (e.f != null) serializer.attribute("", "f", e.f.toString());
			if (e.c != null) serializer.attribute("", "c", e.c.toString());
			if (e.cp != null) serializer.attribute("", "cp", e.cp.toString());
			if (e.in != null) serializer.attribute("", "in", e.in.toString());
			if (e.bc != null) serializer.attribute("", "bc", e.bc.toString());
			if (e.fc != null) serializer.attribute("", "fc", e.fc.toString());
			if (e.i != null) serializer.attribute("", "i", e.i.toString());
			if (e.un != null) serializer.attribute("", "un", e.un.toString());
			if (e.st != null) serializer.attribute("", "st", e.st.toString());
			if (e.b != null) serializer.attribute("", "b", e.b.toString());
			{
				// Children are written after the guarded attributes, because XmlSerializer accepts
				// no attribute after content has begun.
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
			throw new RuntimeException(e);
		}
	}
}
