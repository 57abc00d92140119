/*
 * Collects column id, row id and coordinate children and writes them inside one element with an
 * empty namespace URI. appendMember keeps children in insertion order with no type check, and
 * serialize writes them back in that order, so callers must append them in the order the output
 * needs. Each child writes itself under the name from its own getTagName.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.ST_CoordinateType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Marker extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Members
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
	 * Returns true for an ST_ColIDType, ST_CoordinateType or ST_RowIDType instance or subclass,
	 * stopping at the first match; anything else gives false, and null throws at getClass.
	 */
	public boolean isValidateMember(OfficeElement input) {
		Class<?> inputClass;
		{
			inputClass = input.getClass();
			if (ST_ColIDType.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (ST_CoordinateType.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (ST_RowIDType.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		{
			inputClass = input.getClass();
			if (ST_CoordinateType.class.isAssignableFrom(inputClass)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			final XmlSerializer xmlSerializer, String targetTagName) {
		try {

			CT_Marker thiz = (CT_Marker) officeElement;

			// An empty namespace string places the tag in no namespace, whereas CT_OneCellAnchor
			// and CT_Shape pass the spreadsheetDrawing URI.
			xmlSerializer.startTag("", targetTagName); //$NON-NLS-1$

			// members

			Iterator<OfficeElement> members = thiz.getMembers();
			while (members.hasNext()) {
				OfficeElement cur = members.next();
				cur.serialize(cur, xmlSerializer, cur.getTagName());
			}

			xmlSerializer.endTag("", targetTagName); //$NON-NLS-1$
		} catch (Exception ex) {
			// Exceptions are printed after the class name and swallowed, so a failing child does
			// not stop the caller.
			System.err.println("CT_Marker");
			System.err.println(ex);
		}
	}

}
