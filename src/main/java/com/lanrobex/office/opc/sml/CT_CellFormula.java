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

/**
 * Represents a cell formula; flags are written only when true, as "1", and the formula text goes
 * in the element body.
 */
@NotThreadSafe
public class CT_CellFormula extends OfficeElement {

	private static final long serialVersionUID = -1;

	/**
	 * 1) The t attribute defines the type of formula used in the current
	 * CT_CellFormula element within the cell. 2) This attribute is part of the
	 * CT_CellFormula complex type.
	 */
	@Nullable
	public String t = ITypeFormatter.StringFormatter.valueOf("normal");

	/**
	 * 1) The aca attribute represents whether should be calculated on load (flag
	 * can be set to ENSURE it is calculated on load). 2) This attribute is part
	 * of the CT_CellFormula complex type.
	 */
	@Nullable
	public Boolean aca = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * 1) The ref attribute represents the bounding range must be less than or
	 * equal to A1:XFD1048576. 2) This attribute is part of the CT_CellFormula
	 * complex type.
	 */
	@Nullable
	public String ref;

	/**
	 * 1) The dt2D attribute represents whether the calculation chain cell is part
	 * of a 2-dimensional formula (data table). 2) This attribute is part of the
	 * CT_CellFormula complex type.
	 */
	@Nullable
	public Boolean dt2D = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * 1) The dtr attribute represents whether the calculation chain cell is part
	 * of 1-d row formula (data table). 2) This attribute is part of the
	 * CT_CellFormula complex type.
	 */
	@Nullable
	public Boolean dtr = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * 1) The del1 attribute represents whether the calculation chain cell's input
	 * row was deleted. 2) This attribute is part of the CT_CellFormula complex
	 * type.
	 */
	@Nullable
	public Boolean del1 = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * 1) The del2 attributerepresents whether the calculation chain cell's input
	 * column was deleted. 2) This attribute is part of the CT_CellFormula
	 * complex type.
	 */
	@Nullable
	public Boolean del2 = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * 1) The r1 attribute represents the row input cell reference. 2) This
	 * attribute is part of the CT_CellFormula complex type.
	 */
	@Nullable
	public String r1;

	/**
	 * 1) The r2 attribute represents the column input cell reference. 2) This
	 * attribute is part of the CT_CellFormula complex type.
	 */
	@Nullable
	public String r2;

	/**
	 * 1) The ca attribute represents whether this formula calculates another
	 * formula. 2) This attribute is part of the CT_CellFormula complex type.
	 */
	@Nullable
	public Boolean ca = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * 1) The si attribute represents the shared formula identifier. The formula
	 * index within the sheet, used as an identifier later for shrFmla elements
	 * with t="shared" and a matching si attribute. 2) This attribute is part of
	 * the CT_CellFormula complex type.
	 */
	@Nullable
	public Long si;

	/**
	 * 1) The bx attribute represents whether to display the object. 2) This
	 * attribute is part of the CT_CellFormula complex type.
	 */
	@Nullable
	public Boolean bx = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * The formula text, written as element content, not as an attribute.
	 */
	@Nonnull
	public String unnamed;
	/**
	 * No child type is accepted by isValidateMember, so this normally stays empty.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * 获取所有成员
	 * 
	 * @return the members
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * 添加一条成员路径
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}
	/**
	 * Always returns false; a null argument throws NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement e) {
		e.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			// Guards read this instance's fields while values are taken from m, so they agree only
			// when obj is this.
			CT_CellFormula m = (CT_CellFormula) obj;
			
			// start tag
			serializer.startTag(null, tagname);
			
			// attributes
			if (t != null)
				serializer.attribute("", "t", m.t.toString());
			// Boolean flags that are false or null are omitted entirely; a true flag becomes "1".
			if (aca != null && aca)
				serializer.attribute("", "aca", "1");
			if (ref != null)
				serializer.attribute("", "ref", m.ref.toString());
			if (dt2D != null && dt2D)
				serializer.attribute("", "dt2D", "1");
			if (dtr != null && dtr)
				serializer.attribute("", "dtr", "1");
			if (del1 != null && del1)
				serializer.attribute("", "del1", "1");
			if (del2 != null && del2)
				serializer.attribute("", "del2", "1");
			// r1, r2 and si are written only when non-null and take their string form.
			if (r1 != null)	
				serializer.attribute("", "r1", m.r1.toString());
			if (r2 != null)
				serializer.attribute("", "r2", m.r2.toString());
			if (ca != null && ca)
				serializer.attribute("", "ca", "1");
			if (si != null)	
				serializer.attribute("", "si", m.si.toString());
			if (bx != null && bx)
				serializer.attribute("", "bx", "1");
			
			// text
			if (unnamed != null)	
				serializer.text(m.unnamed.toString());
			
			// members
			Iterator<OfficeElement> itelement = m.getMembers();
			OfficeElement element =null;
			while (itelement.hasNext()) {
				 element = itelement.next();
				element.serialize(element, serializer, element.getTagName());
			}
			
			// end tag
			serializer.endTag(null, tagname);
		} catch (Exception e) {
			// Exceptions are printed and swallowed.
			e.printStackTrace();
		}
	}
}
