/*
 * Models a table definition: required id, displayName and ref, many optional attributes (some with
 * defaults), and an ordered list of child elements such as an auto-filter, sort state, column list
 * and style info. Callers assign the public fields and append children. serialize then writes the
 * start tag in the SpreadsheetML namespace and every non-null attribute in a fixed order. Next it
 * writes each child in insertion order through the child's own serialize and tag name, then the
 * end tag. Errors are printed rather than thrown.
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
public class CT_Table extends OfficeElement
{
	
	private static final long serialVersionUID = -1L;
	/**
	 * Required; serialize writes it without a null check.
	 */
	@Nonnull
	public Long id;
	@Nullable
	public String name;
	@Nonnull
	public String displayName;
	@Nullable
	public String comment;
	@Nonnull
	public String ref;
	/**
	 * The defaulted fields below start out non-null. A fresh table therefore writes tableType,
	 * headerRowCount, insertRow, insertRowShift, totalsRowCount, totalsRowShown and published with
	 * these defaults, and setting one of them to null removes it from the output.
	 */
	@Nullable
	public String tableType = ITypeFormatter.StringFormatter.valueOf("worksheet");
	@Nullable
	public Long headerRowCount = ITypeFormatter.LongFormatter.valueOf("1");
	@Nullable
	public Boolean insertRow = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean insertRowShift = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Long totalsRowCount = ITypeFormatter.LongFormatter.valueOf("0");
	@Nullable
	public Boolean totalsRowShown = ITypeFormatter.BooleanFormatter.valueOf("true");
	@Nullable
	public Boolean published = ITypeFormatter.BooleanFormatter.valueOf("false");
	/**
	 * The dxf-id, cell-style and connection fields have no default and appear in the output only
	 * once assigned.
	 */
	@Nullable
	public Long headerRowDxfId;
	@Nullable
	public Long dataDxfId;
	@Nullable
	public Long totalsRowDxfId;
	@Nullable
	public Long headerRowBorderDxfId;
	@Nullable
	public Long tableBorderDxfId;
	@Nullable
	public Long totalsRowBorderDxfId;
	@Nullable
	public String headerRowCellStyle;
	@Nullable
	public String dataCellStyle;
	@Nullable
	public String totalsRowCellStyle;
	@Nullable
	public Long connectionId;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts auto-filter, sort-state, table-columns, table-style-info and extension-list members
	 * by type; neither order nor repeats are checked here.
	 */
	public boolean isValidateMember(OfficeElement member) {
		//autoFilter
		if(CT_AutoFilter.class.isInstance(member)){
			return true;
		}
		//sortState
		if(CT_SortState.class.isInstance(member)){
			return true;
		}
		//tableColumns
		if(CT_TableColumns.class.isInstance(member)){
			return true;
		}
		//tableStyleInfo
		if(CT_TableStyleInfo.class.isInstance(member)){
			return true;
		}
		//extList
		if(CT_ExtensionList.class.isInstance(member)){
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement of, XmlSerializer sz, String tagName) {
		try {
			CT_Table table = (CT_Table)of;//valide the type of this officeElement
			sz.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
			// Optional attributes are written only when set; id, displayName and ref have no
			// default, so they must be assigned before serializing.
			sz.attribute("", "id", table.id.toString());
			// Example: with only id 1, displayName "T" and ref "A1:B3" set, the element gets id,
			// displayName, ref and the seven defaulted attributes, and no name, comment or dxf-id
			// attributes.
			if (table.name != null) sz.attribute("", "name", table.name.toString());
			sz.attribute("", "displayName", table.displayName.toString());
			if (table.comment != null) sz.attribute("", "comment", table.comment.toString());
			sz.attribute("", "ref", table.ref.toString());
			if (table.tableType != null) sz.attribute("", "tableType", table.tableType.toString());
			if (table.headerRowCount != null) sz.attribute("", "headerRowCount", table.headerRowCount.toString());
			if (table.insertRow != null) sz.attribute("", "insertRow", table.insertRow.toString());
			if (table.insertRowShift != null) sz.attribute("", "insertRowShift", table.insertRowShift.toString());
			if (table.totalsRowCount != null) sz.attribute("", "totalsRowCount", table.totalsRowCount.toString());
			if (table.totalsRowShown != null) sz.attribute("", "totalsRowShown", table.totalsRowShown.toString());
			if (table.published != null) sz.attribute("", "published", table.published.toString());
			if (table.headerRowDxfId != null) sz.attribute("", "headerRowDxfId", table.headerRowDxfId.toString());
			if (table.dataDxfId != null) sz.attribute("", "dataDxfId", table.dataDxfId.toString());
			if (table.totalsRowDxfId != null) sz.attribute("", "totalsRowDxfId", table.totalsRowDxfId.toString());
			if (table.headerRowBorderDxfId != null) sz.attribute("", "headerRowBorderDxfId", table.headerRowBorderDxfId.toString());
			if (table.tableBorderDxfId != null) sz.attribute("", "tableBorderDxfId", table.tableBorderDxfId.toString());
			if (table.totalsRowBorderDxfId != null) sz.attribute("", "totalsRowBorderDxfId", table.totalsRowBorderDxfId.toString());
			if (table.headerRowCellStyle != null) sz.attribute("", "headerRowCellStyle", table.headerRowCellStyle.toString());
			if (table.dataCellStyle != null) sz.attribute("", "dataCellStyle", table.dataCellStyle.toString());
			if (table.totalsRowCellStyle != null) sz.attribute("", "totalsRowCellStyle", table.totalsRowCellStyle.toString());
			if (table.connectionId != null) sz.attribute("", "connectionId", table.connectionId.toString());
			//serialize autoFilter & sortState & tableColumns & tableStyleInfo & extLst
			Iterator<OfficeElement> tempIterator = table.getMembers();
			OfficeElement tempOEle = null;
			while (tempIterator.hasNext()){
				tempOEle = tempIterator.next();
				// A CT_SortState child writes its own nested element here, and that element in
				// turn contains the sort state's own children.
				tempOEle.serialize(tempOEle, sz, tempOEle.getTagName());
			}
			sz.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
		} catch (Exception e) {
			// Any exception, including one from a null required field, is printed with the class
			// name and not rethrown; output already sent to sz stays.
			System.err.println("CT_Table");
			System.err.println(e);
		}
	}
}
