package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents the element <calculatedItem> in the document.
 */
@NotThreadSafe
public class CT_CalculatedItem extends OfficeElement {

	private static final long serialVersionUID = -1;

	/**
	 * The field attribute represents the field index in the PivotCacheDefinition
	 * associated with this model item.
	 */
	@Nullable
	public Long field;
	/**
	 * Members are written in insertion order, so callers must append a pivot area before any
	 * extension list if the output order matters.
	 */
	public Iterator<OfficeElement> getMembers(){return members.iterator();}
	public void appendMember(OfficeElement e){members.add(e);}
	/**
	 * Accepts only pivot areas and extension lists; any other element, including null, yields
	 * false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		final Class<CT_PivotArea> c1 = CT_PivotArea.class;
		if (c1.isInstance(e))
			return true;
		if (CT_ExtensionList.class.isInstance(e))
			return true;
		return false;
	}

	/**
	 * The formula attribute represents the calculation that specifies this
	 * CalculatedItem. This calculation references other model items in the
	 * PivotTable.
	 */
	@Nullable
	public String formula;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			// A non-CT_CalculatedItem argument throws ClassCastException here, which the catch
			// below only prints.
			CT_CalculatedItem m = (CT_CalculatedItem) obj;
			
			// start tag
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
			
			// attributes
			// Field and formula are optional and written only when set.
			if (m.field != null)
				serializer.attribute("", "field", m.field.toString());
			if (m.formula != null)
				serializer.attribute("", "formula", m.formula.toString());
			
			// members
			Iterator<OfficeElement> itelement = m.getMembers();
			OfficeElement element =null;
			while (itelement.hasNext()) {
				 element = itelement.next();
				element.serialize(element, serializer, element.getTagName());
			}
			
			// end tag
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		} catch (Exception e) {
			// Errors are printed and swallowed, so the caller never learns the output is
			// incomplete.
			System.err.println("CT_CalculatedItem");
			System.err.println(e);
		}
	}
}
