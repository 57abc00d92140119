package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with cx and cy Long attributes, written with an empty namespace.
 */
@NotThreadSafe
public class CT_PositiveSize2D extends OfficeElement {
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
	public Long cx;

	/**
	 * Attribute
	 */
	@Nonnull
	public Long cy;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		Class<?> memberClass = member.getClass();

		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String tagName) {

		// Both cx and cy must be set; a null one throws inside the try and only a message is
		// printed.
		try {

			/**
			 * Transform super class to child
			 * */
			CT_PositiveSize2D obj = (CT_PositiveSize2D) e;
			String cxValue = obj.cx.toString();
			String cyValue = obj.cy.toString();

			/**
			 * +++ Header +++
			 * */
			serializer.startTag("", tagName);

			/**
			 * +++ Attributes +++
			 * */
			serializer.attribute("", "cx", cxValue);
			// cx and cy are read before the start tag, so a null one leaves no partial output.
			serializer.attribute("", "cy", cyValue);

			/**
			 * +++ Members +++
			 * */
			Iterator<OfficeElement> it = obj.getMembers();
			// Children are written in append order under their own tag names.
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
		      System.err.println("CT_PositiveSize2D");
		      System.err.println(ex);
		}

	}
}
