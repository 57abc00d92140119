/*
 * Writes a group fill element that has no attributes of its own. appendMember only records
 * children in order. serialize writes the start tag, each of those children through its own
 * serialize under its own tag name, and the end tag.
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
public class CT_GroupFillProperties extends OfficeElement {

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
		Class<?> clazz = obj.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String nodename){
		try {
			CT_GroupFillProperties o = (CT_GroupFillProperties) element;
			// With no children appended, this yields just an empty element named by nodename in
			// the DrawingML main namespace.
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
			for (Iterator<OfficeElement> i = o.getMembers(); i.hasNext();) {
		    	OfficeElement citem = i.next();
		    	citem.serialize(citem, s, citem.getTagName());
		    }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
		} catch (Exception e) {
			System.err.println("CT_GroupFillProperties");
			System.err.println(e);
		}
	}
}
