/*
 * Holds a revision record with two required ids, a ref string, an action string, four Boolean
 * flags and child elements. serialize writes every attribute with no check, in a fixed order. It
 * then writes each child in the order appendMember added it, all inside one element in the
 * SpreadsheetML main namespace.
 */
package com.lanrobex.office.opc.sml;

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
public class CT_RevisionRowColumn extends OfficeElement {

	@Nonnull
	public Long rId;

	/**
	 * ua, ra, eol and edge start from ITypeFormatter.BooleanFormatter applied to the text "false".
	 * They are written with Boolean.toString, so a true flag appears as "true" rather than "1".
	 */
	@Nullable
	public Boolean ua = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean ra = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nonnull
	public Long sId;

	@Nullable
	public Boolean eol = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nonnull
	public String ref;

	@Nonnull
	public String action;

	@Nullable
	public Boolean edge = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Tests the runtime class against CT_UndoInfo, then CT_RevisionCellChange, then
	 * CT_RevisionFormatting, and returns true on the first match. Subclasses of these also pass.
	 * appendMember does not call this check.
	 */
	public boolean isValidateMember(OfficeElement m) {

		Class<?> cls = m.getClass();
		boolean ret = false;
		ret = CT_UndoInfo.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionCellChange.class.isAssignableFrom(cls);
		if (ret)
			return true;
		ret = CT_RevisionFormatting.class.isAssignableFrom(cls);
		if (ret)
			return true;

		return false;
	}

	public CT_RevisionRowColumn() {
		members = new LinkedList<OfficeElement>();
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			CT_RevisionRowColumn rep = (CT_RevisionRowColumn) obj;

			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);

			serializer.attribute("", "rId", rep.rId.toString());
			// These four flags are written without a null test. If one is set to null, toString
			// throws here, and the catch below prints the error after the start tag has already
			// gone out.
			serializer.attribute("", "ua", rep.ua.toString());
			serializer.attribute("", "ra", rep.ra.toString());
			serializer.attribute("", "sId", rep.sId.toString());
			serializer.attribute("", "eol", rep.eol.toString());
			serializer.attribute("", "ref", rep.ref.toString());
			serializer.attribute("", "action", rep.action.toString());
			serializer.attribute("", "edge", rep.edge.toString());

			// Children are written after all attributes, because XmlSerializer accepts attributes
			// only before the start tag's content begins.
			Iterator<OfficeElement> it = rep.getMembers();
			while (it.hasNext()) {
				OfficeElement reb = it.next();
				reb.serialize(reb, serializer, reb.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		} catch (Exception ex) {
			System.err.println("CT_RevisionRowColumn");
			System.err.println(ex);
		}
	}
}
