/*
 * Wraps the graphic data of a drawing object and writes it as an element with no attributes.
 * appendMember keeps children in arrival order and points graphicData at the latest
 * CT_GraphicalObjectData, the only type isValidateMember accepts. serialize writes each listed
 * child in order under its own tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicalObject extends OfficeElement {
	private static final long serialVersionUID = -1L;

	public CT_GraphicalObjectData graphicData;
	
	/**
	 * <graphicData> ( required)
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newMember) {
		members.add(newMember);
		if (CT_GraphicalObjectData.class.isInstance(newMember)) {
			this.graphicData = (CT_GraphicalObjectData) newMember;
		}
	}

	public boolean isValidateMember(OfficeElement obj) {
		if (CT_GraphicalObjectData.class.isInstance(obj)) {
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String nodename){
		try {
			CT_GraphicalObject o = (CT_GraphicalObject) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
			// Output follows the list rather than graphicData, so if two data elements were
			// appended, both are written even though the field refers only to the second.
			for (Iterator<OfficeElement> i = o.getMembers(); i.hasNext();) {
		    	OfficeElement citem = i.next();
		    	citem.serialize(citem, s, citem.getTagName());
		    }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
		} catch (Exception e) {
			System.err.println("CT_GraphicalObject");
			System.err.println(e);
		}
	}
}
