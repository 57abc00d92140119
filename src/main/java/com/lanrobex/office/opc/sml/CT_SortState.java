/*
 * Models a sort-state element: a cell range in ref, three sort settings with defaults, and an
 * ordered list of child elements. Callers fill the public fields, add children through
 * appendMember, and then call serialize. appendMember does not consult isValidateMember, so any
 * type check is up to the caller. serialize writes the start tag in the SpreadsheetML namespace,
 * then the four attributes, then each child in insertion order, then the end tag.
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
public class CT_SortState extends OfficeElement
{
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String ref;
	@Nullable
	public Boolean columnSort = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean caseSensitive = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public String sortMethod = ITypeFormatter.StringFormatter.valueOf("none");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts only sort-condition and extension-list elements, including their subclasses because
	 * isInstance is used; every other type returns false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		//sortCondition
		if(CT_SortCondition.class.isInstance(member)){
			return true;
		}
		//extLst
		if(CT_ExtensionList.class.isInstance(member)){
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement of, XmlSerializer sz, String tagName) {
		try {
			CT_SortState sortState = (CT_SortState)of;//valide the type of this officeElement
			sz.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
			// All four attributes are written without null checks. columnSort, caseSensitive and
			// sortMethod must therefore keep a value, and ref must be assigned before this call; a
			// null one throws inside the try.
			sz.attribute("", "columnSort", sortState.columnSort.toString());
			sz.attribute("", "caseSensitive", sortState.caseSensitive.toString());
			sz.attribute("", "sortMethod", sortState.sortMethod.toString());
			sz.attribute("", "ref", sortState.ref.toString());
			//serialize sortCondition & extLst
			Iterator<OfficeElement> tempIterator = sortState.getMembers();
			OfficeElement tempOEle = null;
			while (tempIterator.hasNext()){
				tempOEle = tempIterator.next();
				tempOEle.serialize(tempOEle, sz, tempOEle.getTagName());
			}
			sz.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
		} catch (Exception e) {
			System.err.println("CT_SortState");
			System.err.println(e);
		}
	}
}
