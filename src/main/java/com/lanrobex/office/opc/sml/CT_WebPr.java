/*
 * Models a SpreadsheetML element with an optional url attribute and child elements, and writes it
 * out as XML.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * OpenXML type CT_WebPr
 */
@NotThreadSafe
public class CT_WebPr extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Becomes the url attribute. If it is left null, serialize writes the tag with no attribute.
	 */
	@Nonnull
	public String url;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Answers false for every element passed in.
	 */
	public boolean isValidateMember(OfficeElement e) {
		return false;
	}

	/**
	 * Attributes have to come after startTag and before any child content, which is why url is
	 * written before the members loop. Failures are printed to standard error and not rethrown.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_WebPr me = (CT_WebPr) e;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			if (me.url != null)
				s.attribute("", "url", me.url.toString());
			for (Iterator<OfficeElement> i = me.getMembers(); i.hasNext();) {
				OfficeElement member = i.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println("CT_WebPr");
			System.err.println(ex);
		}
	}
}
