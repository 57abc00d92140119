/*
 * Groups child elements under one tag that has no attributes. Its validity check accepts only the
 * two animation element types in this package. Serialize writes whatever was appended, in append
 * order.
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
public class CT_AnimationElementChoice extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Returns a live iterator over the list, so its remove changes this element. Appending while
	 * iterating makes the next step fail fast with ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * The check uses isInstance, so subclasses of either accepted type also pass. A null child
	 * throws at getClass before any check. AppendMember never calls this method, so callers that
	 * need the restriction must check first.
	 */
	public boolean isValidateMember(OfficeElement child) {

		Class<?> childClass = child.getClass();
		if (CT_AnimationDgmElement.class.isInstance(child)) {
			return true;
		}
		if (CT_AnimationChartElement.class.isInstance(child)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement source, XmlSerializer targetSerializer, String targetTagName) {
		try {
			CT_AnimationElementChoice local = (CT_AnimationElementChoice) source;
			targetSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
			Iterator<OfficeElement> miter = local.getMembers();
			OfficeElement member;
			while (miter.hasNext()) {
				member = miter.next();
				member.serialize(member, targetSerializer, member.getTagName());
			}
			targetSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
		} catch (Exception e) {
			System.err.println("CT_AnimationElementChoice");
			System.err.println(e);
		}
	}

	{
		members = new LinkedList();
	}
}
