package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a worksheet cell; attributes are written only when set, unlike sibling classes that
 * write every attribute.
 */
@NotThreadSafe
public class CT_Cell extends OfficeElement {

	private static final long serialVersionUID = -1;

	/**
	 * The r attribute represents reference to a cell in the current worksheet.
	 */
	@Nullable
	public String r;

	/**
	 * The s attribute referencing the cellXfs record associated with the current
	 * cell object. When no attribute is written out, attribute s is by default
	 * set to 0.
	 */
	@Nullable
	public Long s = ITypeFormatter.LongFormatter.valueOf("0");

	/**
	 * The t attribute defines the data type of the value contained by the current
	 * cell.
	 */
	@Nullable
	public String t = ITypeFormatter.StringFormatter.valueOf("n");

	/**
	 * The cm attribute referencing ValueMetadata record containing array
	 * formula/spill array formula/dynamic array function meta data corresponding
	 * to the current cell. This metadata is used by consumer when a dynamic
	 * array function is involved. The ValueMetadata record specifies a set of
	 * extended metadata items of types XLDAPR and XLRICHVALUE which specify
	 * additional details of these types of formula. When no attribute is written
	 * out, this will be 0.
	 */
	@Nullable
	public Long cm = ITypeFormatter.LongFormatter.valueOf("0");

	/**
	 * The vm attribute referencing ValueMetadata record containing value meta
	 * data corresponding to the current cell. When no attribute is written out,
	 * this will be 0.
	 */
	@Nullable
	public Long vm = ITypeFormatter.LongFormatter.valueOf("0");

	/**
	 * The ph attribute represents whether to show the DBCS (Double Byte Character
	 * Set) phonetics (also called Furigana) for the cell.
	 */
	@Nullable
	public Boolean ph = ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	 * Holds formula, value string, rich text and extension list children, written in insertion
	 * order.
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
	 * Null and any other type yield false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		final Class<CT_CellFormula> c1 = CT_CellFormula.class;
		if (c1.isInstance(e))
			return true;
		final Class<ST_XstringType> c3 = ST_XstringType.class;
		if (c3.isInstance(e))
			return true;
		final Class<CT_Rst> c5 = CT_Rst.class;
		if (c5.isInstance(e))
			return true;
		final Class<CT_ExtensionList> c7 = CT_ExtensionList.class;
		if (c7.isInstance(e))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			// The null checks below test this instance's fields but write m's values, so they
			// agree only when obj is this.
			CT_Cell m = (CT_Cell) obj;
			
			// start tag
			serializer.startTag(null, tagname);
			
			// attributes
			if (r != null)
				serializer.attribute("", "r", m.r.toString());
			// s, t, cm and vm carry defaults of 0, "n", 0 and 0, so they are written unless
			// explicitly nulled.
			if (s != null)
				serializer.attribute("", "s", m.s.toString());
			if (t != null)
				serializer.attribute("", "t", m.t.toString());
			if (cm != null)
				serializer.attribute("", "cm", m.cm.toString());
			if (vm != null)
				serializer.attribute("", "vm", m.vm.toString());
			// ph is written only when true and then as "1"; false is left out.
			if (ph != null && ph)
				serializer.attribute("", "ph", "1");
			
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
