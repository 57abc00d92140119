/*
 * Holds two build settings, bld and rev, plus any appended child elements. Serialize writes both
 * settings as attributes of a single tag, then each child in the order it was added. The instance
 * initializer gives both attributes starting values, so callers only assign the ones they want to
 * change.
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
public class CT_AnimationDgmBuildProperties extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String bld;
	@Nullable
	public Boolean rev;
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

	/**
	 * Writes rev as the Boolean's text, so a false value produces "false". Any exception,
	 * including one from a null field, is caught and printed, so the caller gets no signal that
	 * the output is incomplete.
	 */
	@Override
	public void serialize(OfficeElement source, XmlSerializer targetSerializer, String targetTagName) {
		try {
			CT_AnimationDgmBuildProperties local = (CT_AnimationDgmBuildProperties) source;
			targetSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
			targetSerializer.attribute("", "bld", local.bld.toString());
			targetSerializer.attribute("", "rev", local.rev.toString());
			Iterator<OfficeElement> miter = local.getMembers();
			OfficeElement member;
			while (miter.hasNext()) {
				member = miter.next();
				member.serialize(member, targetSerializer, member.getTagName());
			}
			targetSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
		} catch (Exception e) {
			System.err.println("CT_AnimationDgmBuildProperties");
			System.err.println(e);
		}
	}

	{
		// An instance initializer runs before every constructor body, so these defaults hold for
		// each instance however it is created.
		bld =   ITypeFormatter.StringFormatter.valueOf("allAtOnce");
		rev =  ITypeFormatter.BooleanFormatter.valueOf("false");
		members = new LinkedList();
	}
}
