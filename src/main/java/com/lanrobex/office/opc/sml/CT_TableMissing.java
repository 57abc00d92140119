/*
 * Models an empty table-missing marker element with no attributes. serialize writes a start and
 * end tag in the SpreadsheetML namespace, with any appended children between them.
 * isValidateMember accepts no child type.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TableMissing extends OfficeElement
{
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Always false; member.getClass() makes a null argument throw NullPointerException rather than
	 * return false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		// no child elements are allowed
		member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement of, XmlSerializer sz, String tagName) {
		try {
			CT_TableMissing tableMissing = (CT_TableMissing)of;//valide the type of this officeElement
			sz.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
			//serialize child members
			Iterator<OfficeElement> tempIterator = tableMissing.getMembers();
			OfficeElement tempOEle = null;
			while (tempIterator.hasNext()){
				tempOEle = tempIterator.next();
				tempOEle.serialize(tempOEle, sz, tempOEle.getTagName());
			}
			sz.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
		} catch (Exception e) {
			// Exceptions are printed to standard error with the class name and swallowed.
			System.err.println("CT_TableMissing");
			System.err.println(e);
		}
	}
}
