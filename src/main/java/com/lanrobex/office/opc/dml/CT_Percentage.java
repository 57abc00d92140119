/*
 * Models a single-attribute DrawingML element whose val string is written as the val attribute
 * inside a start and end tag in the DrawingML main namespace. Appended children follow the
 * attribute in insertion order, each written under its own tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Percentage extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Child {@link OfficeElement} members of this element.
	 * 
	 * @see OfficeElement
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Attribute
	 */
	@Nonnull
	public String val;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Always returns false whatever the member is, and the class lookup result is not used.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<?> memberClass = member.getClass();

		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String tagName) {

		try {

			/**
			 * Transform super class to child
			 * */
			CT_Percentage obj = (CT_Percentage) e;

			/**
			 * +++ Header +++
			 * */
			String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
			// val is read only after the start tag is written. A null val therefore raises an
			// exception that is printed and swallowed, leaving the tag open.
			serializer.startTag(namespace, tagName);

			/**
			 * +++ Attributes +++
			 * */
			serializer.attribute("", "val",
					((CT_Percentage) obj).val.toString());

			/**
			 * +++ Members +++
			 * */
			Iterator<OfficeElement> it = obj.getMembers();
			while (it.hasNext()) {
				OfficeElement om = it.next();
				String tn = om.getTagName();
				om.serialize(om, serializer, tn);
			}

			/**
			 * +++ Footer +++
			 * */
			serializer.endTag(namespace, tagName);

		} catch (Exception ex) {
		      System.err.println("CT_Percentage");
		      System.err.println(ex);
		}

	}
}
