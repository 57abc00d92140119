/*
 * Holds the children of a paragraph-property element as an ordered list and writes them out as one
 * WordprocessingML element. Callers add children with appendMember, which stores anything without
 * checking. isValidateMember is a separate test a caller can use to decide whether a child type
 * belongs here. serialize emits a start tag in the main namespace, has each child write itself in
 * insertion order under its own tag name, and closes the tag; with no attribute fields, the output
 * is just the children.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PPrGeneral extends OfficeElement
{
	private static final long serialVersionUID = -1l;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	
	/**
	 * Adds the child at the end with no type or null check. A null child is stored, and serialize
	 * stops at it when item.serialize throws.
	 */
	public void appendMember(final OfficeElement child)
	{
		this.members.add(child);
	}

	
	/**
	 * A pure check that nothing in this class calls, so appendMember still accepts a type this
	 * method would reject.
	 */
	public boolean isValidateMember(final OfficeElement element)
	{
		// Each check passes the element itself to isInstance, so it asks whether the element is of
		// the listed type; a null element matches none and returns false.
		if(CT_String.class.isInstance(element))
			return true;
		
		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_FramePr.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_NumPr.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_PBdr.class.isInstance(element))
			return true;

		if(CT_Shd.class.isInstance(element))
			return true;

		if(CT_Tabs.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_Spacing.class.isInstance(element))
			return true;

		if(CT_Ind.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_OnOff.class.isInstance(element))
			return true;

		if(CT_Jc.class.isInstance(element))
			return true;

		if(CT_TextDirection.class.isInstance(element))
			return true;

		if(CT_TextAlignment.class.isInstance(element))
			return true;

		if(CT_TextboxTightWrap.class.isInstance(element))
			return true;

		if(CT_DecimalNumber.class.isInstance(element))
			return true;

		if(CT_DecimalNumber.class.isInstance(element))
			return true;

		if(CT_Cnf.class.isInstance(element))
			return true;

		if(CT_PPrChange.class.isInstance(element))
			return true;

		
		// Reached only when no listed type matched. Because isInstance also accepts subclasses, a
		// subclass of any listed type has already returned true above.
		return false;
	}
	
	
	/**
	 * Writes arg rather than this, so the caller passes the element to write. arg must be a
	 * CT_PPrGeneral or the cast below fails.
	 */
	@Override
	public void serialize(final OfficeElement arg,final XmlSerializer xs,final String tagName)
	{
		try {		
			final CT_PPrGeneral src = (CT_PPrGeneral)arg;
					
			// The element is qualified with the main WordprocessingML namespace and the
			// caller-chosen tagName, so the same class can be written under different element
			// names.
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

			
			Iterator<OfficeElement> iter = src.getMembers();
			
			while(iter.hasNext()) {
				OfficeElement item = iter.next();
				// Each child supplies both itself and its own tag name, so children of different
				// types nest without this class knowing their names.
				item.serialize(item, xs, item.getTagName());
			}


			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

		}
		catch (Exception e){
			// Any exception, such as a failed cast or a null child, is printed to stderr and the
			// method returns normally. Output written before the failure stays in the serializer.
			System.err.println("CT_PPrGeneral");
			System.err.println(e);
		}
	
	}
	
	
}
