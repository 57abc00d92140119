/*
 * Models a two-coordinate element with Long x and y attributes and writes it as an XML element in
 * the empty namespace, followed by any appended children in insertion order.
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
public class CT_Point2D extends OfficeElement {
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
	public Long x;

	/**
	 * Attribute
	 */
	@Nonnull
	public Long y;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Always returns false, and the class it reads is unused.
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
			CT_Point2D obj = (CT_Point2D) e;

			/**
			 * +++ Header +++
			 * */
			serializer.startTag("", tagName);

			/**
			 * +++ Attributes +++
			 * */
			serializer.attribute("", "x", ((CT_Point2D) obj).x.toString());
			// Each Long is written in decimal through toString, so an x of 914400 becomes the
			// attribute text 914400. A null coordinate throws after the start tag is already
			// written, and the exception is printed and swallowed.
			serializer.attribute("", "y", ((CT_Point2D) obj).y.toString());

			/**
			 * +++ Members +++
			 * */
			Iterator<OfficeElement> it = obj.getMembers();
			// Children are serialized recursively, each under the tag name it reports.
			while (it.hasNext()) {
				OfficeElement om = it.next();
				String tn = om.getTagName();
				om.serialize(om, serializer, tn);
			}

			/**
			 * +++ Footer +++
			 * */
			serializer.endTag("", tagName);

		} catch (Exception ex) {
		      System.err.println("CT_Point2D");
		      System.err.println(ex);
		}

	}
}
