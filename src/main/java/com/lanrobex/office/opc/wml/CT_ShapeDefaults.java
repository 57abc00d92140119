package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Same container shape as the other elements, with members written in insertion order.
 */
@NotThreadSafe
public class CT_ShapeDefaults extends OfficeElement {

	// Sub-elements:
	@Nonnull
	private List<OfficeElement> members;

	// Methods:
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public CT_ShapeDefaults() {
		// Initialize the lists:
		members = new LinkedList<OfficeElement>();
	}

	/**
	 * Always rejects, yet appendMember never consults this. The getClass call still makes a null
	 * argument throw.
	 */
	public boolean isValidateMember(OfficeElement member) {
		// No member type is accepted here.
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement el_, XmlSerializer xs_, String tag_) {
		try {
			CT_ShapeDefaults el = (CT_ShapeDefaults) el_;

			xs_.startTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					tag_);

			// Serialize the sub-elements:
			for (Iterator<OfficeElement> iterator = el.getMembers(); iterator
					.hasNext();) {
				OfficeElement cur_ = (OfficeElement) iterator.next();
				cur_.serialize(cur_, xs_, cur_.getTagName());
			}

			xs_.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					tag_);
		} catch (Exception e_) {
			// Errors are printed and passed on to the caller, since the tag may stay open if
			// the failure comes after startTag.
			System.err.println("CT_ShapeDefaults");
			System.err.println(e_);
			throw new RuntimeException(e_);
		}
	}

	private static final long serialVersionUID = -1L;

}
