/*
 * Models a style matrix element: a name attribute plus children of four style-list types, written
 * in the drawing namespace. Unlike the reference classes, appendMember caches nothing in typed
 * fields, so the list is the only way to reach the children.
 */
package com.lanrobex.office.opc.dml;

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
public class CT_StyleMatrix extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();


	/**
	 * name starts from a formatter value rather than null, so serialize can call toString on it
	 * unless a caller later assigns null.
	 */
	@Nullable
	public String name = ITypeFormatter.StringFormatter.valueOf("");

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * appendMember does not consult this check, so callers who want only the four list types
	 * stored have to call it first.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if(CT_FillStyleList.class.isInstance(member)){
			return true;
		}
		if(CT_LineStyleList.class.isInstance(member)){
			return true;
		}
		if(CT_EffectStyleList.class.isInstance(member)){
			return true;
		}
		if(CT_BackgroundFillStyleList.class.isInstance(member)){
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement en, XmlSerializer serializer,String tagName) {
		try {
			final CT_StyleMatrix instance = (CT_StyleMatrix)en;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
			serializer.attribute("", "name", instance.name.toString());
			Iterator<OfficeElement>	iter= instance.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, serializer,member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

		}catch (Exception e) {
			System.err.println("CT_StyleMatrix");
			System.err.println(e);
		} 
	}

}
