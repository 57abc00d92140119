/*
 * Holds a 3D scene element as an ordered list of child elements and writes it out as XML in the
 * DrawingML main namespace. appendMember records each child in the list and, when it is a camera,
 * light rig, backdrop or extension list, also points the matching public field at it. serialize
 * ignores those fields and writes children only by walking the list, so output order is append
 * order.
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
public class CT_Scene3D extends OfficeElement {

	private static final long serialVersionUID = (long) -1;
	public CT_Camera camera;
	public CT_LightRig lightRig;
	public CT_Backdrop backdrop;
	public CT_OfficeArtExtensionList extLst;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {

		this.members.add(member);
		if (CT_Camera.class.isInstance(member)) {
			this.camera = (CT_Camera) member;
		} else if (CT_LightRig.class.isInstance(member)) {
			this.lightRig = (CT_LightRig) member;
		} else if (CT_Backdrop.class.isInstance(member)) {
			this.backdrop = (CT_Backdrop) member;
		} else if (CT_OfficeArtExtensionList.class.isInstance(member)) {
			this.extLst = (CT_OfficeArtExtensionList) member;
		}

	}

	/**
	 * Only the type is tested, and appendMember does not call this, so appending accepts any
	 * element whatever this returns.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Object elementClazz;

		elementClazz = element;

		if (CT_Camera.class.isInstance(elementClazz))
			return true;

		if (CT_LightRig.class.isInstance(elementClazz))
			return true;

		if (CT_Backdrop.class.isInstance(elementClazz))
			return true;

		if (CT_OfficeArtExtensionList.class.isInstance(elementClazz))
			return true;

		return false;
	}

	/**
	 * Serialize to XML
	 */
	@Override
	public void serialize(OfficeElement parentElement, XmlSerializer s,
			String nodeName) {

		try {
			// The element written is the argument rather than this; children are passed themselves
			// below, which keeps the cast valid for them.
			CT_Scene3D ob = (CT_Scene3D) parentElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					nodeName);

			{
				Iterator<OfficeElement> m = ob.getMembers();
				while (m.hasNext()) {
					OfficeElement e = m.next();
					e.serialize(e, s, e.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					nodeName);
		} catch (Exception e) {
			System.err.println("CT_Scene3D");
			System.err.println(e);
		}
	}

}
