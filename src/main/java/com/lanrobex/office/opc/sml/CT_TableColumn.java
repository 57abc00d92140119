/*
 * Models one table column: required id and name, optional names, dxf ids and cell-style names, and
 * children for column formulas, XML column properties and extensions. serialize writes the start
 * tag and then the attributes in a fixed order, skipping optional ones that are null. It then
 * writes the children in append order and the end tag. Exceptions are printed to standard error
 * instead of propagating.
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
public class CT_TableColumn extends OfficeElement
{
	
	private static final long serialVersionUID = -1L;
	/**
	 * Required; written without a null check, as is name.
	 */
	@Nonnull
	public Long id;
	@Nullable
	public String uniqueName;
	@Nonnull
	public String name;
	/**
	 * The only defaulted attribute. It starts as "none", so every fresh column writes it unless it
	 * is set to null.
	 */
	@Nullable
	public String totalsRowFunction = ITypeFormatter.StringFormatter.valueOf("none");
	/**
	 * The remaining optional fields start null and are left out of the output until assigned.
	 */
	@Nullable
	public String totalsRowLabel;
	@Nullable
	public Long queryTableFieldId;
	@Nullable
	public Long headerRowDxfId;
	@Nullable
	public Long dataDxfId;
	@Nullable
	public Long totalsRowDxfId;
	@Nullable
	public String headerRowCellStyle;
	@Nullable
	public String dataCellStyle;
	@Nullable
	public String totalsRowCellStyle;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Calculated-column and totals-row formulas share the CT_TableFormula type, so the type alone
	 * cannot tell them apart. The first test already accepts every table formula, and which role a
	 * formula plays comes from the tag name the child reports when serialized.
	 */
	public boolean isValidateMember(OfficeElement member) {
		//calculatedColumnFormula
		if(CT_TableFormula.class.isInstance(member)){
			return true;
		}
		//totalsRowFormula
		if(CT_TableFormula.class.isInstance(member)){
			return true;
		}
		//xmlColumnPr
		if(CT_XmlColumnPr.class.isInstance(member)){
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
			CT_TableColumn tableColumn = (CT_TableColumn)of;//valide the type of this officeElement
			sz.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
			// id and name are always written; optional attributes are written only when set.
			sz.attribute("", "id", tableColumn.id.toString());
			if (tableColumn.uniqueName != null) sz.attribute("", "uniqueName", tableColumn.uniqueName.toString());
			sz.attribute("", "name", tableColumn.name.toString());
			if (tableColumn.totalsRowFunction != null) sz.attribute("", "totalsRowFunction", tableColumn.totalsRowFunction.toString());
			if (tableColumn.totalsRowLabel != null) sz.attribute("", "totalsRowLabel", tableColumn.totalsRowLabel.toString());
			if (tableColumn.queryTableFieldId != null) sz.attribute("", "queryTableFieldId", tableColumn.queryTableFieldId.toString());
			if (tableColumn.headerRowDxfId != null) sz.attribute("", "headerRowDxfId", tableColumn.headerRowDxfId.toString());
			if (tableColumn.dataDxfId != null) sz.attribute("", "dataDxfId", tableColumn.dataDxfId.toString());
			if (tableColumn.totalsRowDxfId != null) sz.attribute("", "totalsRowDxfId", tableColumn.totalsRowDxfId.toString());
			if (tableColumn.headerRowCellStyle != null) sz.attribute("", "headerRowCellStyle", tableColumn.headerRowCellStyle.toString());
			if (tableColumn.dataCellStyle != null) sz.attribute("", "dataCellStyle", tableColumn.dataCellStyle.toString());
			if (tableColumn.totalsRowCellStyle != null) sz.attribute("", "totalsRowCellStyle", tableColumn.totalsRowCellStyle.toString());
			//serialize formulas & xmlColumnPr & extLst
			Iterator<OfficeElement> tempIterator = tableColumn.getMembers();
			OfficeElement tempOEle = null;
			while (tempIterator.hasNext()){
				tempOEle = tempIterator.next();
				// Each child writes its own element under its own tag name, so a formula child
				// ends up as a nested element holding its text.
				tempOEle.serialize(tempOEle, sz, tempOEle.getTagName());
			}
			sz.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
		} catch (Exception e) {
			// Exceptions are printed with the class name and swallowed.
			System.err.println("CT_TableColumn");
			System.err.println(e);
		}
	}
}
