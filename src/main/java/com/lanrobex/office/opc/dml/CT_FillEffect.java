/*
 * Holds the fill children of a fill effect and writes them in append order inside a DrawingML
 * element. Each child is one of six fill property types. appendMember records every child in
 * members and also sets the typed field matching its class, so code can read noFill, solidFill and
 * the others directly. isValidateMember accepts the same six types but is not consulted on append.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FillEffect extends OfficeElement {
	
	public CT_FillEffect(){
		members = new LinkedList<OfficeElement>();
	}
	@Nonnull
	private List<OfficeElement> members;
	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement obj) {
		members.add(obj);
		// The first matching isInstance test wins, and a later append of one type replaces its
		// field. For example, appending a solid fill and then another solid fill leaves two
		// entries in members and solidFill pointing at the second. Objects of other types, and
		// null, go only into members.
		if(CT_NoFillProperties.class.isInstance(obj)) {
			noFill = (CT_NoFillProperties)obj;
		} else if(CT_SolidColorFillProperties.class.isInstance(obj)) {
			solidFill = (CT_SolidColorFillProperties)obj;
		} else if(CT_GradientFillProperties.class.isInstance(obj)) {
			gradFill = (CT_GradientFillProperties)obj;
		} else if(CT_BlipFillProperties.class.isInstance(obj)) {
			blipFill = (CT_BlipFillProperties)obj;
		} else if(CT_PatternFillProperties.class.isInstance(obj)) {
			pattFill = (CT_PatternFillProperties)obj;
		} else if(CT_GroupFillProperties.class.isInstance(obj)) {
			grpFill = (CT_GroupFillProperties)obj;
		}
	}
	public CT_NoFillProperties noFill;
	public CT_SolidColorFillProperties solidFill;
	public CT_GradientFillProperties gradFill;
	public CT_BlipFillProperties blipFill;
	public CT_PatternFillProperties pattFill;
	public CT_GroupFillProperties grpFill;

	public boolean isValidateMember(OfficeElement obj) {
		Class<?> targetClass;
		targetClass = obj.getClass();
		// Accepts subclasses of each listed fill type. obj must be non-null.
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
		// Exceptions are printed to standard error with this class name and not rethrown.
		try {
			CT_FillEffect element = (CT_FillEffect) e;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
			java.util.Iterator<OfficeElement> childrenList = element.getMembers();
			while(childrenList.hasNext()) {
				OfficeElement child =childrenList.next();
				child.serialize(child, xmlSerializer, child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
		} catch(Exception ioe) {
			System.err.println("CT_FillEffect");
			System.err.println(ioe);
		}
	}

	private static final long serialVersionUID = -1L;
}
