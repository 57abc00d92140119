/*
 * Holds an ordered sequence of effect style items, the only child type isValidateMember accepts,
 * and writes them as nested elements inside one DrawingML tag. Each item's position in members is
 * the position it takes in the output.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EffectStyleList extends OfficeElement {
	
	public CT_EffectStyleList(){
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
		// Returns true for CT_EffectStyleItem or any subclass and false for everything else.
		if(CT_EffectStyleItem.class.isAssignableFrom(targetClass)) {
		} else
		return false;
		return true;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tagname) {
		// Errors are reported on standard error under this class name and are not rethrown.
		try {
			CT_EffectStyleList element = (CT_EffectStyleList) e;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
			java.util.Iterator<OfficeElement> childrenList = element.getMembers();
			while(childrenList.hasNext()) {
				OfficeElement child =childrenList.next();
				child.serialize(child, xmlSerializer, child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
		} catch(Exception ioe) {
			System.err.println("CT_EffectStyleList");
			System.err.println(ioe);
		}
	}

	private static final long serialVersionUID = -1L;
}
