/*
 * Models a preset geometry element with a required prst attribute and children, keeping the latest
 * CT_GeomGuideList also in avLst. serialize writes prst in the drawing namespace and then every
 * child in append order.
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
public class CT_PresetGeometry2D extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	public CT_GeomGuideList avLst;

	@Nonnull
	public String prst;

	public CT_PresetGeometry2D() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {

		// Any child is kept for output, even one that isValidateMember would reject. A second
		// CT_GeomGuideList replaces avLst while both stay in members.
		members.add(member);

		if (CT_GeomGuideList.class.isInstance(member)) {
			this.avLst = (CT_GeomGuideList) member;
		}
	}

	public boolean isValidateMember(OfficeElement test) {

		// getClass runs before the check, so a null argument throws NullPointerException instead
		// of returning false.
		Class<?> testClass = test.getClass();
		if (CT_GeomGuideList.class.isInstance(test)) {
			return true;
		}
		return false;
	}

	/**
	 * Written in the drawing namespace, like its siblings. A null prst throws inside the try, so
	 * the error is only printed.
	 */
	@Override
	public void serialize(OfficeElement content, XmlSerializer serializer,
			String tagName) {
		try {
			// Initialize
			CT_PresetGeometry2D myContent = (CT_PresetGeometry2D) content;
			Iterator<OfficeElement> myMembers;

			// Serialize self
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			// Serialize attributes
			serializer.attribute("", "prst", myContent.prst.toString());

			// Serialize members
			myMembers = myContent.getMembers();
			while (myMembers.hasNext()) {
				OfficeElement item = myMembers.next();
				// Each child writes itself under its own tag name, inside this element.
				item.serialize(item, serializer, item.getTagName());
			}

			// End serialize self
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			// The class name is printed first to label the stderr output, since nothing is
			// rethrown and the caller sees a normal return.
			System.err.println("CT_PresetGeometry2D");
			System.err.println(e);
		}
	}
}
