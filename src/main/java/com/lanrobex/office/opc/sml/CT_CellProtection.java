package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents the element <cellProtection> in the document.
 */
@NotThreadSafe
public class CT_CellProtection extends OfficeElement {

	private static final long serialVersionUID = -1;
	

	/**
	 * Written only when non-null, as is hidden.
	 */
	@Nullable
	public Boolean locked;

	/**
	 * Flag indicating if a user is unable to see the requested field in the
	 * formula bar when applying cell formatting. . This attribute is part of the
	 * CT_CellProtection complex type.
	 */
	@Nullable
	public Boolean hidden;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * 获取所有成员
	 * 
	 * @return the members
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * 添加一条成员路径
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	/**
	 * Always returns false; a null argument throws NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement e) {
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		try {
			// A wrong type aborts here and is only printed below.
			CT_CellProtection m = (CT_CellProtection) obj;

			// start tag
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);

			// attributes
			if (m.locked != null) {
				serializer.attribute("", "locked", m.locked.toString());
			}
			// Written as "true" or "false" via Boolean.toString, not as "1" or "0".
			if (m.hidden != null) {
				serializer.attribute("", "hidden", m.hidden.toString());
			}

			// members
			Iterator<OfficeElement> itelement = m.getMembers();
			OfficeElement element = null;
			while (itelement.hasNext()) {
				element = itelement.next();
				element.serialize(element, serializer, element.getTagName());
			}

			// end tag
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		} catch (Exception e) {
			// Errors are swallowed after printing, leaving the element possibly unclosed.
			System.err.println("CT_CellProtection");
			System.err.println(e);
		}
	}
}
