/*
 * Models one query table field with a required id, an optional name, several pre-filled attributes
 * and an ordered list of child elements. serialize writes the element under the spreadsheetml
 * namespace. Attributes are written in a fixed order (id, name, dataBound, rowNumbers,
 * fillFormulas, clipped, tableColumnId), and the children follow in insertion order. Only name is
 * skipped when null, so a new instance with id 5 writes id="5" plus the five pre-filled attributes
 * and no name.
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
public class CT_QueryTableField extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * attribute @clipped . 
	 */
	@Nullable
	public Boolean clipped = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute @dataBound . 
	 */
	@Nullable
	public Boolean dataBound = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	/**
	 * attribute @fillFormulas . 
	 */
	@Nullable
	public Boolean fillFormulas = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute @id . 
	 */
	@Nonnull
	public Long id;
	
	/**
	 * attribute @name . 
	 */
	@Nullable
	public String name;
	
	/**
	 * attribute @rowNumbers . 
	 */
	@Nullable
	public Boolean rowNumbers = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute @tableColumnId . 
	 */
	@Nullable
	public Long tableColumnId = ITypeFormatter.LongFormatter.valueOf("0");

	/**
	 * Child elements in append order; serialize writes them after all attributes.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	
	/**
	 * Accepts only CT_ExtensionList instances; appendMember does not enforce this.
	 */
	public boolean isValidateMember(OfficeElement o) {
		if (CT_ExtensionList.class.isInstance(o))
			return true;

		return false;
	}

	public void serialize(OfficeElement e, XmlSerializer s, String name) {
		try {

			// e must be a CT_QueryTableField; any other type throws ClassCastException, which the
			// catch below reports.
			final CT_QueryTableField content = (CT_QueryTableField) e;
			
			java.lang.String uri = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(uri, name);
			

			
			String idNs = "";
			// id has no initial value and is read without a null check, so it must be assigned
			// before serialize runs.
			String idValue = content.id.toString();
			
			s.attribute(idNs, "id", idValue);
			
			
			

			
			String nameNs = "";
			// name is the one optional attribute here: a null name maps to a null string and the
			// attribute is left out.
			String nameValue = content.name == null ? null : content.name.toString();
			
			if (nameValue != null)
				s.attribute(nameNs, "name", nameValue);
			
			
			

			
			String dataBoundNs = "";
			// dataBound, rowNumbers, fillFormulas, clipped and tableColumnId are dereferenced
			// directly, so each is written even at its initial value and must not be set to null.
			String dataBoundValue = content.dataBound.toString();
			
			s.attribute(dataBoundNs, "dataBound", dataBoundValue);
			
			
			

			
			String rowNumbersNs = "";
			String rowNumbersValue = content.rowNumbers.toString();
			
			s.attribute(rowNumbersNs, "rowNumbers", rowNumbersValue);
			
			
			

			
			String fillFormulasNs = "";
			String fillFormulasValue = content.fillFormulas.toString();
			
			s.attribute(fillFormulasNs, "fillFormulas", fillFormulasValue);
			
			
			

			
			String clippedNs = "";
			String clippedValue = content.clipped.toString();
			
			s.attribute(clippedNs, "clipped", clippedValue);
			
			
			

			
			String tableColumnIdNs = "";
			String tableColumnIdValue = content.tableColumnId.toString();
			
			s.attribute(tableColumnIdNs, "tableColumnId", tableColumnIdValue);
			
			
			
			// Children follow the attributes in insertion order, each writing its own tag named by
			// getTagName.
			Iterator<OfficeElement> iterator = content.getMembers();
			
			while (iterator.hasNext()) {
				
				final OfficeElement member = (OfficeElement) iterator.next();
				
				final String localName = member.getTagName();
				
				member.serialize(member, s, localName);
			}
			
			
			s.endTag(uri, name);
			
			
		} catch (Exception ex) {
			System.err.println("CT_QueryTableField");
			System.err.println(ex);
		}
	}

}
