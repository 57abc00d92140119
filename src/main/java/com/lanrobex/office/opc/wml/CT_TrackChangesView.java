/*
 * Models one element with five optional string attributes and a list of child elements, and writes
 * it through an XmlPull serializer. Callers set the public fields and append children, then call
 * serialize. serialize opens the tag, writes each non-null attribute, serializes the children in
 * append order and closes the tag. The members list is the only state serialize walks, and
 * isValidateMember accepts no child type.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TrackChangesView extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nullable
	public String markup;

	@Nullable
	public String comments;

	@Nullable
	public String insDel;

	@Nullable
	public String formatting;

	@Nullable
	public String inkAnnotations;

	/**
	 * Children in the order appendMember added them; serialize emits them in this same order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * Always false: this element accepts no child class.
	 */
	public boolean isValidateMember(OfficeElement child) {
		Class<?> type = child.getClass();
		return false;
	}

	/**
	 * ns_prefix is passed to startTag and endTag as the element's local name under the
	 * WordprocessingML namespace URI, while each child is given its own getTagName instead.
	 */
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String ns_prefix) {
		try {
			CT_TrackChangesView ele = (CT_TrackChangesView) e;
			serializer
					.startTag(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							ns_prefix);
			// optional attributes are only written when set
			if (ele.markup != null) {
				serializer
						.attribute(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"markup", ele.markup.toString());
			}
			if (ele.comments != null) {
				serializer
						.attribute(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"comments", ele.comments.toString());
			}
			if (ele.insDel != null) {
				serializer
						.attribute(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"insDel", ele.insDel.toString());
			}
			if (ele.formatting != null) {
				serializer
						.attribute(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"formatting", ele.formatting.toString());
			}
			if (ele.inkAnnotations != null) {
				serializer
						.attribute(
								"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"inkAnnotations", ele.inkAnnotations.toString());
			}
			// Children come after every attribute because an XmlPull serializer accepts attributes
			// only between startTag and the tag's first content.
			for (Iterator<OfficeElement> iter = ele.getMembers(); iter
					.hasNext();) {
				OfficeElement p = iter.next();
				p.serialize(p, serializer, p.getTagName());
			}
			serializer
					.endTag(
							"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
							ns_prefix);
		} catch (Exception exc) {
			// Failures are printed to standard error and not rethrown, so serialize returns
			// normally even when output stopped partway.
			System.err.println("CT_TrackChangesView");
			System.err.println(exc);
		}
	}
}
