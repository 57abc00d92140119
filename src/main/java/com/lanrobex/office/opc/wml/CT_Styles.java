/*
 * Models a CT_Styles container: an ordered list of children written between a start and end tag in
 * the WordprocessingML namespace, with no attributes of its own. isValidateMember accepts
 * CT_DocDefaults, CT_LatentStyles and CT_Style elements, while appendMember adds whatever it is
 * given.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Styles extends com.lanrobex.office.opc.OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	public CT_Styles() {
		super();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newElement) {
		members.add(newElement);
	}
	
	/**
	 * Uses isInstance, so subclasses of the three accepted types also pass, and a null argument
	 * yields false rather than throwing.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		if (CT_DocDefaults.class.isInstance(newElement)) {
			return true;
		}
		if (CT_LatentStyles.class.isInstance(newElement)) {
			return true;
		}
		if (CT_Style.class.isInstance(newElement)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String nodeNameString) {
		try {
			CT_Styles object = (CT_Styles) parent;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);

			// Children come out in the order they were appended; nothing here sorts them by type,
			// so CT_DocDefaults precedes the styles only if it was appended first.
			Iterator<OfficeElement> i = object.getMembers();
			while (i.hasNext()) {
				OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
		} catch (Exception e) {
			System.err.println("CT_Styles");
			System.err.println(e);
		}
	}

}
