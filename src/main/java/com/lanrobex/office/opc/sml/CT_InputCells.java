package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * table input cells
 */
@NotThreadSafe
public class CT_InputCells extends OfficeElement {
	/**
	 * Shared serialization id. Every class in this package uses -1, so the id does not separate
	 * one element type from another.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * R attribute.
	 */
	@Nonnull
	public String r;

	/**
	 * Deleted attribute.
	 */
	@Nullable
	public Boolean deleted = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * Undone attribute.
	 */
	@Nullable
	public Boolean undone = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * Val attribute.
	 */
	@Nonnull
	public String val;

	/**
	 * NumFmtId attribute.
	 */
	@Nullable
	public Long numFmtId;

	/**
	 * Child elements in insertion order. serialize writes them in this same order after the
	 * attributes.
	 */
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Starts with an empty child list, so serialize writes just the start and end tags until
	 * members are appended.
	 */
	public CT_InputCells() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds the child without asking isValidateMember. Callers that want the check must make it
	 * themselves.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts no child type. The getClass call only forces a NullPointerException when member is
	 * null.
	 */
	public boolean isValidateMember(OfficeElement member) {
		member.getClass();
		return false;
	}

	/**
	 * Writes every attribute except an unset numFmtId, so the other four fields must be non-null first. A null
	 * field throws, and the catch below only prints it, leaving the start tag open in the
	 * serializer.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			CT_InputCells self = (CT_InputCells) obj;
			final String nameSpace = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			xmlSerializer.startTag(nameSpace, tagName);
			xmlSerializer.attribute("", "r", self.r.toString());
			// deleted and undone default to false, so they are written as "false" unless changed.
			xmlSerializer.attribute("", "deleted", self.deleted.toString());
			xmlSerializer.attribute("", "undone", self.undone.toString());
			xmlSerializer.attribute("", "val", self.val.toString());
			if (self.numFmtId != null) {
				xmlSerializer.attribute("", "numFmtId", self.numFmtId.toString());
			}
			java.util.Iterator<OfficeElement> iter = self.getMembers();
			while (iter.hasNext()) {
				OfficeElement subElement = iter.next();
				subElement.serialize(subElement, xmlSerializer,
						subElement.getTagName());
			}
			xmlSerializer.endTag(nameSpace, tagName);
		} catch (Exception e) {
			System.err.println("CT_InputCells");
			System.err.println(e);
		}
	}

}
