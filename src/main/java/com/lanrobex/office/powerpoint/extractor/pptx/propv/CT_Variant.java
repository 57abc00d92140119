/*
 * Records one variant element of a property value. getHandlerWithSetMember creates a typed record
 * for each recognised child, stores it in the single field for that child's name and returns it.
 * Unlike CT_Array and CT_Vector, each field holds one value, so a repeated child name replaces the
 * earlier record, and filling one field does not clear the others. The structure is recursive: a
 * variant may contain another variant, a vector or an array, and those in turn contain variants.
 * No attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.propv;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.base64BinaryType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.booleanType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.byteType;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.decimalType;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Variant extends ElementRecord {

	/**
	 * A nested variant is handled by a fresh CT_Variant, so nesting depth is set only by the
	 * input.
	 */
	public CT_Variant variant;
	public CT_Vector vector;
	public CT_Array array;
	/**
	 * blob, oblob, stream, ostream, storage and ostorage all share base64BinaryType and differ
	 * only in which child name set them.
	 */
	public base64BinaryType blob;
	public base64BinaryType oblob;
	public CT_Empty empty;
	/**
	 * Set by a child named "null"; likewise the element name "int" goes to int2.
	 */
	public CT_Null null2;
	public byteType i1;
	public shortType i2;
	public intType i4;
	public longType i8;
	public intType int2;
	public unsignedByteType ui1;
	public unsignedShortType ui2;
	public unsignedIntType ui4;
	public unsignedLongType ui8;
	public unsignedIntType uint;
	public floatType r4;
	public doubleType r8;
	public decimalType decimal;
	/**
	 * lpstr, lpwstr and bstr all hold stringType, and date and filetime share DateTimeType, so the
	 * field, not the value's type, records which element was read.
	 */
	public stringType lpstr;
	public stringType lpwstr;
	public stringType bstr;
	public DateTimeType date;
	public DateTimeType filetime;
	public booleanType bool;
	public ST_CyType cy;
	public ST_ErrorType error;
	public base64BinaryType stream;
	public base64BinaryType ostream;
	public base64BinaryType storage;
	public base64BinaryType ostorage;
	public CT_Vstream vstream;
	/**
	 * clsid, cy and error keep their text in the unnamed field of the matching ST_*Type record.
	 */
	public ST_ClsidType clsid;
	public CT_Cf cf;


	/**
	 * Ignores every attribute of the variant element; all of its content comes from child
	 * elements.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	/**
	 * Names are tested case sensitively in a fixed chain, and an unknown or null name reaches the
	 * exception, whose message includes that name. For example, two successive i4 children leave
	 * only the second intType in i4, and this record no longer refers to the first.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		ElementRecord r = null;
		if ("variant".equals(name)) {
			CT_Variant m = new CT_Variant();
			this.variant = m;
			r = m;
		} else if ("vector".equals(name)) {
			CT_Vector m = new CT_Vector();
			this.vector = m;
			r = m;
		} else if ("array".equals(name)) {
			CT_Array m = new CT_Array();
			this.array = m;
			r = m;
		} else if ("blob".equals(name)) {
			base64BinaryType m = new base64BinaryType();
			this.blob = m;
			r = m;
		} else if ("oblob".equals(name)) {
			base64BinaryType m = new base64BinaryType();
			this.oblob = m;
			r = m;
		} else if ("empty".equals(name)) {
			CT_Empty m = new CT_Empty();
			this.empty = m;
			r = m;
		} else if ("null".equals(name)) {
			CT_Null m = new CT_Null();
			this.null2 = m;
			r = m;
		} else if ("i1".equals(name)) {
			byteType m = new byteType();
			this.i1 = m;
			r = m;
		} else if ("i2".equals(name)) {
			shortType m = new shortType();
			this.i2 = m;
			r = m;
		} else if ("i4".equals(name)) {
			intType m = new intType();
			this.i4 = m;
			r = m;
		} else if ("i8".equals(name)) {
			longType m = new longType();
			this.i8 = m;
			r = m;
		} else if ("int".equals(name)) {
			intType m = new intType();
			this.int2 = m;
			r = m;
		} else if ("ui1".equals(name)) {
			unsignedByteType m = new unsignedByteType();
			this.ui1 = m;
			r = m;
		} else if ("ui2".equals(name)) {
			unsignedShortType m = new unsignedShortType();
			this.ui2 = m;
			r = m;
		} else if ("ui4".equals(name)) {
			unsignedIntType m = new unsignedIntType();
			this.ui4 = m;
			r = m;
		} else if ("ui8".equals(name)) {
			unsignedLongType m = new unsignedLongType();
			this.ui8 = m;
			r = m;
		} else if ("uint".equals(name)) {
			unsignedIntType m = new unsignedIntType();
			this.uint = m;
			r = m;
		} else if ("r4".equals(name)) {
			floatType m = new floatType();
			this.r4 = m;
			r = m;
		} else if ("r8".equals(name)) {
			doubleType m = new doubleType();
			this.r8 = m;
			r = m;
		} else if ("decimal".equals(name)) {
			decimalType m = new decimalType();
			this.decimal = m;
			r = m;
		} else if ("lpstr".equals(name)) {
			stringType m = new stringType();
			this.lpstr = m;
			r = m;
		} else if ("lpwstr".equals(name)) {
			stringType m = new stringType();
			this.lpwstr = m;
			r = m;
		} else if ("bstr".equals(name)) {
			stringType m = new stringType();
			this.bstr = m;
			r = m;
		} else if ("date".equals(name)) {
			DateTimeType m = new DateTimeType();
			this.date = m;
			r = m;
		} else if ("filetime".equals(name)) {
			DateTimeType m = new DateTimeType();
			this.filetime = m;
			r = m;
		} else if ("bool".equals(name)) {
			booleanType m = new booleanType();
			this.bool = m;
			r = m;
		} else if ("cy".equals(name)) {
			ST_CyType m = new ST_CyType();
			this.cy = m;
			r = m;
		} else if ("error".equals(name)) {
			ST_ErrorType m = new ST_ErrorType();
			this.error = m;
			r = m;
		} else if ("stream".equals(name)) {
			base64BinaryType m = new base64BinaryType();
			this.stream = m;
			r = m;
		} else if ("ostream".equals(name)) {
			base64BinaryType m = new base64BinaryType();
			this.ostream = m;
			r = m;
		} else if ("storage".equals(name)) {
			base64BinaryType m = new base64BinaryType();
			this.storage = m;
			r = m;
		} else if ("ostorage".equals(name)) {
			base64BinaryType m = new base64BinaryType();
			this.ostorage = m;
			r = m;
		} else if ("vstream".equals(name)) {
			CT_Vstream m = new CT_Vstream();
			this.vstream = m;
			r = m;
		} else if ("clsid".equals(name)) {
			ST_ClsidType m = new ST_ClsidType();
			this.clsid = m;
			r = m;
		} else if ("cf".equals(name)) {
			CT_Cf m = new CT_Cf();
			this.cf = m;
			r = m;
		} else {
			throw new RuntimeException(
					"Element 'CT_Variant' sholdn't have child element '" + name
							+ "'!");
		}
		// The returned object is the same instance just stored, so data written into it afterwards
		// is what the field holds.
		return r;
	}

}
