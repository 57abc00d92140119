/*
 * Collects color scheme, font scheme and style matrix children in the order they are added and
 * writes them inside one drawingml element whose name the caller supplies. serialize casts its
 * argument to this type, opens the tag, lets each child serialize itself under its own tag name,
 * then closes the tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BaseStylesOverride extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_BaseStylesOverride() {
		
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Unlike the base-styles check, this one does not accept extension lists. appendMember stores
	 * children without calling it.
	 */
	public boolean isValidateMember(OfficeElement m) {
		if (CT_ColorScheme.class.isInstance(m)
				|| CT_FontScheme.class.isInstance(m)
				|| CT_StyleMatrix.class.isInstance(m)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_BaseStylesOverride cur = (CT_BaseStylesOverride) e;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			Iterator<OfficeElement> it = cur.getMembers();
			while (it.hasNext()) {
				OfficeElement ce = it.next();
				ce.serialize(ce, s, ce.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception exc) {
			// Exceptions are reported on standard error and are not rethrown.
			System.err.println("CT_BaseStylesOverride");
			System.err.println(exc);
		}
	}

}
