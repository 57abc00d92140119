/*
 * Models a tuple element: ten scalar attributes plus CT_MetadataStringIndex children, written as
 * one spreadsheetml element. serialize writes c, then each of ct, si, fi, bc and fc only when it
 * is non-null, then the flags i, u, st and b, then each child under its own tag name in the order
 * appended.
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
 * Element with ten attributes; c and the four flags have defaults and are always written, while
 * ct, si, fi, bc and fc start as null and are written only when set.
 */
@NotThreadSafe
public class CT_MdxTuple extends OfficeElement {

	private static final long serialVersionUID = -1L;


	/**
	 * c starts from the formatter's reading of "0" and is written without a null check. Setting it
	 * to null makes serialize fail just after the start tag.
	 */
	public @Nullable Long c = ITypeFormatter.LongFormatter.valueOf("0");

	public @Nullable String ct;

	public @Nullable Long si;

	public @Nullable Long fi;

	public @Nullable String bc;

	public @Nullable String fc;

	/**
	 * The four flags start from the text "false". Because they are always written, the output
	 * carries i, u, st and b even when none of them was changed.
	 */
	public @Nullable Boolean i = ITypeFormatter.BooleanFormatter.valueOf("false");

	public @Nullable Boolean u = ITypeFormatter.BooleanFormatter.valueOf("false");

	public @Nullable Boolean st = ITypeFormatter.BooleanFormatter.valueOf("false");

	public @Nullable Boolean b = ITypeFormatter.BooleanFormatter.valueOf("false");


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		if (CT_MetadataStringIndex.class.isInstance(e))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag_name)
	{
		try{
			// The element written is the argument, not this. The child loop below passes each
			// child as both the receiver and the argument.
			CT_MdxTuple _CT_MdxTuple = (CT_MdxTuple)e;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			serializer.attribute("","c",_CT_MdxTuple.c.toString());
			// ct, si, fi, bc and fc start null and are written only when set.
			if (_CT_MdxTuple.ct != null)
				serializer.attribute("","ct",_CT_MdxTuple.ct.toString());
			if (_CT_MdxTuple.si != null)
				serializer.attribute("","si",_CT_MdxTuple.si.toString());
			if (_CT_MdxTuple.fi != null)
				serializer.attribute("","fi",_CT_MdxTuple.fi.toString());
			if (_CT_MdxTuple.bc != null)
				serializer.attribute("","bc",_CT_MdxTuple.bc.toString());
			if (_CT_MdxTuple.fc != null)
				serializer.attribute("","fc",_CT_MdxTuple.fc.toString());
			// The flags follow the optional attributes, so the attribute order in the output stays
			// fixed: c, then the optional ones that are set, then i, u, st and b.
			serializer.attribute("","i",_CT_MdxTuple.i.toString());
			serializer.attribute("","u",_CT_MdxTuple.u.toString());
			serializer.attribute("","st",_CT_MdxTuple.st.toString());
			serializer.attribute("","b",_CT_MdxTuple.b.toString());
			Iterator<OfficeElement> _Iterator_Si = _CT_MdxTuple.getMembers();
			while(_Iterator_Si.hasNext())
			{
				OfficeElement one_Si = _Iterator_Si.next();
				one_Si.serialize(one_Si,serializer,one_Si.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			// Errors, including a ClassCastException from an argument of the wrong type, are
			// printed and not rethrown.
			System.err.println("CT_MdxTuple");
			System.err.println(e1);
		}
	}
}
