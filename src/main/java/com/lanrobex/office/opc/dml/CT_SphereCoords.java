/*
 * Writes a sphere-coordinates element whose lat, lon and rev values become attributes, followed by
 * any appended children; isValidateMember accepts no child type.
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
public class CT_SphereCoords extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();


	/**
	 * lat, lon and rev are boxed Integers with no default, set directly by callers; serialize
	 * calls toString on each, so all three must be assigned before writing.
	 */
	@Nonnull
	public Integer lat;


	@Nonnull
	public Integer lon;


	@Nonnull
	public Integer rev;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		final Class<?> cls = member.getClass();

		return false;
	}

	@Override
	public void serialize(OfficeElement en, XmlSerializer serializer,String tagName) {
		try {
			final CT_SphereCoords instance = (CT_SphereCoords)en;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
			// The three attributes are written in fixed order before any children, since
			// XmlSerializer rejects attributes once content has begun; an exception from any of
			// them is logged in the catch and not rethrown.
			serializer.attribute("", "lat", instance.lat.toString());
			serializer.attribute("", "lon", instance.lon.toString());
			serializer.attribute("", "rev", instance.rev.toString());
			Iterator<OfficeElement>	iter= instance.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, serializer,member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

		}catch (Exception e) {
			System.err.println("CT_SphereCoords");
			System.err.println(e);
		} 
	}

}
