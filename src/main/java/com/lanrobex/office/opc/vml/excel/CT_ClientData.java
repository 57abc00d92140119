/*
 * Models an element in the Excel VML namespace that holds one ObjectType attribute and an ordered
 * list of child elements, and writes itself through an XmlPull XmlSerializer. Children are added
 * with appendMember and read back in insertion order through getMembers, and serialize walks that
 * same list, so whatever is appended is what gets written. appendMember does not call
 * isValidateMember, so a caller that wants the type check must run it first. serialize opens the
 * tag, writes the attribute, has each child write itself under its own tag name, and closes the
 * tag. Any exception is reported to standard error and is not rethrown.
 */
package com.lanrobex.office.opc.vml.excel;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_TrueFalseBlankType;
import com.lanrobex.office.opc.xsd.integerType;
import com.lanrobex.office.opc.xsd.nonNegativeIntegerType;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ClientData extends OfficeElement{

	private static final long serialVersionUID = -1L;
	@Nonnull
public java.lang.String ObjectType;
	/**
	 * Holds the children in insertion order. The constructor always creates it, so getMembers and
	 * serialize never find it null.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_ClientData()
	{
		members = new LinkedList<OfficeElement>(); 
	}
/**
 * Iterates the live list, not a copy, so appending while this iterator is in use makes its next
 * step throw ConcurrentModificationException.
 */
public Iterator<OfficeElement> getMembers() {
	return members.iterator();
}
/**
 * Adds the element at the end without a type check. The same element may be added twice, and it is
 * then written twice.
 */
public void appendMember(OfficeElement elem) {
	members.add(elem);
}
/**
 * Tests the argument itself against each permitted type, so a null argument matches nothing and yields false.
 */
public boolean isValidateMember(OfficeElement elem) {
	OfficeElement elemClass = elem;
	// Tests run in order and the first match returns true. Subclasses match too, because
	// isInstance follows inheritance. The accepted types are ST_TrueFalseBlankType, stringType,
	// integerType, ST_CFType and nonNegativeIntegerType. For example, an integerType instance
	// fails the ST_TrueFalseBlankType and stringType tests and is accepted at the first
	// integerType test.
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(integerType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	// ST_CFType sits in this same package, which is why it has no import.
	if(ST_CFType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(ST_TrueFalseBlankType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}
	if(nonNegativeIntegerType.class.isInstance(elemClass)){
		return true;
	}
	if(nonNegativeIntegerType.class.isInstance(elemClass)){
		return true;
	}
	if(stringType.class.isInstance(elemClass)){
		return true;
	}

	// Reached only when elem is none of the five accepted types, for example a CT_Callout.
	return false;
}

@Override
public void serialize(OfficeElement elem, XmlSerializer s, String name) {
    
    try {
             // If elem is not a CT_ClientData, this cast throws ClassCastException before anything
             // is written, and the catch below reports it.
             CT_ClientData e = (CT_ClientData) elem;
             // Writes pending output to the underlying stream before this element starts. Under
             // the XmlPull contract, this also closes any start tag still open with its final >.
             s.flush();
             s.startTag("urn:schemas-microsoft-com:office:excel", name);
             // Attributes must be written before any child output, because XmlPull allows
             // attribute calls only directly after startTag. The empty namespace makes the
             // attribute unqualified.
             if (e.ObjectType != null) {
                 s.attribute("", "ObjectType", e.ObjectType.toString());
            } 
            
            
            
            
                         // Each child is passed itself as elem and its own getTagName as the name,
                         // so the nesting of the XML follows the member tree.
                         Iterator<OfficeElement> iter = e.getMembers();
                while(iter.hasNext()){
                    OfficeElement obj = iter.next();
                        obj.serialize(obj, s, obj.getTagName());
                }
              // Must use the same namespace and name as startTag, because XmlPull requires the two
              // to match.
              s.endTag("urn:schemas-microsoft-com:office:excel", name);
                      
       
    } catch (Exception ex) {
            
              // Failures from the cast or the serializer, including IOException, end up here. The
              // class name and the exception go to standard error, and the method returns normally
              // without rethrowing.
              System.err.println("CT_ClientData");
              System.err.println(ex);
     }
}
}
