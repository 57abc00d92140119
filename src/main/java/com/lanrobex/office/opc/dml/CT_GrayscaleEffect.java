/*
 * Represents an element with no attributes and no typed children that can still hold appended
 * children of any type and write them back. serialize emits the start tag, each listed child in
 * arrival order under its own tag name, and then the end tag.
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
public class CT_GrayscaleEffect extends OfficeElement {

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
		// Returns false for any element, so a caller that checks this before appendMember adds no
		// children. obj must not be null, since getClass is called on it.
		Class<?> clazz = obj.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String nodename){
		try {
			CT_GrayscaleEffect o = (CT_GrayscaleEffect) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
			for (Iterator<OfficeElement> i = o.getMembers(); i.hasNext();) {
		    	OfficeElement citem = i.next();
		    	citem.serialize(citem, s, citem.getTagName());
		    }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
		} catch (Exception e) {
			System.err.println("CT_GrayscaleEffect");
			System.err.println(e);
		}
	}
}
