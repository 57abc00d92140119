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
 * Sub-Superscript Object Properties
 * 
 * <p>
 * This element specifies the properties for the current sub-superscript construction
 * 
 */

@NotThreadSafe
public class CT_SSubSupPr extends OfficeElement {
	
	/** Change the serialVersionUID if it has incompatible changes compared with the previous version. */
	private static final long serialVersionUID = -1L;
	
	/**
	 * Members are written back in insertion order.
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
		// Members are not validated; null breaks serialize.
		members.add(e);
	}

	/** Returns whether the input element is a valid member of the element. */
	public boolean isValidateMember(OfficeElement e) {

		// Matching is by instanceof, so subclasses of CT_OnOff or CT_CtrlPr pass.
		if(CT_OnOff.class.isInstance(e))
			return true;
		if(CT_CtrlPr.class.isInstance(e))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer xmlser,	String nodeName) {
		try {
		// obj must be a CT_SSubSupPr; a failed cast is caught below.
		CT_SSubSupPr ctObj = (CT_SSubSupPr) obj;
		
		xmlser.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		
		Iterator<OfficeElement> moleculesIter = ctObj.getMembers();
		while (moleculesIter.hasNext()) {
			OfficeElement subOBj = moleculesIter.next();
			subOBj.serialize(subOBj, xmlser, subOBj.getTagName());
		}
		xmlser.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		}
		catch  (Exception e) {
			// The error is only printed; the caller sees normal return.
			System.err.println("CT_SSubSupPr");
			System.err.println(e);
			return;
		}
	}
}
