/*
 * Holds one element with up to twelve optional string attributes and an ordered list of child
 * elements, and writes it into the WordprocessingML namespace through an XmlPull serializer.
 * Callers set the public fields and call appendMember for each child, then call serialize.
 * serialize opens the tag, writes each non-null attribute in a fixed order, serializes every child
 * in insertion order and closes the tag. Any failure is printed to standard error and rethrown
 * wrapped in a RuntimeException.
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
public class CT_ColorSchemeMapping extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String bg1;
	@Nullable
	public String t1;
	@Nullable
	public String bg2;
	@Nullable
	public String t2;
	@Nullable
	public String accent1;
	@Nullable
	public String accent2;
	@Nullable
	public String accent3;
	@Nullable
	public String accent4;
	@Nullable
	public String accent5;
	@Nullable
	public String accent6;
	@Nullable
	public String hyperlink;
	@Nullable
	public String followedHyperlink;
	/**
	 * Children in the order they were appended. The constructor creates the list, so it is
	 * non-null for the life of the object, and serialize writes it after all attributes.
	 */
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Returns a live, fail-fast LinkedList iterator, so appending a child while it is in use makes
	 * its next step throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Stores the child without calling isValidateMember, so any OfficeElement is kept and later
	 * serialized.
	 */
	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * Returns false for every non-null child; a null child throws NullPointerException from
	 * getClass.
	 */
	public boolean isValidateMember(OfficeElement child) {
		Class<?> cls = child.getClass();
		return false;

	}

	public CT_ColorSchemeMapping() {
		this.members = new LinkedList<OfficeElement>();

	}

	/**
	 * parent must be a CT_ColorSchemeMapping, normally this same object. Its fields, not this
	 * object's, are the ones read and written.
	 */
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String elementName) {
		try {
			CT_ColorSchemeMapping parentTmp = ((CT_ColorSchemeMapping) parent);
			// XmlSerializer accepts attribute calls only right after startTag and before any
			// content, so every attribute must be written before the member loop.
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);

			// An attribute whose field is null is left out.
			if (parentTmp.bg1 != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bg1", parentTmp.bg1.toString());

			if (parentTmp.t1 != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "t1", parentTmp.t1.toString());

			if (parentTmp.bg2 != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bg2", parentTmp.bg2.toString());

			if (parentTmp.t2 != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "t2", parentTmp.t2.toString());

			if (parentTmp.accent1 != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent1", parentTmp.accent1
					.toString());

			if (parentTmp.accent2 != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent2", parentTmp.accent2
					.toString());

			if (parentTmp.accent3 != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent3", parentTmp.accent3
					.toString());

			if (parentTmp.accent4 != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent4", parentTmp.accent4
					.toString());

			if (parentTmp.accent5 != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent5", parentTmp.accent5
					.toString());

			if (parentTmp.accent6 != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent6", parentTmp.accent6
					.toString());

			if (parentTmp.hyperlink != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hyperlink", parentTmp.hyperlink
					.toString());

			if (parentTmp.followedHyperlink != null)
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "followedHyperlink",
					parentTmp.followedHyperlink.toString());

			// Each child is passed itself as parent and its own getTagName as the element name, so
			// it writes itself under its own tag.
			Iterator<OfficeElement> itParentTmpChildren = parentTmp.getMembers();
			while (itParentTmpChildren.hasNext()) {
				OfficeElement elem = itParentTmpChildren.next();
				elem.serialize(elem, s, elem.getTagName());

			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_ColorSchemeMapping");
			System.err.println(e);
			// Wrapping lets the serializer's checked IOException leave a method without a throws
			// clause, and the original exception is kept as the cause.
			throw new RuntimeException(e);
		}
	}

}
