/*
 * Writes a supplemental font element carrying script and typeface as attributes, followed by any
 * appended children, all in the drawing namespace.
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
public class CT_SupplementalFont extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();


	/**
	 * Both strings have no default and serialize calls toString on them, so each must be set
	 * before writing.
	 */
	@Nonnull
	public String script;


	@Nonnull
	public String typeface;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Always false: no child type is accepted, though appendMember still adds whatever it is
	 * given.
	 */
	public boolean isValidateMember(OfficeElement member) {
		final Class<?> cls = member.getClass();

		return false;
	}

	@Override
	public void serialize(OfficeElement en, XmlSerializer serializer,String tagName) {
		try {
			final CT_SupplementalFont instance = (CT_SupplementalFont)en;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
			// script is written before typeface; both must precede any children because
			// XmlSerializer takes attributes only directly after startTag.
			serializer.attribute("", "script", instance.script.toString());
			serializer.attribute("", "typeface", instance.typeface.toString());
			Iterator<OfficeElement>	iter= instance.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, serializer,member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

		}catch (Exception e) {
			System.err.println("CT_SupplementalFont");
			System.err.println(e);
		} 
	}

}
