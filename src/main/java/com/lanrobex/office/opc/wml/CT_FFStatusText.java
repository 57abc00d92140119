/*
 * Models a form field status text element with optional type and val attributes plus ordered child
 * elements. serialize writes a start tag named by the encoding argument, then type, then val, then
 * each child under its own getTagName, then the end tag.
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
public class CT_FFStatusText extends OfficeElement {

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
	 * No member class is accepted, but appendMember still stores any element it is given.
	 */
	public boolean isValidateMember(OfficeElement mem) {
		Class<?> cls = mem.getClass();
		return false;
	}

	/**
	 * Both attributes are marked nullable; serialization writes each only when it is set.
	 */
	@Nullable
	public String type;
	@Nullable
	public String val;

	/**
	 * e must be a CT_FFStatusText, since its fields, not this object's, are written. With type
	 * null and val set, only val appears. Any failure is printed to standard error and rethrown as
	 * a RuntimeException.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String encoding)
	{
		try {
			CT_FFStatusText ele = (CT_FFStatusText) e;

			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
			if (ele.type != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", ele.type.toString());
			if (ele.val != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", ele.val.toString());
			Iterator<OfficeElement> it = ele.getMembers();
			while (it.hasNext()) {
				OfficeElement oe = it.next();
				oe.serialize(oe, serializer, oe.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
		} catch (Exception ex) {
			System.err.println("CT_FFStatusText");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
