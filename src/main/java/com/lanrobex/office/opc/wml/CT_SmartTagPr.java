/*
 * Holds the children of a smart tag properties element and writes them back as XML. appendMember
 * keeps every child in insertion order in members and also collects CT_Attr children in attr.
 * serialize emits the start tag, each member in that order and then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Smart Tag Properties
 */
@NotThreadSafe
public class CT_SmartTagPr extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public List<CT_Attr> attr;

	public CT_SmartTagPr() {
		super();
		members = new LinkedList<OfficeElement>();
		// ZERO OR MANY
		attr = new ArrayList<CT_Attr>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Any member is kept and written, not only CT_Attr ones; only CT_Attr members reach attr.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_Attr.class.isInstance(member)) {
			this.attr.add((CT_Attr) member);
		}
	}

	public boolean isValidateMember(OfficeElement member) {
		if (CT_Attr.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement output, XmlSerializer xmlSerializer, String tagname) {
		try {
			CT_SmartTagPr mct_SmartTagPr = (CT_SmartTagPr) output;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			xmlSerializer.startTag(namespace, tagname);
			Iterator<OfficeElement> it = mct_SmartTagPr.getMembers();
			while (it.hasNext()) {
				OfficeElement i = it.next();
				i.serialize(i, xmlSerializer, i.getTagName());
			}
			xmlSerializer.endTag(namespace, tagname);
		}
		catch (Exception e) {
			// Unlike CT_SimpleField, an error here is only printed, so the caller gets no
			// exception and the output may be left with a start tag that has no end tag.
			System.err.println("CT_SmartTagPr");
			System.err.println(e);
		}
	}

}
