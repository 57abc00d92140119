/*
 * Represents a set with a required ns and two defaulted attributes, c and o, and holds
 * CT_MetadataStringIndex children. serialize writes ns, c and o in that order, then the children
 * in the order appended, all in the spreadsheetml namespace.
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
public class CT_MdxSet extends OfficeElement {

	private static final long serialVersionUID = -1L;


	public @Nonnull Long ns;

	/**
	 * c and o take their starting values from the formatters, from the texts "0" and "u". A newly
	 * built set therefore writes all three attributes once ns is assigned.
	 */
	public @Nullable Long c = ITypeFormatter.LongFormatter.valueOf("0");

	public @Nullable String o = ITypeFormatter.StringFormatter.valueOf("u");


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
			CT_MdxSet _CT_MdxSet = (CT_MdxSet)e;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// None of the three attributes has a null check. A null one throws, and the catch
			// below prints the error instead of passing it on.
			serializer.attribute("","ns",_CT_MdxSet.ns.toString());
			serializer.attribute("","c",_CT_MdxSet.c.toString());
			serializer.attribute("","o",_CT_MdxSet.o.toString());
			Iterator<OfficeElement> _Iterator_Si = _CT_MdxSet.getMembers();
			while(_Iterator_Si.hasNext())
			{
				OfficeElement one_Si = _Iterator_Si.next();
				one_Si.serialize(one_Si,serializer,one_Si.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			System.err.println("CT_MdxSet");
			System.err.println(e1);
		}
	}
}
