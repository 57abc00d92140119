/*
 * Holds one element with three optional string attributes, name, uri and val, and serializes it
 * into the WordprocessingML namespace. isValidateMember rejects every non-null child, but
 * appendMember still stores any child and serialize writes them after the attributes. A failure is
 * printed and rethrown wrapped in a RuntimeException.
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
public class CT_CompatSetting extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String name;
	@Nullable
	public String uri;
	@Nullable
	public String val;
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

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

	public CT_CompatSetting() {
		this.members = new LinkedList<OfficeElement>();

	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String elementName) {
		try {
			// parent must be a CT_CompatSetting, normally this object, whose three fields are the
			// ones read.
			CT_CompatSetting parentTmp = ((CT_CompatSetting) parent);
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);

			// A null name, uri or val is left out; the remaining attributes
			// and the end tag are still written.
			if (parentTmp.name != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", parentTmp.name.toString());

			if (parentTmp.uri != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", parentTmp.uri.toString());

			if (parentTmp.val != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", parentTmp.val.toString());

			// With no members, only the start tag with its attributes and the end tag are written,
			// which an XmlPull serializer may emit as one empty element.
			Iterator<OfficeElement> itParentTmpChildren = parentTmp.getMembers();
			while (itParentTmpChildren.hasNext()) {
				OfficeElement elem = itParentTmpChildren.next();
				elem.serialize(elem, s, elem.getTagName());

			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_CompatSetting");
			System.err.println(e);
			// Rethrowing passes the failure to the caller, so an enclosing serialize that rethrows
			// also stops there.
			throw new RuntimeException(e);
		}
	}

}
