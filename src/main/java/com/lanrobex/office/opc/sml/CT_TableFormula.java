/*
 * Models a table formula element whose formula text is held in unnamed and whose array flag
 * defaults to "false". serialize writes the array attribute, then the text, then any appended
 * children, then closes the tag. isValidateMember admits no child type.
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
public class CT_TableFormula extends OfficeElement
{
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String unnamed;
	@Nullable
	public Boolean array = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Always returns false. The getClass call dereferences member, so a null argument throws
	 * NullPointerException instead of returning false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		// no child elements are allowed
		member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement of, XmlSerializer sz, String tagName) {
		try {
			CT_TableFormula tableFormula = (CT_TableFormula)of;//valide the type of this officeElement
			sz.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
			// unnamed is written as element text, not as an attribute, and it must be non-null.
			sz.attribute("", "array", tableFormula.array.toString());
			sz.text(tableFormula.unnamed.toString());
			//serialize child members
			Iterator<OfficeElement> tempIterator = tableFormula.getMembers();
			OfficeElement tempOEle = null;
			while (tempIterator.hasNext()){
				tempOEle = tempIterator.next();
				// isValidateMember rejects every child, but appendMember does not consult it, so
				// anything appended is still written here after the text.
				tempOEle.serialize(tempOEle, sz, tempOEle.getTagName());
			}
			sz.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
		} catch (Exception e) {
			// Exceptions are printed with the class name and swallowed.
			System.err.println("CT_TableFormula");
			System.err.println(e);
		}
	}
}
