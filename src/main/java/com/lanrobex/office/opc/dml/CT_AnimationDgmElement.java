/*
 * Represents an element with an id and a build step, each serialized as a plain attribute,
 * followed by any appended children. Children keep their insertion order and write themselves
 * under their own tag names inside this element's tag pair.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AnimationDgmElement extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String id;
	@Nullable
	public String bldStep;
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement child) {
		// fails on a null child; no member type is accepted
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement source, XmlSerializer targetSerializer, String targetTagName) {
		try {
			CT_AnimationDgmElement local = (CT_AnimationDgmElement) source;
			targetSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
			// Both attributes go out through toString. If a caller sets id or bldStep to null, the
			// exception lands in the catch and the end tag is never written.
			targetSerializer.attribute("", "id", local.id.toString());
			targetSerializer.attribute("", "bldStep", local.bldStep.toString());
			Iterator<OfficeElement> miter = local.getMembers();
			OfficeElement member;
			while (miter.hasNext()) {
				member = miter.next();
				member.serialize(member, targetSerializer, member.getTagName());
			}
			targetSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
		} catch (Exception e) {
			System.err.println("CT_AnimationDgmElement");
			System.err.println(e);
		}
	}

	{
		// Both attributes start from fixed strings, so a fresh instance has values to serialize
		// before any caller assigns them.
		id =   ITypeFormatter.StringFormatter.valueOf("{00000000-0000-0000-0000-000000000000}");
		bldStep =   ITypeFormatter.StringFormatter.valueOf("sp");
		members = new LinkedList();
	}
}
