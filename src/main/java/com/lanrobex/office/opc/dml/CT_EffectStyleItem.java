/*
 * Collects the children of one effect style entry and serializes them in append order between a
 * DrawingML start and end tag. Per isValidateMember these are effect lists, effect containers, 3D
 * scene settings and 3D shape settings.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EffectStyleItem extends OfficeElement {
	
	public CT_EffectStyleItem(){
		members = new LinkedList<OfficeElement>();
	}
	@Nonnull
	private List<OfficeElement> members;
	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean isValidateMember(OfficeElement obj) {
		Class<?> targetClass;
		targetClass = obj.getClass();
		// The checks run in order and the first match accepts. Subclasses match too, and a null
		// obj throws from getClass.
		if(CT_EffectList.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_EffectContainer.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_Scene3D.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_Shape3D.class.isAssignableFrom(targetClass)) {
		} else
		return false;
		return true;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tagname) {
		// A child that throws stops the loop. The exception is printed to standard error and the
		// end tag is not written.
		try {
			CT_EffectStyleItem element = (CT_EffectStyleItem) e;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
			java.util.Iterator<OfficeElement> childrenList = element.getMembers();
			while(childrenList.hasNext()) {
				OfficeElement child =childrenList.next();
				child.serialize(child, xmlSerializer, child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
		} catch(Exception ioe) {
			System.err.println("CT_EffectStyleItem");
			System.err.println(ioe);
		}
	}

	private static final long serialVersionUID = -1L;
}
