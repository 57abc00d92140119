/*
 * Models an effect reference element whose required ref attribute is written on the start tag,
 * followed by any appended children. serialize checks ref before the try block, so a null ref
 * reaches the caller as IllegalArgumentException. Other failures are only printed to standard
 * error.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EffectReference extends OfficeElement {
	
	public CT_EffectReference(){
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
	@Nonnull
	public String ref;

	public boolean isValidateMember(OfficeElement obj) {
		Class<?> targetClass;
		targetClass = obj.getClass();
		// Every object is reported invalid, so this element declares no permitted children. obj
		// must still be non-null because getClass runs first.
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tagname) {
		// This cast sits outside the try, so passing an element of another class throws
		// ClassCastException to the caller instead of being printed.
		if (((CT_EffectReference) e).ref == null) {
			throw new IllegalArgumentException("CT_EffectReference: required attribute ref is not set");
		}
		try {
			CT_EffectReference element = (CT_EffectReference) e;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
			// ref is required; a null ref is rejected above before any tag is written.
			xmlSerializer.attribute("","ref", element.ref.toString());
			java.util.Iterator<OfficeElement> childrenList = element.getMembers();
			while(childrenList.hasNext()) {
				OfficeElement child =childrenList.next();
				child.serialize(child, xmlSerializer, child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
		} catch(Exception ioe) {
			System.err.println("CT_EffectReference");
			System.err.println(ioe);
		}
	}

	private static final long serialVersionUID = -1L;
}
