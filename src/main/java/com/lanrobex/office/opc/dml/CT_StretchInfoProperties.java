/*
 * Models a stretch fill element whose one recognised child is a relative rectangle, and writes its
 * children in the drawing namespace.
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
public class CT_StretchInfoProperties extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();


	public CT_RelativeRect fillRect;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Every member is listed for output; only a CT_RelativeRect also sets fillRect, and a second
	 * one replaces the first in that field while both stay listed.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if(CT_RelativeRect.class.isInstance(member)){
			fillRect = (CT_RelativeRect)member;
		}
	}

	/**
	 * Accepts only CT_RelativeRect, the same type appendMember caches.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if(CT_RelativeRect.class.isInstance(member)){
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement en, XmlSerializer serializer,String tagName) {
		try {
			final CT_StretchInfoProperties instance = (CT_StretchInfoProperties)en;
			// Like its siblings, this element is written in the drawing namespace, in both
			// startTag and endTag.
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
			// There are no attributes here, so children follow startTag straight away, each
			// writing itself under the tag name it carries.
			Iterator<OfficeElement>	iter= instance.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, serializer,member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);

		}catch (Exception e) {
			System.err.println("CT_StretchInfoProperties");
			System.err.println(e);
		} 
	}

}
