/*
 * Holds the ordered children of a math run and writes them out as one XML element in the Office
 * math namespace. Children are added with appendMember and are never checked there;
 * isValidateMember is a separate test that callers can run first. serialize opens the element, has
 * each child write itself in insertion order, and then closes the element. Any exception during
 * writing is printed to standard error and dropped.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.wml.CT_Br;
import com.lanrobex.office.opc.wml.CT_Drawing;
import com.lanrobex.office.opc.wml.CT_Empty;
import com.lanrobex.office.opc.wml.CT_FldChar;
import com.lanrobex.office.opc.wml.CT_FtnEdnRef;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_Object;
import com.lanrobex.office.opc.wml.CT_PTab;
import com.lanrobex.office.opc.wml.CT_Picture;
import com.lanrobex.office.opc.wml.CT_RPr;
import com.lanrobex.office.opc.wml.CT_Rel;
import com.lanrobex.office.opc.wml.CT_Ruby;
import com.lanrobex.office.opc.wml.CT_Sym;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * Math Content
 * 
 * <p>
 * This class specifies that the contents of this run are rendered in the Office Open XML Math format instead of the Office Open XML WordprocessingML format.
 * 
 */

@NotThreadSafe
public class CT_R extends OfficeElement {
	
	/** Change the serialVersionUID if it has incompatible changes compared with the previous version. */
	private static final long serialVersionUID = -1L;
	
	/**
	 * Order of addition is output order. The list starts empty, so a run with no children
	 * serializes as an empty element.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/** Returns an iterator to the members of the element. */
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	/** Adds an element in the element list of the object. */
	public void appendMember(OfficeElement e) {
		// Accepts any element, including types that isValidateMember would reject.
		members.add(e);
	}

	/** Returns whether the input element is a valid member of the element. */
	public boolean isValidateMember(OfficeElement e) {

		// Returns true for an instance of any listed type or its subclasses. This covers both the
		// math CT_RPR and the wml CT_RPr. For example, a CT_Sym passes at its test, while null
		// fails every isInstance check.
		if(CT_RPR.class.isInstance(e))
			return true;
		if(CT_RPr.class.isInstance(e))
			return true;
		if(CT_Br.class.isInstance(e))
			return true;
		if(CT_Text.class.isInstance(e))
			return true;
		if(CT_Rel.class.isInstance(e))
			return true;
		if(CT_Text.class.isInstance(e))
			return true;
		if(CT_Text.class.isInstance(e))
			return true;
		if(CT_Text.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Sym.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Object.class.isInstance(e))
			return true;
		if(CT_Picture.class.isInstance(e))
			return true;
		if(CT_FldChar.class.isInstance(e))
			return true;
		if(CT_Ruby.class.isInstance(e))
			return true;
		if(CT_FtnEdnRef.class.isInstance(e))
			return true;
		if(CT_FtnEdnRef.class.isInstance(e))
			return true;
		if(CT_Markup.class.isInstance(e))
			return true;
		if(CT_Drawing.class.isInstance(e))
			return true;
		if(CT_PTab.class.isInstance(e))
			return true;
		if(CT_Empty.class.isInstance(e))
			return true;
		if(CT_Text.class.isInstance(e))
			return true;
		// Reached only for null or an element of an unlisted type.
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer xmlser,	String nodeName) {
		try {
		// The cast uses obj, not this. Passing another type throws ClassCastException, which the
		// catch below swallows.
		CT_R ctObj = (CT_R) obj;
		
		// The start and end tags must use the same namespace and node name, so change both
		// together.
		xmlser.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		
		Iterator<OfficeElement> moleculesIter = ctObj.getMembers();
		while (moleculesIter.hasNext()) {
			OfficeElement subOBj = moleculesIter.next();
			// Each child picks its own tag through getTagName and recurses, so the XML nesting
			// follows the element tree.
			subOBj.serialize(subOBj, xmlser, subOBj.getTagName());
		}
		xmlser.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		}
		catch  (Exception e) {
			// Failures from the cast, the serializer or any child are printed with the class name
			// and not rethrown. The start tag may already be written without its end tag.
			System.err.println("CT_R");
			System.err.println(e);
			return;
		}
	}
}
