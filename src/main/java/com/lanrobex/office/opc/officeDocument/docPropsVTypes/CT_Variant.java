/*
 * Models a variant element whose values can be of many kinds: nested variants, vectors, arrays,
 * streams, empty and null markers, and simple typed values. It has no attributes of its own.
 * serialize opens the tag in the docPropsVTypes namespace, writes each appended child in insertion
 * order through the child's own serialize, and closes the tag. Validation is kept apart from
 * storage: appendMember keeps whatever it is given, and isValidateMember is the only place where
 * the permitted types are listed.
 */
package com.lanrobex.office.opc.officeDocument.docPropsVTypes;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_GuidType;
import com.lanrobex.office.opc.xsd.base64BinaryType;
import com.lanrobex.office.opc.xsd.booleanType;
import com.lanrobex.office.opc.xsd.byteType;
import com.lanrobex.office.opc.xsd.dateTimeType;
import com.lanrobex.office.opc.xsd.decimalType;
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
 * OpenXML type CT_Variant
 */
@NotThreadSafe
public class CT_Variant extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	
	/**
	 * The list keeps insertion order, which is the order in which children appear in the output,
	 * and nothing limits how many are added.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Returns a live iterator over the list, so appending while serialize is iterating throws
	 * ConcurrentModificationException, which the catch in that method prints.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		this.members.add(e);
	}
	
	/**
	 * Accepts the widest set of member types among these classes. To the value types CT_Array
	 * allows, it adds CT_Vector, CT_Array, CT_Empty, CT_Null, CT_Vstream, base64BinaryType,
	 * longType, unsignedLongType and ST_GuidType. The checks run in order and stop at the first
	 * match. isInstance also accepts subclasses and yields false for null.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_Variant.class.isInstance(e)) {
			return true;
		}

		if (CT_Vector.class.isInstance(e)) {
			return true;
		}

		if (CT_Array.class.isInstance(e)) {
			return true;
		}

		if (base64BinaryType.class.isInstance(e)) {
			return true;
		}

		if (base64BinaryType.class.isInstance(e)) {
			return true;
		}

		if (CT_Empty.class.isInstance(e)) {
			return true;
		}

		if (CT_Null.class.isInstance(e)) {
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

		if (unsignedLongType.class.isInstance(e)) {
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

		if (base64BinaryType.class.isInstance(e)) {
			return true;
		}

		if (base64BinaryType.class.isInstance(e)) {
			return true;
		}

		if (base64BinaryType.class.isInstance(e)) {
			return true;
		}

		if (base64BinaryType.class.isInstance(e)) {
			return true;
		}

		// For example, a CT_Vstream passes none of the earlier checks, matches here and returns
		// true.
		if (CT_Vstream.class.isInstance(e)) {
			return true;
		}

		if (ST_GuidType.class.isInstance(e)) {
			return true;
		}

		return false;
	}

    @Override
    public void serialize(OfficeElement _element, XmlSerializer serializer, String _name) {
      try{
        CT_Variant element = (CT_Variant) _element;
        
        // Uses the docPropsVTypes namespace, like CT_Array, CT_Empty and CT_Null.
        serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
        
          Iterator<OfficeElement> iter = element.getMembers();

          OfficeElement child;
          while(iter.hasNext()) {
            child = iter.next();
            // A nested CT_Variant recurses through this same method, so the nesting depth in the
            // output follows the nesting of the objects.
            child.serialize(child, serializer, child.getTagName());
          }
        
        serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", _name);
      } catch(Exception e) {
        // Failures are printed and swallowed. A wrongly typed _element fails the cast before
        // anything is written.
        System.err.println("CT_Variant");
        System.err.println(e);
      }
    }


}
