/*
 * Models an element that carries a string value v, optional flags and style-like attributes, and
 * children of CT_Tuples and CT_X types. Fields are set directly and children are appended in
 * order. serialize writes v first, then the null-checked optional attributes, then the four flags
 * i, un, st and b, then each child.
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
public class CT_String extends OfficeElement
{
	
	private static final long serialVersionUID = -1L;
	/**
	 * Required value; serialize calls toString on it without a check, so it must be set before
	 * serializing.
	 */
	@Nonnull
	public String v;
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
	 * i, un, st and b start from the string default "false" via ITypeFormatter and are written
	 * unconditionally. Setting any of them to null makes serialize fail inside its try.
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

	/**
	 * Accepts CT_Tuples and CT_X members, including subclasses since isInstance is used;
	 * everything else returns false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		//tpls
		if(CT_Tuples.class.isInstance(member)){
			return true;
		}
		//x
		if(CT_X.class.isInstance(member)){
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement of, XmlSerializer sz, String tagName) {
		try {
			CT_String cellfnc = (CT_String)of;//valide the type of this officeElement
			sz.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
			// u, f, c, cp, in, bc and fc start out null and are written only when set.
			sz.attribute("", "v", cellfnc.v.toString());
			if (cellfnc.u != null) sz.attribute("", "u", cellfnc.u.toString());
			if (cellfnc.f != null) sz.attribute("", "f", cellfnc.f.toString());
			if (cellfnc.c != null) sz.attribute("", "c", cellfnc.c.toString());
			if (cellfnc.cp != null) sz.attribute("", "cp", cellfnc.cp.toString());
			if (cellfnc.in != null) sz.attribute("", "in", cellfnc.in.toString());
			if (cellfnc.bc != null) sz.attribute("", "bc", cellfnc.bc.toString());
			if (cellfnc.fc != null) sz.attribute("", "fc", cellfnc.fc.toString());
			sz.attribute("", "i", cellfnc.i.toString());
			sz.attribute("", "un", cellfnc.un.toString());
			sz.attribute("", "st", cellfnc.st.toString());
			sz.attribute("", "b", cellfnc.b.toString());
			//serialize tpls & x
			Iterator<OfficeElement> tempIterator = cellfnc.getMembers();
			OfficeElement tempOEle = null;
			while (tempIterator.hasNext()){
				tempOEle = tempIterator.next();
				// Each child picks its own tag through getTagName and is passed itself as the
				// element to write.
				tempOEle.serialize(tempOEle, sz, tempOEle.getTagName());
			}
			sz.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
		} catch (Exception e) {
			// Failures are printed with the class name and not rethrown.
			System.err.println("CT_String");
			System.err.println(e);
		}
	}
}
