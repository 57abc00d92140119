package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * A single required val attribute, passed through as a string with no sign or range check.
 */
@NotThreadSafe
public class CT_SignedTwipsMeasure extends OfficeElement {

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

	public CT_SignedTwipsMeasure() {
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
			CT_SignedTwipsMeasure el = (CT_SignedTwipsMeasure) el_;

			xs_.startTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					tag_);

			// Serialize the attributes:
			{
				// A null val throws here after startTag, leaving the element open, and the catch
				// logs it and rethrows it to the caller.
				xs_.attribute(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val", el.val.toString());

			}

			// Serialize the sub-elements:
			for (Iterator<OfficeElement> iterator = el.getMembers(); iterator
					.hasNext();) {
				// Must stay after the attribute block, because XmlSerializer forbids attributes
				// once children are written.
				OfficeElement cur_ = (OfficeElement) iterator.next();
				cur_.serialize(cur_, xs_, cur_.getTagName());
			}

			xs_.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					tag_);
		} catch (Exception e_) {
			System.err.println("CT_SignedTwipsMeasure");
			System.err.println(e_);
			throw new RuntimeException(e_);
		}
	}

	private static final long serialVersionUID = -1L;

}
