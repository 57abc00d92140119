/*
 * Holds the locking flags of a shape group as Boolean attributes and writes them along with any
 * appended children. Each of the seven flags starts from ITypeFormatter.BooleanFormatter.valueOf
 * applied to the text "false", and serialize writes all seven before the children. appendMember
 * only records children in arrival order and sets no field.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupLocking extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Though marked nullable, every flag must be non-null at serialize time, since its toString is
	 * called without a check. A null flag throws there, after the start tag, and the catch prints
	 * the error.
	 */
	@Nullable
	public Boolean noGrp = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noUngrp = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noSelect = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noRot = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noChangeAspect = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noMove = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean noResize = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newMember) {
		members.add(newMember);
	}

	public boolean isValidateMember(OfficeElement obj) {
		// Only an extension list is accepted here, though appendMember itself stores any child
		// without consulting this check.
		if (CT_OfficeArtExtensionList.class.isInstance(obj)) {
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String nodename){
		try {
			CT_GroupLocking o = (CT_GroupLocking) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
			s.attribute("", "noGrp", o.noGrp.toString());
			s.attribute("", "noUngrp", o.noUngrp.toString());
			s.attribute("", "noSelect", o.noSelect.toString());
			s.attribute("", "noRot", o.noRot.toString());
			s.attribute("", "noChangeAspect", o.noChangeAspect.toString());
			s.attribute("", "noMove", o.noMove.toString());
			s.attribute("", "noResize", o.noResize.toString());
			// Children follow the seven attributes, as XmlSerializer allows attributes only before
			// content.
			for (Iterator<OfficeElement> i = o.getMembers(); i.hasNext();) {
		    	OfficeElement citem = i.next();
		    	citem.serialize(citem, s, citem.getTagName());
		    }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
		} catch (Exception e) {
			System.err.println("CT_GroupLocking");
			System.err.println(e);
		}
	}
}
