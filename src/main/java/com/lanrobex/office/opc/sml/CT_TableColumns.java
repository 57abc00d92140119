/*
 * Models the container for a table's columns: an optional count attribute and an ordered list of
 * column elements. serialize writes the start tag in the SpreadsheetML namespace and count when it
 * is set. It then writes each column by delegating to that column's serialize in append order,
 * followed by the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TableColumns extends OfficeElement
{
	
	private static final long serialVersionUID = -1L;
	@Nullable
	public Long count;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Only CT_TableColumn instances or their subclasses are accepted; appendMember itself does not
	 * check.
	 */
	public boolean isValidateMember(OfficeElement member) {
		//tableColumn
		if(CT_TableColumn.class.isInstance(member)){
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement of, XmlSerializer sz, String tagName) {
		try {
			CT_TableColumns tableColumns = (CT_TableColumns)of;//valide the type of this officeElement
			sz.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
			// count has no default, so it is written only when set; this method never
			// derives it from the number of members.
			if (tableColumns.count != null) {
				sz.attribute("", "count", tableColumns.count.toString());
			}
			//serialize tableColumn
			Iterator<OfficeElement> tempIterator = tableColumns.getMembers();
			OfficeElement tempOEle = null;
			while (tempIterator.hasNext()){
				tempOEle = tempIterator.next();
				// Example: three appended columns with count left null produce three nested column
				// elements and no count attribute.
				tempOEle.serialize(tempOEle, sz, tempOEle.getTagName());
			}
			sz.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
		} catch (Exception e) {
			// Exceptions are printed to standard error, not thrown.
			System.err.println("CT_TableColumns");
			System.err.println(e);
		}
	}
}
