/*
 * Models an array element with lower and upper bound attributes, a base type name and an ordered
 * list of value children, and writes it in the docPropsVTypes namespace. Callers fill the public
 * attribute fields, append children, optionally check each one with isValidateMember, and then
 * call serialize. serialize writes the attributes first and then recurses into the children in
 * insertion order.
 */
package com.lanrobex.office.opc.officeDocument.docPropsVTypes;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.booleanType;
import com.lanrobex.office.opc.xsd.byteType;
import com.lanrobex.office.opc.xsd.dateTimeType;
import com.lanrobex.office.opc.xsd.decimalType;
import com.lanrobex.office.opc.xsd.doubleType;
import com.lanrobex.office.opc.xsd.floatType;
import com.lanrobex.office.opc.xsd.intType;
import com.lanrobex.office.opc.xsd.shortType;
import com.lanrobex.office.opc.xsd.stringType;
import com.lanrobex.office.opc.xsd.unsignedByteType;
import com.lanrobex.office.opc.xsd.unsignedIntType;
import com.lanrobex.office.opc.xsd.unsignedShortType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * OpenXML type CT_Array
 */
@NotThreadSafe
public class CT_Array extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	// Attribute: lBounds
	@Nonnull
	public Integer lBounds;
	

	// Attribute: uBounds
	@Nonnull
	public Integer uBounds;
	

	// Attribute: baseType
	@Nonnull
	public String baseType;
	
	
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
	 * Accepts CT_Variant and the listed simple value types, including their subclasses, and gives
	 * false for anything else and for null. For example, a longType child is refused here although
	 * CT_Vector accepts it, while decimalType is accepted here but not by CT_Vector.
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

		if (intType.class.isInstance(e)) {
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

		if (unsignedIntType.class.isInstance(e)) {
			return true;
		}

		if (floatType.class.isInstance(e)) {
			return true;
		}

		if (doubleType.class.isInstance(e)) {
			return true;
		}

		if (decimalType.class.isInstance(e)) {
			return true;
		}

		if (stringType.class.isInstance(e)) {
			return true;
		}

		if (dateTimeType.class.isInstance(e)) {
			return true;
		}

		if (booleanType.class.isInstance(e)) {
			return true;
		}

		if (ST_ErrorType.class.isInstance(e)) {
			return true;
		}

		if (ST_CyType.class.isInstance(e)) {
			return true;
		}

		return false;
	}

    @Override
    public void serialize(OfficeElement _element, XmlSerializer serializer, String _name) {
      try{
        CT_Array element = (CT_Array) _element;
        
        serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
        // Attributes have no namespace and must follow startTag before any child is written.
        // Integer.toString gives decimal text, so an lBounds of 0 and a uBounds of 3 are written
        // as "0" and "3".
        serializer.attribute("","lBounds",element.lBounds.toString());
        serializer.attribute("","uBounds",element.uBounds.toString());
        // baseType is written exactly as given, and nothing here compares it with the members'
        // classes or checks the member count against the bounds.
        serializer.attribute("","baseType",element.baseType.toString());
        
          Iterator<OfficeElement> iter = element.getMembers();

          OfficeElement child;
          while(iter.hasNext()) {
            child = iter.next();
            child.serialize(child, serializer, child.getTagName());
          }
        
        serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
      } catch(Exception e) {
        // Exceptions, such as a null attribute field throwing after startTag, are printed with the
        // class name and swallowed, so endTag is skipped.
        System.err.println("CT_Array");
        System.err.println(e);
      }
    }


}
