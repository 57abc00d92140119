/*
 * Records one array element of a property value while it is parsed. setAttributes keeps the bounds
 * and base type. getHandlerWithSetMember creates one typed record per child element, appends it to
 * the list for that child's name and returns it. Each type has its own list, so order is kept only
 * within one type: children read as i4, variant, i4 end up as two entries in i4 and one in
 * variant. Values can nest, since a CT_Variant child may itself hold another array or a vector.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.propv;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.booleanType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.byteType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.decimalType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.doubleType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.floatType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.intType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.shortType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.unsignedByteType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.unsignedIntType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.unsignedShortType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Array extends ElementRecord {

	/**
	 * Both bounds are stored as parsed; nothing here checks that lBounds is at most uBounds or
	 * that they match the number of children added.
	 */
	public int lBounds;
	public int uBounds;
	public String baseType;
	public List<CT_Variant> variant = new ArrayList<CT_Variant>();
	public List<byteType> i1 = new ArrayList<byteType>();
	public List<shortType> i2 = new ArrayList<shortType>();
	public List<intType> i4 = new ArrayList<intType>();
	/**
	 * Filled from child elements named "int" and kept apart from i4, even though both hold
	 * intType.
	 */
	public List<intType> int2 = new ArrayList<intType>();
	public List<unsignedByteType> ui1 = new ArrayList<unsignedByteType>();
	public List<unsignedShortType> ui2 = new ArrayList<unsignedShortType>();
	public List<unsignedIntType> ui4 = new ArrayList<unsignedIntType>();
	/**
	 * Filled from child elements named "uint" and kept apart from ui4, although both hold
	 * unsignedIntType.
	 */
	public List<unsignedIntType> uint = new ArrayList<unsignedIntType>();
	public List<floatType> r4 = new ArrayList<floatType>();
	public List<doubleType> r8 = new ArrayList<doubleType>();
	public List<decimalType> decimal = new ArrayList<decimalType>();
	public List<stringType> bstr = new ArrayList<stringType>();
	public List<DateTimeType> date = new ArrayList<DateTimeType>();
	public List<booleanType> bool = new ArrayList<booleanType>();
	public List<ST_ErrorType> error = new ArrayList<ST_ErrorType>();
	public List<ST_CyType> cy = new ArrayList<ST_CyType>();

	/**
	 * lBounds, uBounds and baseType are all required. A missing numeric attribute makes
	 * Integer.parseInt throw NumberFormatException, and a missing baseType makes new String throw
	 * NullPointerException after both bounds have already been set.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		this.lBounds = Integer.parseInt(attributes.getValue("lBounds"));
		this.uBounds = Integer.parseInt(attributes.getValue("uBounds"));
		String tmp__ = attributes.getValue("baseType");
		this.baseType = new String(tmp__);
	}

	/**
	 * Names are matched case sensitively, and an unknown or null name falls through to the
	 * exception, whose message then quotes it. The returned record is the same instance added to
	 * the list, so whatever is later filled into it is visible through this array.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		ElementRecord r = null;
		if ("variant".equals(name)) {
			CT_Variant m = new CT_Variant();
			this.variant.add(m);
			r = m;
		} else if ("i1".equals(name)) {
			byteType m = new byteType();
			this.i1.add(m);
			r = m;
		} else if ("i2".equals(name)) {
			shortType m = new shortType();
			this.i2.add(m);
			r = m;
		} else if ("i4".equals(name)) {
			intType m = new intType();
			this.i4.add(m);
			r = m;
		} else if ("int".equals(name)) {
			intType m = new intType();
			this.int2.add(m);
			r = m;
		} else if ("ui1".equals(name)) {
			unsignedByteType m = new unsignedByteType();
			this.ui1.add(m);
			r = m;
		} else if ("ui2".equals(name)) {
			unsignedShortType m = new unsignedShortType();
			this.ui2.add(m);
			r = m;
		} else if ("ui4".equals(name)) {
			unsignedIntType m = new unsignedIntType();
			this.ui4.add(m);
			r = m;
		} else if ("uint".equals(name)) {
			unsignedIntType m = new unsignedIntType();
			this.uint.add(m);
			r = m;
		} else if ("r4".equals(name)) {
			floatType m = new floatType();
			this.r4.add(m);
			r = m;
		} else if ("r8".equals(name)) {
			doubleType m = new doubleType();
			this.r8.add(m);
			r = m;
		} else if ("decimal".equals(name)) {
			decimalType m = new decimalType();
			this.decimal.add(m);
			r = m;
		} else if ("bstr".equals(name)) {
			stringType m = new stringType();
			this.bstr.add(m);
			r = m;
		} else if ("date".equals(name)) {
			DateTimeType m = new DateTimeType();
			this.date.add(m);
			r = m;
		} else if ("bool".equals(name)) {
			booleanType m = new booleanType();
			this.bool.add(m);
			r = m;
		} else if ("error".equals(name)) {
			ST_ErrorType m = new ST_ErrorType();
			this.error.add(m);
			r = m;
		} else if ("cy".equals(name)) {
			ST_CyType m = new ST_CyType();
			this.cy.add(m);
			r = m;
		} else {
			throw new RuntimeException(
					"Element 'CT_Array' sholdn't have child element '" + name
							+ "'!");
		}
		return r;
	}

}
