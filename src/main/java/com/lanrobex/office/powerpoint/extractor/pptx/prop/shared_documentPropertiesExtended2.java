/*
 * Dispatches the children that may appear under a property-value element, with one branch per
 * variant kind: scalar numbers and strings, binary payloads, vectors and arrays. A Properties
 * child starts a full CT_Properties tree. Each branch creates the record type for its kind, stores
 * it in its own public field and returns it, so the caller's parsing fills the field in place.
 * Every kind has a separate field, so one instance can hold several different kinds side by side,
 * and reading it means checking which fields are non-null. The element's attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.prop;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.propv.CT_Array;
import com.lanrobex.office.powerpoint.extractor.pptx.propv.CT_Cf;
import com.lanrobex.office.powerpoint.extractor.pptx.propv.CT_Empty;
import com.lanrobex.office.powerpoint.extractor.pptx.propv.CT_Null;
import com.lanrobex.office.powerpoint.extractor.pptx.propv.CT_Variant;
import com.lanrobex.office.powerpoint.extractor.pptx.propv.CT_Vector;
import com.lanrobex.office.powerpoint.extractor.pptx.propv.CT_Vstream;
import com.lanrobex.office.powerpoint.extractor.pptx.propv.ST_ClsidType;
import com.lanrobex.office.powerpoint.extractor.pptx.propv.ST_CyType;
import com.lanrobex.office.powerpoint.extractor.pptx.propv.ST_ErrorType;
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

public class shared_documentPropertiesExtended2 extends ElementRecord {
	public CT_Variant variant;
	public CT_Empty empty;
	/**
	 * Holds the child named null; null is a reserved word in Java, so the field cannot take that
	 * name, just as int2 holds the child named int.
	 */
	public CT_Null null2;
	public byteType i1;
	public shortType i2;
	public intType i4;
	public longType i8;
	/**
	 * Shares intType with i4 but stays a separate field, so an int child and an i4 child can be
	 * told apart after parsing.
	 */
	public intType int2;
	public unsignedByteType ui1;
	public unsignedShortType ui2;
	public unsignedIntType ui4;
	public unsignedLongType ui8;
	public unsignedIntType uint;
	public floatType r4;
	public doubleType r8;
	public ST_CyType cy;
	public DateTimeType date;
	public ST_ErrorType error;
	public booleanType bool;
	public CT_Cf cf;
	public ST_ClsidType clsid;
	/**
	 * bstr, lpstr and lpwstr all parse as stringType; only the field shows which element carried
	 * the text.
	 */
	public stringType bstr;
	public stringType lpstr;
	public stringType lpwstr;
	/**
	 * Six binary kinds, from blob to ostorage, share base64BinaryType, and each lands in its own
	 * field so the kind is kept.
	 */
	public base64BinaryType blob;
	public base64BinaryType oblob;
	public base64BinaryType stream;
	public base64BinaryType ostream;
	public base64BinaryType storage;
	public base64BinaryType ostorage;
	public CT_Vstream vstream;
	public CT_Vector vector;
	public CT_Array array;
	public decimalType decimal;
	/**
	 * date and filetime both parse as DateTimeType.
	 */
	public DateTimeType filetime;
	/**
	 * Holds a nested CT_Properties when a Properties child appears, bringing in the whole
	 * extended-properties field set that class parses.
	 */
	public CT_Properties Properties;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ( "array".equals ( name )) {
			array = new CT_Array();
			return array;
		}
		else if ( "blob".equals ( name )) {
			blob = new base64BinaryType();
			return blob;
		}
		else if ( "bool".equals ( name )) {
			bool = new booleanType();
			return bool;
		}
		else if ( "bstr".equals ( name )) {
			bstr = new stringType();
			return bstr;
		}
		else if ( "cf".equals ( name )) {
			cf = new CT_Cf();
			return cf;
		}
		else if ( "clsid".equals ( name )) {
			clsid = new ST_ClsidType();
			return clsid;
		}
		else if ( "cy".equals ( name )) {
			cy = new ST_CyType();
			return cy;
		}
		else if ( "date".equals ( name )) {
			date = new DateTimeType();
			return date;
		}
		else if ( "decimal".equals ( name )) {
			decimal = new decimalType();
			return decimal;
		}
		else if ( "empty".equals ( name )) {
			empty = new CT_Empty();
			return empty;
		}
		else if ( "error".equals ( name )) {
			error = new ST_ErrorType();
			return error;
		}
		else if ( "filetime".equals ( name )) {
			filetime = new DateTimeType();
			return filetime;
		}
		else if ( "i1".equals ( name )) {
			i1 = new byteType();
			return i1;
		}
		else if ( "i2".equals ( name )) {
			i2 = new shortType();
			return i2;
		}
		else if ( "i4".equals ( name )) {
			i4 = new intType();
			return i4;
		}
		else if ( "i8".equals ( name )) {
			i8 = new longType();
			return i8;
		}
		else if ( "int".equals ( name )) {
			int2 = new intType();
			return int2;
		}
		else if ( "lpstr".equals ( name )) {
			lpstr = new stringType();
			return lpstr;
		}
		else if ( "lpwstr".equals ( name )) {
			lpwstr = new stringType();
			return lpwstr;
		}
		else if ( "null".equals ( name )) {
			null2 = new CT_Null();
			return null2;
		}
		else if ( "oblob".equals ( name )) {
			oblob = new base64BinaryType();
			return oblob;
		}
		else if ( "ostorage".equals ( name )) {
			ostorage = new base64BinaryType();
			return ostorage;
		}
		else if ( "ostream".equals ( name )) {
			ostream = new base64BinaryType();
			return ostream;
		}
		else if ( "r4".equals ( name )) {
			r4 = new floatType();
			return r4;
		}
		else if ( "r8".equals ( name )) {
			r8 = new doubleType();
			return r8;
		}
		else if ( "storage".equals ( name )) {
			storage = new base64BinaryType();
			return storage;
		}
		else if ( "stream".equals ( name )) {
			stream = new base64BinaryType();
			return stream;
		}
		else if ( "ui1".equals ( name )) {
			ui1 = new unsignedByteType();
			return ui1;
		}
		else if ( "ui2".equals ( name )) {
			ui2 = new unsignedShortType();
			return ui2;
		}
		else if ( "ui4".equals ( name )) {
			ui4 = new unsignedIntType();
			return ui4;
		}
		else if ( "ui8".equals ( name )) {
			ui8 = new unsignedLongType();
			return ui8;
		}
		else if ( "uint".equals ( name )) {
			uint = new unsignedIntType();
			return uint;
		}
		else if ( "variant".equals ( name )) {
			variant = new CT_Variant();
			return variant;
		}
		else if ( "vector".equals ( name )) {
			vector = new CT_Vector();
			return vector;
		}
		else if ( "vstream".equals ( name )) {
			vstream = new CT_Vstream();
			return vstream;
		}
		else if ( "Properties".equals ( name )) {
			Properties = new CT_Properties();
			return Properties;
		}
		else throw new RuntimeException ( "Element 'shared_documentPropertiesExtended2' sholdn't have child element '" + name + "'!" );
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException {
	}
}
