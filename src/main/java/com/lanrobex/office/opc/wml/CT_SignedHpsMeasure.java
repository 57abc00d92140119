package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * A single required val attribute, written as the given string with no parsing or range check.
 */
@NotThreadSafe
public class CT_SignedHpsMeasure extends OfficeElement {

	// Attributes...
	@Nonnull
	public String val;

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

	public CT_SignedHpsMeasure() {
		// Initialize the lists:
		members = new LinkedList<OfficeElement>();
	}

	/**
	 * Always returns false, and a null argument throws through getClass.
	 */
	public boolean isValidateMember(OfficeElement member) {
		// No member type is accepted here.
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement el_, XmlSerializer xs_, String tag_) {
		try {
			CT_SignedHpsMeasure el = (CT_SignedHpsMeasure) el_;

			xs_.startTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					tag_);

			// Serialize the attributes:
			{
				// A null val throws here after startTag, so output stops with an open tag and the
				// error is passed on to the caller.
				xs_.attribute(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val", el.val.toString());

			}

			// Serialize the sub-elements:
			for (Iterator<OfficeElement> iterator = el.getMembers(); iterator
					.hasNext();) {
				// Members go out after the attribute, since XmlSerializer allows no attributes
				// once child content has begun.
				OfficeElement cur_ = (OfficeElement) iterator.next();
				cur_.serialize(cur_, xs_, cur_.getTagName());
			}

			xs_.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					tag_);
		} catch (Exception e_) {
			System.err.println("CT_SignedHpsMeasure");
			System.err.println(e_);
			throw new IllegalStateException("CT_SignedHpsMeasure", e_);
		}
	}

	private static final long serialVersionUID = -1L;

}
