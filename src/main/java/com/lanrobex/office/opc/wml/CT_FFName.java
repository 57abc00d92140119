/*
 * Models a form field name element with one val attribute and any child elements. They are
 * serialized into the wordprocessingml main namespace, with children in the order they were
 * appended.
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
public class CT_FFName extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement mem) {
		members.add(mem);
	}

	/**
	 * Accepts no member class: it returns false for every element, and appendMember does not check
	 * it.
	 */
	public boolean isValidateMember(OfficeElement mem) {
		Class<?> cls = mem.getClass();
		return false;
	}

	/**
	 * This may be null by annotation; serialize omits the attribute when it is null.
	 */
	@Nullable
	public String val;

	/**
	 * The encoding argument is used as the tag name. A null val writes no val attribute.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String encoding)
	{
		// e, not this, supplies the data, so e must be a CT_FFName. Any exception, such as a
		// failed cast, is printed to standard error and rethrown inside a RuntimeException.
		try {
			CT_FFName ele = (CT_FFName) e;

			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
			// val goes out before the children, since the serializer accepts attributes only
			// directly after startTag.
			if (ele.val != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", ele.val.toString());
			Iterator<OfficeElement> it = ele.getMembers();
			while (it.hasNext()) {
				OfficeElement oe = it.next();
				oe.serialize(oe, serializer, oe.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
		} catch (Exception ex) {
			System.err.println("CT_FFName");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
