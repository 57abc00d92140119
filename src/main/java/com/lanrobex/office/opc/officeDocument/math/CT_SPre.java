package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * Pre-Sub-Superscript Object
 * 
 * <p>
 * This element specifies the presence of a pre-sub-superscript construction. A pre-sub-superscript construction is a construction that can contain a base element as well as a subscript and superscript element that both precede the base.
 * 
 */

@NotThreadSafe
public class CT_SPre extends OfficeElement {
	
	/** Change the serialVersionUID if it has incompatible changes compared with the previous version. */
	private static final long serialVersionUID = -1L;
	
	/**
	 * Insertion order becomes output order, so the three CT_OMathArg members are told apart only
	 * by the order they were appended in.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/** Returns an iterator to the members of the element. */
	public Iterator<OfficeElement> getMembers()
	{
		// This is a live iterator; changing the list during iteration throws.
		return members.iterator();
	}

	/** Adds an element in the element list of the object. */
	public void appendMember(OfficeElement e) {
		// No validation or count limit is applied, and null causes a failure in serialize.
		members.add(e);
	}

	/** Returns whether the input element is a valid member of the element. */
	public boolean isValidateMember(OfficeElement e) {

		// The repeated CT_OMathArg checks do the same test; instanceof matching also accepts
		// subclasses.
		if(CT_SPrePr.class.isInstance(e))
			return true;
		if(CT_OMathArg.class.isInstance(e))
			return true;
		if(CT_OMathArg.class.isInstance(e))
			return true;
		if(CT_OMathArg.class.isInstance(e))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer xmlser,	String nodeName) {
		try {
		// obj must be a CT_SPre; a failed cast is caught below.
		CT_SPre ctObj = (CT_SPre) obj;
		
		xmlser.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		
		Iterator<OfficeElement> moleculesIter = ctObj.getMembers();
		while (moleculesIter.hasNext()) {
			OfficeElement subOBj = moleculesIter.next();
			subOBj.serialize(subOBj, xmlser, subOBj.getTagName());
		}
		xmlser.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		}
		catch  (Exception e) {
			// Errors are printed and swallowed, so the output may be left half-written.
			System.err.println("CT_SPre");
			System.err.println(e);
			return;
		}
	}
}
