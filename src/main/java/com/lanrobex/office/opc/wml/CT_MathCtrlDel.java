/*
 * Represents a tracked-change element carrying a required numeric id, a required author and an
 * optional date, plus ordered children, written as WordprocessingML XML. serialize writes id and
 * author, formats the date only when present, then has each child write itself. isValidateMember
 * accepts CT_RPr and its subclasses, because it tests with isInstance.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MathCtrlDel extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Written in decimal through BigInteger.toString, so values of any size are written without
	 * overflow.
	 */
	@Nonnull
	public BigInteger id;

	@Nonnull
	public String author;

	/**
	 * Optional; when null, serialize leaves the date attribute out entirely.
	 */
	@Nullable
	public Date date;

	@Nonnull
	private List<OfficeElement> members;

	public CT_MathCtrlDel() {

		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newChild) {
		members.add(newChild);
	}

	/**
	 * A null argument throws NullPointerException here instead of returning false.
	 */
	public boolean isValidateMember(OfficeElement newChild) {
		newChild.getClass();
		// isInstance also matches subclasses of CT_RPr, not only that exact class.
		if (CT_RPr.class.isInstance(newChild)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer s, String nodeName) {
		try {
			CT_MathCtrlDel instance = (CT_MathCtrlDel) part;
			String schemaName = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			s.startTag(schemaName, nodeName);
			s.attribute(schemaName, "id", instance.id.toString());
			s.attribute(schemaName, "author", instance.author.toString());
			// optional attribute, written only when set
			if (instance.date != null) {
				// Written as an ISO 8601 date-time string.
				s.attribute(schemaName, "date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(instance.date));
			}

			for (Iterator<OfficeElement> iter = instance.getMembers(); iter.hasNext();) {
				OfficeElement e = (OfficeElement) iter.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag(schemaName, nodeName);

		} catch (Exception e) {
			System.err.println("CT_MathCtrlDel");
			System.err.println(e);
		}
	}

}
