/*
 * Models a pattern fill element that holds an optional prst attribute and an ordered list of child
 * elements, and writes itself back out as XML. Children arrive through appendMember, which keeps
 * every one in the list and also points fgClr or bgClr at a CT_Color whose tag name matches.
 * serialize opens the tag in the DrawingML main namespace and writes prst. It then hands each
 * child to the child's own serialize in insertion order and closes the tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PatternFillProperties extends OfficeElement {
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
	@Nullable
	public String prst;

	/**
	 * Shortcut to the last appended CT_Color tagged fgClr. Only appendMember sets it, and
	 * serialize does not read it, because serialize walks the members list instead.
	 */
	public CT_Color fgClr;
	public CT_Color bgClr;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_Color.class.isInstance(member)) {
			// The tag name picks the slot, fgClr or bgClr, and a colour with any other tag is kept
			// only in members. A second fgClr replaces the field reference, but both stay in the
			// list and both are written.
			CT_Color clr = (CT_Color) member;
			if (clr.getTagName().equals("fgClr"))
				this.fgClr = (CT_Color) clr;
			else if (clr.getTagName().equals("bgClr"))
				this.bgClr = (CT_Color) clr;
		}
	}

	/**
	 * Accepts only CT_Color instances. appendMember does not call it, so it filters nothing on its
	 * own.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_Color.class.isInstance(member))
			return true;
		else if (CT_Color.class.isInstance(member))
			return true;

		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String tagName) {

		// Any exception is printed to standard error and not rethrown, so the caller gets no
		// signal and the serializer may be left with an open tag.
		try {

			/**
			 * Transform super class to child
			 * */
			CT_PatternFillProperties obj = (CT_PatternFillProperties) e;

			/**
			 * +++ Header +++
			 * */
			String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
			serializer.startTag(namespace, tagName);

			/**
			 * +++ Attributes +++
			 * */
			if (((CT_PatternFillProperties) obj).prst != null)
				serializer.attribute("", "prst",
						((CT_PatternFillProperties) obj).prst.toString());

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
		      System.err.println("CT_PatternFillProperties");
		      System.err.println(ex);
		}

	}
}
