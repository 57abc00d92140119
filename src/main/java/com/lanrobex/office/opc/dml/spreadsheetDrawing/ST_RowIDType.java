package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Row id value written as an element whose number, unnamed, is the element text.
 */
@NotThreadSafe
public class ST_RowIDType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Value written as the element text
	 */
	@Nonnull
	public Integer unnamed;

	/**
	 * OfficeElement members
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement members) {
		this.members.add(members);
	}

	/**
	 * Always false, so no child types are accepted.
	 */
	public boolean isValidateMember(OfficeElement input) {
		// no member types are allowed; a null input still fails
		input.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			final XmlSerializer xmlSerializer, String targetTagName) {
		try {
			ST_RowIDType thiz = (ST_RowIDType) officeElement;

			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
					targetTagName); //$NON-NLS-1$

			// Written as decimal text, for example 12 gives "12".
			xmlSerializer.text(thiz.unnamed
					.toString());

			// OfficeElement
			Iterator<OfficeElement> members = thiz.getMembers();
			while (members.hasNext()) {
				OfficeElement cur = members.next();
				cur.serialize(cur, xmlSerializer, cur.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",
					targetTagName); //$NON-NLS-1$

		} catch (Exception ex) {
			// Errors are printed and swallowed, so the element may stay open.
			System.err.println("ST_RowIDType");
			System.err.println(ex);
		}
	}

}
