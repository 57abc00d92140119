/*
 * Holds the fill choice of a fill-properties element and serializes whatever was appended, in
 * append order, inside one DrawingML tag. isValidateMember limits the children to six fill
 * property types. Unlike CT_FillEffect and CT_FillOverlayEffect, it keeps no typed fields, so
 * children are reached only through getMembers.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FillProperties extends OfficeElement {
	
	public CT_FillProperties(){
		members = new LinkedList<OfficeElement>();
	}
	@Nonnull
	private List<OfficeElement> members;
	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement obj) {
		// There is no type check here; the caller decides whether to consult isValidateMember
		// first.
		members.add(obj);
	}

	public boolean isValidateMember(OfficeElement obj) {
		Class<?> targetClass;
		targetClass = obj.getClass();
		// The tests run in sequence and any match, including a subclass, returns true. A null obj
		// throws from getClass.
		if(CT_NoFillProperties.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_SolidColorFillProperties.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_GradientFillProperties.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_BlipFillProperties.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_PatternFillProperties.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_GroupFillProperties.class.isAssignableFrom(targetClass)) {
		} else
		return false;
		return true;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tagname) {
		// A failure is printed to standard error with this class name and swallowed.
		try {
			CT_FillProperties element = (CT_FillProperties) e;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
			java.util.Iterator<OfficeElement> childrenList = element.getMembers();
			while(childrenList.hasNext()) {
				OfficeElement child =childrenList.next();
				child.serialize(child, xmlSerializer, child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
		} catch(Exception ioe) {
			System.err.println("CT_FillProperties");
			System.err.println(ioe);
		}
	}

	private static final long serialVersionUID = -1L;
}
