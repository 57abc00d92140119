/*
 * Writes a soft-edges effect element with one rad attribute, then any appended children in the
 * order they were added.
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
public class CT_SoftEdgesEffect extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();


	@Nonnull
	public Long rad;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Always false: no child type is accepted here.
	 */
	public boolean isValidateMember(OfficeElement member) {
		final Class<?> cls = member.getClass();

		return false;
	}

	@Override
	public void serialize(OfficeElement en, XmlSerializer serializer,String tagName) {
		try {
			final CT_SoftEdgesEffect instance = (CT_SoftEdgesEffect)en;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
			// rad is written right after startTag because XmlSerializer accepts attributes only
			// before any child content; a null rad makes toString throw, and the catch below logs
			// it to standard error without rethrowing, so serialize returns normally.
			serializer.attribute("", "rad", instance.rad.toString());
			Iterator<OfficeElement>	iter= instance.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, serializer,member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

		}catch (Exception e) {
			System.err.println("CT_SoftEdgesEffect");
			System.err.println(e);
		} 
	}

}
