/*
 * Models a bookmark element with required id, name, author and date attributes, optional
 * displacedByCustomXml, colFirst and colLast attributes, and ordered children, serialized as
 * WordprocessingML XML. serialize writes id, then each optional attribute that is non-null, then
 * the three required ones, then the children and the end tag.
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
public class CT_MoveBookmark extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String id;

	@Nullable
	public String displacedByCustomXml;

	/**
	 * Kept as text and written without parsing, so no numeric range is enforced on it.
	 */
	@Nullable
	public String colFirst;

	@Nullable
	public String colLast;

	@Nonnull
	public String name;

	@Nonnull
	public String author;

	/**
	 * A String, unlike the Date fields elsewhere in this package, so it is written exactly as
	 * stored, with no formatting.
	 */
	@Nonnull
	public String date;

	@Nonnull
	private List<OfficeElement> members;

	public CT_MoveBookmark() {

		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newChild) {
		members.add(newChild);
	}

	/**
	 * Returns false for any non-null child; a null argument throws NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement newChild) {
		newChild.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer s, String nodeName) {
		try {
			CT_MoveBookmark instance = (CT_MoveBookmark) part;
			String schemaName = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			s.startTag(schemaName, nodeName);
			s.attribute(schemaName, "id", instance.id.toString());
			// optional attributes, written only when set
			if (instance.displacedByCustomXml != null) {
				s.attribute(schemaName, "displacedByCustomXml", instance.displacedByCustomXml.toString());
			}
			if (instance.colFirst != null) {
				s.attribute(schemaName, "colFirst", instance.colFirst.toString());
			}
			if (instance.colLast != null) {
				s.attribute(schemaName, "colLast", instance.colLast.toString());
			}
			// If name, author or date is null, NullPointerException is thrown after the earlier
			// attributes have already gone to the serializer; the handler prints it and stops.
			s.attribute(schemaName, "name", instance.name.toString());
			s.attribute(schemaName, "author", instance.author.toString());
			// Attribute order in the output is fixed: id, the optional three, then name, author
			// and date.
			s.attribute(schemaName, "date", instance.date.toString());

			for (Iterator<OfficeElement> iter = instance.getMembers(); iter.hasNext();) {
				OfficeElement e = (OfficeElement) iter.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag(schemaName, nodeName);

		} catch (Exception e) {
			System.err.println("CT_MoveBookmark");
			System.err.println(e);
		}
	}

}
