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
 * Math Run Properties
 * 
 * <p>
 * This element specifies all of the formatting which will be applied to the contents of this run in addition to any formatting applied at the paragraph mark level.  This run property set is formatted according to Common 14 Run Property Syntax.
 * 
 */

@NotThreadSafe
public class CT_RPR extends OfficeElement {
	
	/** Change the serialVersionUID if it has incompatible changes compared with the previous version. */
	private static final long serialVersionUID = -1L;
	
	/**
	 * Order here is kept and written out as is; the order the schema requires is not enforced, so
	 * callers append in that order.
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
		// Members are not validated, and null makes serialize fail when it reaches it.
		members.add(e);
	}

	/** Returns whether the input element is a valid member of the element. */
	public boolean isValidateMember(OfficeElement e) {

		// instanceof matching, so subclasses count; duplicate checks repeat the same test.
		if(CT_OnOff.class.isInstance(e))
			return true;
		if(CT_OnOff.class.isInstance(e))
			return true;
		if(CT_Script.class.isInstance(e))
			return true;
		if(CT_Style.class.isInstance(e))
			return true;
		if(CT_ManualBreak.class.isInstance(e))
			return true;
		if(CT_OnOff.class.isInstance(e))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer xmlser,	String nodeName) {
		try { 
		// A non-CT_RPR argument makes this cast throw, and the catch below handles it.
		CT_RPR ctObj = (CT_RPR) obj;
		
		xmlser.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		
		Iterator<OfficeElement> moleculesIter = ctObj.getMembers();
		while (moleculesIter.hasNext()) {
			OfficeElement subOBj = moleculesIter.next();
			subOBj.serialize(subOBj, xmlser, subOBj.getTagName());
		}
		xmlser.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", nodeName);
		}
		catch  (Exception e) {
			// Errors are only printed; the caller gets no signal, and the end tag may be missing.
			System.err.println("CT_RPR");
			System.err.println(e);
			return;
		}
	}
}
