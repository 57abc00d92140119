/*
 * Holds one element with optional w and space string attributes plus appended children, and
 * serializes it into the WordprocessingML namespace. Unlike CT_ColorSchemeMapping, it reports a
 * serialization failure only on standard error and returns normally.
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
public class CT_Column extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String w;
	@Nullable
	public String space;
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No check is made here: isValidateMember returns false for every non-null child, yet appended
	 * children are still stored and written.
	 */
	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	public boolean isValidateMember(OfficeElement child) {
		Class<?> cls = child.getClass();
		return false;

	}

	public CT_Column() {
		this.members = new LinkedList<OfficeElement>();

	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String elementName) {
		try {
			// A parent that is not a CT_Column raises ClassCastException, which the catch below
			// handles.
			CT_Column parentTmp = ((CT_Column) parent);
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);

			// A null w or space is omitted from the written attributes.
			if (parentTmp.w != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w", parentTmp.w.toString());

			if (parentTmp.space != null)
				s
					.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space", parentTmp.space
							.toString());

			Iterator<OfficeElement> itParentTmpChildren = parentTmp.getMembers();
			while (itParentTmpChildren.hasNext()) {
				OfficeElement elem = itParentTmpChildren.next();
				// Children are written after both attributes, because XmlSerializer takes
				// attributes only before any content.
				elem.serialize(elem, s, elem.getTagName());

			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			// After printing, the method returns normally. If the failure happened before endTag,
			// the element is still open in the serializer.
			System.err.println("CT_Column");
			System.err.println(e);
		}
	}

}
