/*
 * Models a vector element: a base type name, a declared size and an ordered list of value
 * children, written in the docPropsVTypes namespace. Callers set baseType and size, append the
 * values and call serialize. serialize writes both attributes, then each child through its own
 * serialize, then the closing tag.
 */
package com.lanrobex.office.opc.officeDocument.docPropsVTypes;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_GuidType;
import com.lanrobex.office.opc.xsd.booleanType;
import com.lanrobex.office.opc.xsd.byteType;
import com.lanrobex.office.opc.xsd.dateTimeType;
import com.lanrobex.office.opc.xsd.doubleType;
import com.lanrobex.office.opc.xsd.floatType;
import com.lanrobex.office.opc.xsd.intType;
import com.lanrobex.office.opc.xsd.longType;
import com.lanrobex.office.opc.xsd.shortType;
import com.lanrobex.office.opc.xsd.stringType;
import com.lanrobex.office.opc.xsd.unsignedByteType;
import com.lanrobex.office.opc.xsd.unsignedIntType;
import com.lanrobex.office.opc.xsd.unsignedLongType;
import com.lanrobex.office.opc.xsd.unsignedShortType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * OpenXML type CT_Vector
 */
@NotThreadSafe
public class CT_Vector extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	// Attribute: baseType
	@Nonnull
	public String baseType;
	

	// Attribute: size
	@Nonnull
	public Long size;
	
	
	// Members: variant and simple value types
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}
	
	/**
	 * Accepts CT_Variant and simple value types only. Containers such as CT_Vector, CT_Array,
	 * CT_Vstream and CT_Empty are refused, so a vector cannot directly hold another vector. Unlike
	 * CT_Array, it accepts longType, unsignedLongType and ST_GuidType but not decimalType. Null
	 * and unlisted types give false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_Variant.class.isInstance(e)) {
			return true;
		}

		if (byteType.class.isInstance(e)) {
			return true;
		}

		if (shortType.class.isInstance(e)) {
			return true;
		}

		if (intType.class.isInstance(e)) {
			return true;
		}

		if (longType.class.isInstance(e)) {
			return true;
		}

		if (unsignedByteType.class.isInstance(e)) {
			return true;
		}

		if (unsignedShortType.class.isInstance(e)) {
			return true;
		}

		if (unsignedIntType.class.isInstance(e)) {
			return true;
		}

		if (unsignedLongType.class.isInstance(e)) {
			return true;
		}

		if (floatType.class.isInstance(e)) {
			return true;
		}

		if (doubleType.class.isInstance(e)) {
			return true;
		}

		if (stringType.class.isInstance(e)) {
			return true;
		}

		if (stringType.class.isInstance(e)) {
			return true;
		}

		if (stringType.class.isInstance(e)) {
			return true;
		}

		if (dateTimeType.class.isInstance(e)) {
			return true;
		}

		if (dateTimeType.class.isInstance(e)) {
			return true;
		}

		if (booleanType.class.isInstance(e)) {
			return true;
		}

		if (ST_CyType.class.isInstance(e)) {
			return true;
		}

		if (ST_ErrorType.class.isInstance(e)) {
			return true;
		}

		// For example, an ST_GuidType instance fails every check above and returns true here,
		// whereas CT_Array would return false for it.
		if (ST_GuidType.class.isInstance(e)) {
			return true;
		}

		return false;
	}

    @Override
    public void serialize(OfficeElement _element, XmlSerializer serializer, String _name) {
      try{
        CT_Vector element = (CT_Vector) _element;
        
        // The element goes in the docPropsVTypes namespace, like CT_Variant.
        serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
        // The two attributes go out without a namespace, baseType first. They must come before any
        // child, or the serializer rejects them.
        serializer.attribute("","baseType",element.baseType.toString());
        // Long.toString gives decimal text, so a size of 2 is written as "2". The value is written
        // as set and is not derived from the number of members.
        serializer.attribute("","size",element.size.toString());
        
          Iterator<OfficeElement> iter = element.getMembers();

          OfficeElement child;
          while(iter.hasNext()) {
            child = iter.next();
            child.serialize(child, serializer, child.getTagName());
          }
        
        serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
      } catch(Exception e) {
        // A null baseType or size throws after startTag, and the catch prints the exception and
        // leaves the element without its end tag.
        System.err.println("CT_Vector");
        System.err.println(e);
      }
    }


}
