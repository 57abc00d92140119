/*
 * Combines a blend attribute with fill children of six fill property types, writing blend on the
 * start tag and then each child in append order. appendMember keeps every child in members and
 * points the typed field for the child's class at it. The fields therefore mirror the latest child
 * of each kind, while members keeps all of them. isValidateMember states the accepted types, but
 * appendMember does not check it.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FillOverlayEffect extends OfficeElement {
	
	public CT_FillOverlayEffect(){
		members = new LinkedList<OfficeElement>();
	}
	@Nonnull
	private List<OfficeElement> members;
	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement obj) {
		members.add(obj);
		// For example, appending a gradient fill and then a pattern fill sets gradFill and
		// pattFill once each and leaves members with two entries in that order. A null obj sets no
		// field.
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
	@Nonnull
	public String blend;
	public CT_NoFillProperties noFill;
	public CT_SolidColorFillProperties solidFill;
	public CT_GradientFillProperties gradFill;
	public CT_BlipFillProperties blipFill;
	public CT_PatternFillProperties pattFill;
	public CT_GroupFillProperties grpFill;

	public boolean isValidateMember(OfficeElement obj) {
		Class<?> targetClass;
		targetClass = obj.getClass();
		// Returns true for any of the six fill types or their subclasses.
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
		try {
			CT_FillOverlayEffect element = (CT_FillOverlayEffect) e;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
			// blend must be set before serialize: a null blend throws here inside the try, the
			// exception is printed to standard error, and the end tag is not written. The
			// attribute has to precede the children, because XmlSerializer only accepts attributes
			// on the open start tag.
			xmlSerializer.attribute("","blend", element.blend.toString());
			java.util.Iterator<OfficeElement> childrenList = element.getMembers();
			while(childrenList.hasNext()) {
				OfficeElement child =childrenList.next();
				child.serialize(child, xmlSerializer, child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
		} catch(Exception ioe) {
			System.err.println("CT_FillOverlayEffect");
			System.err.println(ioe);
		}
	}

	private static final long serialVersionUID = -1L;
}
