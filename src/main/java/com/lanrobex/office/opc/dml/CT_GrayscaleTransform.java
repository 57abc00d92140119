/*
 * Models an element without attributes whose appended children are stored in arrival order and
 * serialized in that order between its start and end tags. No typed fields mirror the children, so
 * the list is the only record of them.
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
public class CT_GrayscaleTransform extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newMember) {
		members.add(newMember);
	}

	public boolean isValidateMember(OfficeElement obj) {
		// Every element is rejected here, whatever its class. A null obj throws
		// NullPointerException from getClass before false is returned.
		Class<?> clazz = obj.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String nodename){
		try {
			CT_GrayscaleTransform o = (CT_GrayscaleTransform) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
			for (Iterator<OfficeElement> i = o.getMembers(); i.hasNext();) {
		    	OfficeElement citem = i.next();
		    	citem.serialize(citem, s, citem.getTagName());
		    }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
		} catch (Exception e) {
			System.err.println("CT_GrayscaleTransform");
			System.err.println(e);
		}
	}
}
