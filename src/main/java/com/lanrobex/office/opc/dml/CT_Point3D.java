/*
 * Models a three-coordinate element whose x, y and z are kept as strings and written verbatim as
 * attributes inside a DrawingML main namespace tag. Appended children follow the attributes in
 * insertion order, and each child serializes itself.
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
public class CT_Point3D extends OfficeElement {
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
	public String x;

	/**
	 * Attribute
	 */
	@Nonnull
	public String y;

	/**
	 * Attribute
	 */
	@Nonnull
	public String z;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Always returns false regardless of the member's type.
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
			CT_Point3D obj = (CT_Point3D) e;

			/**
			 * +++ Header +++
			 * */
			String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
			serializer.startTag(namespace, tagName);

			/**
			 * +++ Attributes +++
			 * */
			serializer.attribute("", "x", ((CT_Point3D) obj).x.toString());
			serializer.attribute("", "y", ((CT_Point3D) obj).y.toString());
			// Attributes are written x, y, z in that order. If y or z is null, the earlier
			// attributes are already emitted when the exception is caught, printed and swallowed.
			serializer.attribute("", "z", ((CT_Point3D) obj).z.toString());

			/**
			 * +++ Members +++
			 * */
			Iterator<OfficeElement> it = obj.getMembers();
			// The loop walks a live iterator over the members list, so appending a member from
			// inside a child's serialize would make the iterator fail.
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
		      System.err.println("CT_Point3D");
		      System.err.println(ex);
		}

	}
}
