/*
 * Models a reference element with two required attributes, id and type, plus a list of children.
 * serialize writes id under the relationships namespace and type under the main namespace, then
 * each child under its own tag name, then the end tag. Exceptions are printed to standard error
 * and swallowed. isValidateMember accepts no element.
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
public class CT_HdrFtrRef extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Both must be non-null before serialize. A null makes toString throw, the exception is
	 * printed, and serialize returns without writing the rest.
	 */
	public @Nonnull
	String id, type;

	@Nonnull
	private List<OfficeElement> members;

	public CT_HdrFtrRef() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		Class< ? > elemClass = e.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String key) {
		try {

			CT_HdrFtrRef e = (CT_HdrFtrRef) obj;

			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);
			// id goes under the relationships namespace while type stays in the main one. The
			// order of these two calls sets the attribute order in the output.
			s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", e.id.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", e.type.toString());
			Iterator<OfficeElement> iterator = e.getMembers();

			while (iterator.hasNext()) {
				OfficeElement oe = iterator.next();
				oe.serialize(oe, s, oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", key);

		} catch (Exception e) {
			System.err.println("CT_HdrFtrRef");
			System.err.println(e);
		}
	}
}
