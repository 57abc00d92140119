/*
 * Wraps the children of an effect-properties element and writes them in append order inside one
 * DrawingML start and end tag. isValidateMember limits the children to effect lists and effect
 * containers. appendMember adds without consulting isValidateMember and keeps no typed fields.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EffectProperties extends OfficeElement {
	
	public CT_EffectProperties(){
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
		// Subclasses of either type also pass. A null obj throws from getClass before any test.
		if(CT_EffectList.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_EffectContainer.class.isAssignableFrom(targetClass)) {
		} else
		return false;
		return true;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tagname) {
		// Exceptions, including a failed cast, are printed to standard error with the class name
		// and swallowed, so none reaches the caller.
		try {
			CT_EffectProperties element = (CT_EffectProperties) e;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
			java.util.Iterator<OfficeElement> childrenList = element.getMembers();
			while(childrenList.hasNext()) {
				OfficeElement child =childrenList.next();
				child.serialize(child, xmlSerializer, child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
		} catch(Exception ioe) {
			System.err.println("CT_EffectProperties");
			System.err.println(ioe);
		}
	}

	private static final long serialVersionUID = -1L;
}
