/*
 * Acts as a container that serializes its appended children in insertion order. They are written
 * between a start tag and an end tag in the SpreadsheetML main namespace, with no attributes.
 * Children write themselves with their own tag names. An exception reaching this method ends it
 * and is printed to standard error with this class's name.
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
public class CT_OleObjects extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_OleObjects() {
		super();
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}

	/**
	 * Accepts CT_OleObject instances only; appendMember does not check this.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if(!CT_OleObject.class.isInstance(element))
		{
			return false;
		}
		return true;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_OleObjects cTOleObjects = (CT_OleObjects) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			Iterator<OfficeElement> iterator = cTOleObjects.getMembers();
			while(iterator.hasNext()) {
				OfficeElement item = iterator.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_OleObjects");
			System.err.println(e);
		}
	}
}
