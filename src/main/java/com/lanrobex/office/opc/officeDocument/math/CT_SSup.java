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
 * Superscript Object
 * 
 * <p>
 * This element specifies the presence of a superscript on a base. A superscript is a construction that can contain a base element as well as a superscript element that is placed above the base.
 * 
 */

@NotThreadSafe
public class CT_SSup extends OfficeElement {
	
	/** Change the serialVersionUID if it has incompatible changes compared with the previous version. */
	private static final long serialVersionUID = -1L;
	
	/**
	 * Insertion order is output order, so the base and superscript arguments are identified by the
	 * order they were appended in.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/** Returns an iterator to the members of the element. */
	public Iterator<OfficeElement> getMembers()
	{
		// This is a live iterator; appending during iteration throws.
		return members.iterator();
	}

	/** Adds an element in the element list of the object. */
	public void appendMember(OfficeElement e) {
		// No validation is done, and a null member fails later, in serialize.
		members.add(e);
	}

	/** Returns whether the input element is a valid member of the element. */
	public boolean isValidateMember(OfficeElement e) {

		// The duplicate CT_OMathArg check is the same test; subclasses are accepted.
		if(CT_SSupPr.class.isInstance(e))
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
		// obj must be a CT_SSup; a failed cast is caught below.
		CT_SSup ctObj = (CT_SSup) obj;
		
		xmlser.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		
		Iterator<OfficeElement> moleculesIter = ctObj.getMembers();
		while (moleculesIter.hasNext()) {
			OfficeElement subOBj = moleculesIter.next();
			subOBj.serialize(subOBj, xmlser, subOBj.getTagName());
		}
		xmlser.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		}
		catch  (Exception e) {
			// Failures are printed and swallowed, which may leave the start tag unclosed.
			System.err.println("CT_SSup");
			System.err.println(e);
			return;
		}
	}
}
