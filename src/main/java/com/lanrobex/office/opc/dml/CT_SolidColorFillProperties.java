/*
 * Models a solid fill whose children are colors of six kinds and serializes them in the drawing
 * namespace. appendMember stores each child in an ordered list, which serialize replays. It also
 * points the matching typed field at the child, so callers can read a color by kind without
 * scanning the list. isValidateMember accepts the same six types that appendMember recognises.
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
public class CT_SolidColorFillProperties extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();


	public CT_ScRgbColor scrgbClr;


	public CT_SRgbColor srgbClr;


	public CT_HslColor hslClr;


	public CT_SystemColor sysClr;


	public CT_SchemeColor schemeClr;


	public CT_PresetColor prstClr;

	/**
	 * serialize walks this iterator, so children come out in append order.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		// The else-if chain sets at most one field per call, and a repeat of a type overwrites its
		// field: appending two CT_SRgbColor children leaves both in the list and srgbClr pointing
		// at the second. Types outside the six are still listed and written but reach no field.
		if(CT_ScRgbColor.class.isInstance(member)){
			scrgbClr = (CT_ScRgbColor)member;
		}else if(CT_SRgbColor.class.isInstance(member)){
			srgbClr = (CT_SRgbColor)member;
		}else if(CT_HslColor.class.isInstance(member)){
			hslClr = (CT_HslColor)member;
		}else if(CT_SystemColor.class.isInstance(member)){
			sysClr = (CT_SystemColor)member;
		}else if(CT_SchemeColor.class.isInstance(member)){
			schemeClr = (CT_SchemeColor)member;
		}else if(CT_PresetColor.class.isInstance(member)){
			prstClr = (CT_PresetColor)member;
		}
	}

	public boolean isValidateMember(OfficeElement member) {
		if(CT_ScRgbColor.class.isInstance(member)){
			return true;
		}
		if(CT_SRgbColor.class.isInstance(member)){
			return true;
		}
		if(CT_HslColor.class.isInstance(member)){
			return true;
		}
		if(CT_SystemColor.class.isInstance(member)){
			return true;
		}
		if(CT_SchemeColor.class.isInstance(member)){
			return true;
		}
		if(CT_PresetColor.class.isInstance(member)){
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement en, XmlSerializer serializer,String tagName) {
		try {
			final CT_SolidColorFillProperties instance = (CT_SolidColorFillProperties)en;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
			Iterator<OfficeElement>	iter= instance.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, serializer,member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

		}catch (Exception e) {
			System.err.println("CT_SolidColorFillProperties");
			System.err.println(e);
		} 
	}

}
