/*
 * Models a small element with one integer attribute v and writes it in the spreadsheetml
 * namespace. The field starts with the formatter's value for "0", and serialize writes it on every
 * call. Any appended children follow, though isValidateMember accepts none.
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
public class CT_X extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * v is written on every call with Integer.toString, so 12 becomes v="12". Setting it to null
	 * makes serialize throw inside its try, print the error and leave the start tag open.
	 */
	@Nullable
	public Integer v = ITypeFormatter.IntegerFormatter.valueOf("0");
	@Nonnull
	private List<OfficeElement> members;

	public CT_X() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement c) {
		members.add(c);
	}

	public boolean isValidateMember(OfficeElement e) {
		// no child elements are accepted; a null element still fails here
		e.getClass();
		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_X obj = (CT_X) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

			{
				serializer.attribute("", "v", obj.v.toString());
			}
			{
				Iterator<OfficeElement> iter = obj.getMembers();
				while (iter.hasNext()) {
					OfficeElement tmp = iter.next();
					tmp.serialize(tmp, serializer, tmp.getTagName());
				}

			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
		} catch (Exception e) {
			System.err.println(CT_X.class.getSimpleName());
			System.err.println(e);
		}
	}
}
