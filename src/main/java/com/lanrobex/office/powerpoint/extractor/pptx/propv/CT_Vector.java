/*
 * Records one vector element of a property value. setAttributes keeps the declared base type and
 * size. getHandlerWithSetMember creates a record for each child, appends it to the list for its
 * name and returns it. Order is kept only within each list, so children read as i4, i4, variant
 * give two entries in i4 and one in variant, and their interleaving is lost. The accepted names
 * differ from CT_Array: i8, ui8, lpstr, lpwstr, filetime, clsid and cf are taken here, while int,
 * uint and decimal are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.propv;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.booleanType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.byteType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.doubleType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.floatType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.intType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.longType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.shortType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.unsignedByteType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.unsignedIntType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.unsignedLongType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.unsignedShortType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Vector extends ElementRecord {

	/**
	 * Parsed as a long and stored as given; it is not compared with how many children are actually
	 * added.
	 */
	public long size;
	public String baseType;
	public List<CT_Variant> variant = new ArrayList<CT_Variant>();
	public List<byteType> i1 = new ArrayList<byteType>();
	public List<shortType> i2 = new ArrayList<shortType>();
	public List<intType> i4 = new ArrayList<intType>();
	public List<longType> i8 = new ArrayList<longType>();
	public List<unsignedByteType> ui1 = new ArrayList<unsignedByteType>();
	public List<unsignedShortType> ui2 = new ArrayList<unsignedShortType>();
	public List<unsignedIntType> ui4 = new ArrayList<unsignedIntType>();
	public List<unsignedLongType> ui8 = new ArrayList<unsignedLongType>();
	public List<floatType> r4 = new ArrayList<floatType>();
	public List<doubleType> r8 = new ArrayList<doubleType>();
	/**
	 * lpstr, lpwstr and bstr are separate lists of the same stringType, as date and filetime are
	 * for DateTimeType.
	 */
	public List<stringType> lpstr = new ArrayList<stringType>();
	public List<stringType> lpwstr = new ArrayList<stringType>();
	public List<stringType> bstr = new ArrayList<stringType>();
	public List<DateTimeType> date = new ArrayList<DateTimeType>();
	public List<DateTimeType> filetime = new ArrayList<DateTimeType>();
	public List<booleanType> bool = new ArrayList<booleanType>();
	public List<ST_CyType> cy = new ArrayList<ST_CyType>();
	public List<ST_ErrorType> error = new ArrayList<ST_ErrorType>();
	public List<ST_ClsidType> clsid = new ArrayList<ST_ClsidType>();
	public List<CT_Cf> cf = new ArrayList<CT_Cf>();


	/**
	 * baseType is read before size, so a missing baseType throws NullPointerException from new
	 * String before size is parsed. A missing or non-numeric size throws NumberFormatException
	 * from Long.parseLong. For example, size="3" stores 3L, and size="-1" is accepted because no
	 * range is checked.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmp__ = attributes.getValue("baseType");
		this.baseType = new String(tmp__);
		tmp__ = attributes.getValue("size");
		this.size = Long.parseLong(tmp__);
	}

	/**
	 * Names are compared case sensitively, and an unknown or null name falls through to the
	 * RuntimeException, which quotes the name. Every matching call adds a new element, so repeats
	 * of one name simply grow that list.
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
		} else if ("i8".equals(name)) {
			longType m = new longType();
			this.i8.add(m);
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
		} else if ("ui8".equals(name)) {
			unsignedLongType m = new unsignedLongType();
			this.ui8.add(m);
			r = m;
		} else if ("r4".equals(name)) {
			floatType m = new floatType();
			this.r4.add(m);
			r = m;
		} else if ("r8".equals(name)) {
			doubleType m = new doubleType();
			this.r8.add(m);
			r = m;
		} else if ("lpstr".equals(name)) {
			stringType m = new stringType();
			this.lpstr.add(m);
			r = m;
		} else if ("lpwstr".equals(name)) {
			stringType m = new stringType();
			this.lpwstr.add(m);
			r = m;
		} else if ("bstr".equals(name)) {
			stringType m = new stringType();
			this.bstr.add(m);
			r = m;
		} else if ("date".equals(name)) {
			DateTimeType m = new DateTimeType();
			this.date.add(m);
			r = m;
		} else if ("filetime".equals(name)) {
			DateTimeType m = new DateTimeType();
			this.filetime.add(m);
			r = m;
		} else if ("bool".equals(name)) {
			booleanType m = new booleanType();
			this.bool.add(m);
			r = m;
		} else if ("cy".equals(name)) {
			ST_CyType m = new ST_CyType();
			this.cy.add(m);
			r = m;
		} else if ("error".equals(name)) {
			ST_ErrorType m = new ST_ErrorType();
			this.error.add(m);
			r = m;
		} else if ("clsid".equals(name)) {
			ST_ClsidType m = new ST_ClsidType();
			this.clsid.add(m);
			r = m;
		} else if ("cf".equals(name)) {
			CT_Cf m = new CT_Cf();
			this.cf.add(m);
			r = m;
		} else {
			throw new RuntimeException(
					"Element 'CT_Vector' sholdn't have child element '" + name
							+ "'!");
		}
		// The returned record is the very instance appended to the list, so content set on it
		// later is visible through this vector.
		return r;
	}

}
