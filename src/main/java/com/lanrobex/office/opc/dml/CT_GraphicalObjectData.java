/*
 * Carries the uri attribute of a graphic data element together with its content children.
 * appendMember keeps every child in arrival order and also exposes a CT_Picture child through pic.
 * serialize writes uri and then each listed child in that order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.picture.CT_Picture;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicalObjectData extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * required
	 */
	@Nonnull
	public String uri;
	public CT_Picture pic;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newMember) {
		// Any child is stored, whatever its type; only a CT_Picture is mirrored into pic.
		members.add(newMember);
		if (CT_Picture.class.isInstance(newMember)) {
			this.pic = (CT_Picture) newMember;
		}
	}

	public boolean isValidateMember(OfficeElement obj) {
		Class<?> clazz = obj.getClass();

		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String nodename){
		try {
			CT_GraphicalObjectData o = (CT_GraphicalObjectData) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
			// uri is required here: a null uri throws after the start tag is written, the catch
			// prints the error, and no children or end tag follow.
			s.attribute("", "uri", o.uri.toString());
			for (Iterator<OfficeElement> i = o.getMembers(); i.hasNext();) {
		    	OfficeElement citem = i.next();
		    	citem.serialize(citem, s, citem.getTagName());
		    }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
		} catch (Exception e) {
			System.err.println("CT_GraphicalObjectData");
			System.err.println(e);
		}
	}
}
