package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import olivejavax.oliveannotation.Nonnull;
import olivejavax.oliveannotation.Nullable;
import olivejavax.oliveannotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * XML mapping properties for a cell. The id is required, and the uniqueName is optional in type.
 */
@NotThreadSafe
public class CT_XmlCellPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public Long id;
	@Nullable
	public String uniqueName;
	@Nonnull
	private List<OfficeElement> members;

	public CT_XmlCellPr() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement c) {
		members.add(c);
	}

	/**
	 * The element must be non-null, since getClass() is called before the checks.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_XmlPr.class.isInstance(e.getClass())) {
			return true;
		}

		if (CT_ExtensionList.class.isInstance(e.getClass())) {
			return true;
		}

		return false;
	}

	/**
	 * Both attributes are written unconditionally. A null uniqueName therefore throws, and the
	 * element ends up without its end tag.
	 */
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_XmlCellPr obj = (CT_XmlCellPr) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

			{
				serializer.attribute("", "id", obj.id.toString());
			}
			{
				serializer.attribute("", "uniqueName", obj.uniqueName.toString());
			}
			{
				Iterator<OfficeElement> iter = obj.getMembers();
				while (iter.hasNext()) {
					OfficeElement tmp = iter.next();
					tmp.serialize(tmp, serializer, tmp.getTagName());
				}

			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
		} catch (Exception e) {
			System.err.println(CT_XmlCellPr.class.getSimpleName());
			System.err.println(e);
		}
	}
}
