/*
 * Models a VML formula element whose only attribute is eqn. serialize writes that attribute when
 * it is set, then any appended children in order, and turns a failure into an
 * IllegalStateException.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * VML formula element with an optional eqn attribute.
 */
@NotThreadSafe
public class CT_F extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public String eqn;

	public CT_F() {

	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(final OfficeElement child) {
		members.add(child);
	}

	/**
	 * Reports false for every non-null child and throws NullPointerException for null;
	 * appendMember stores children without consulting it.
	 */
	public boolean isValidateMember(final OfficeElement child) {
		child.getClass();

		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String namespace) {
		try {
			CT_F self = (CT_F) element;
			// flush closes any start tag still open on the serializer, such as the parent's,
			// before this element begins.
			serializer.flush();

			serializer.startTag("urn:schemas-microsoft-com:vml",
					namespace);
			{
				// An unset eqn leaves the tag with no attributes.
				if (self.eqn != null)
					serializer.attribute("", "eqn", self.eqn.toString());
			}

			for (Iterator<OfficeElement> iter = self.getMembers(); iter
					.hasNext();) {
				OfficeElement child = (OfficeElement) iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag("urn:schemas-microsoft-com:vml",
					namespace);
		} catch (Exception e) {
			// Failures are printed to stderr and rethrown, since output may stop partway through the element.
			System.err.println("CT_F");
			System.err.println(e);
			throw new IllegalStateException(e);
		}
	}
}
