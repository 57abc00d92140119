/*
 * Holds a SelectionNamespaces string and an ordered list of child elements, and writes them as one
 * spreadsheetml element with that attribute and the children nested inside in insertion order.
 * isValidateMember accepts CT_Schema and CT_Map children, but appendMember adds whatever it is
 * given, so any check is left to the caller.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MapInfo extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nonnull String SelectionNamespaces;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		if (CT_Schema.class.isInstance(e))
			return true;
		if (CT_Map.class.isInstance(e))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag_name)
	{
		try{
			// serialize writes the argument e, not this. If e is not a CT_MapInfo, the cast
			// throws, and the catch below prints the exception and rethrows it wrapped.
			CT_MapInfo _CT_MapInfo = (CT_MapInfo)e;
			String _SelectionNamespaces = _CT_MapInfo.SelectionNamespaces.toString();
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// A null SelectionNamespaces throws above, before startTag, so nothing is written for
			// this element; the exception is printed and passed on to the caller.
			serializer.attribute("","SelectionNamespaces",_SelectionNamespaces);
			Iterator<OfficeElement> _Iterator_Schema = _CT_MapInfo.getMembers();
			while(_Iterator_Schema.hasNext())
			{
				OfficeElement one_Schema = _Iterator_Schema.next();
				// Each child writes itself under its own getTagName, so the nesting follows the
				// list order.
				one_Schema.serialize(one_Schema,serializer,one_Schema.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			System.err.println("CT_MapInfo");
			System.err.println(e1);
			throw new RuntimeException(e1);
		}
	}
}
