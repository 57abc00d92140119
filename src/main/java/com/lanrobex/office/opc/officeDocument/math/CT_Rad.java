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
 * Radical Object
 * 
 * <p>
 * This element specifies a radical structure
 * 
 */

@NotThreadSafe
public class CT_Rad extends OfficeElement {
	
	/** Change the serialVersionUID if it has incompatible changes compared with the previous version. */
	private static final long serialVersionUID = -1L;
	
	/**
	 * Members are written back in insertion order, so properties and arguments are appended in the
	 * order they should appear in the output.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/** Returns an iterator to the members of the element. */
	public Iterator<OfficeElement> getMembers()
	{
		// This is a live iterator over the internal list; modifying the list while iterating
		// throws.
		return members.iterator();
	}

	/** Adds an element in the element list of the object. */
	public void appendMember(OfficeElement e) {
		// Nothing is validated here; a null member fails only later, in serialize.
		members.add(e);
	}

	/** Returns whether the input element is a valid member of the element. */
	public boolean isValidateMember(OfficeElement e) {

		// instanceof matching accepts subclasses; the second CT_OMathArg check is redundant.
		if(CT_RadPr.class.isInstance(e))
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
		// The obj argument must be a CT_Rad; a failed cast is caught below.
		CT_Rad ctObj = (CT_Rad) obj;
		
		xmlser.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		
		Iterator<OfficeElement> moleculesIter = ctObj.getMembers();
		while (moleculesIter.hasNext()) {
			OfficeElement subOBj = moleculesIter.next();
			subOBj.serialize(subOBj, xmlser, subOBj.getTagName());
		}
		xmlser.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		}
		catch  (Exception e) {
			// Failures are swallowed after printing, which can leave the start tag unclosed.
			System.err.println("CT_Rad");
			System.err.println(e);
			return;
		}
	}
}
