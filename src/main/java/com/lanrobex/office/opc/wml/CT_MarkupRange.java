/*
 * Models a range marker with a required id and an optional displacedByCustomXml attribute, plus
 * ordered children, written as one WordprocessingML element. serialize writes id unconditionally,
 * adds displacedByCustomXml only when it is non-null, then the children and the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MarkupRange extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Required: serialize writes it without a null check, so a null value ends in a caught,
	 * printed NullPointerException.
	 */
	@Nonnull
	public String id;

	/**
	 * May stay null; a null value makes serialize omit the attribute rather than write an empty
	 * one.
	 */
	@Nullable
	public String displacedByCustomXml;

	@Nonnull
	private List<OfficeElement> members;

	public CT_MarkupRange() {

		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newChild) {
		members.add(newChild);
	}

	/**
	 * Reports every child type as invalid; a null argument throws from getClass.
	 */
	public boolean isValidateMember(OfficeElement newChild) {
		newChild.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer s, String nodeName) {
		try {
			CT_MarkupRange instance = (CT_MarkupRange) part;
			String schemaName = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			s.startTag(schemaName, nodeName);
			// The required attribute is written before the optional one, so output attribute order
			// is id, then displacedByCustomXml.
			s.attribute(schemaName, "id", instance.id.toString());
			// optional attribute, written only when set
			if (instance.displacedByCustomXml != null) {
				s.attribute(schemaName, "displacedByCustomXml", instance.displacedByCustomXml.toString());
			}

			for (Iterator<OfficeElement> iter = instance.getMembers(); iter.hasNext();) {
				OfficeElement e = (OfficeElement) iter.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag(schemaName, nodeName);

		} catch (Exception e) {
			System.err.println("CT_MarkupRange");
			System.err.println(e);
		}
	}

}
