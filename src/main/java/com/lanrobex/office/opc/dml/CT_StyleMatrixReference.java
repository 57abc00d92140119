/*
 * Models a reference into a style matrix: an idx attribute plus color children of six kinds.
 * appendMember records each child for output and points the matching typed field at it. serialize
 * writes idx first, then each listed child in append order. CT_ShapeStyle holds three of these and
 * tells them apart only by tag name.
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
public class CT_StyleMatrixReference extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();


	/**
	 * idx is a boxed Long with no default; serialize calls toString on it, so it has to be set
	 * before writing.
	 */
	@Nonnull
	public Long idx;


	public CT_ScRgbColor scrgbClr;


	public CT_SRgbColor srgbClr;


	public CT_HslColor hslClr;


	public CT_SystemColor sysClr;


	public CT_SchemeColor schemeClr;


	public CT_PresetColor prstClr;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		// The chain sets at most one field per call; types outside the six are still listed and
		// serialized but reach no field.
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
			final CT_StyleMatrixReference instance = (CT_StyleMatrixReference)en;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
			// Example: with idx set to 2 and one CT_SchemeColor appended, the output is a start
			// tag carrying idx="2", the color element under its own tag, then the end tag.
			serializer.attribute("", "idx", instance.idx.toString());
			Iterator<OfficeElement>	iter= instance.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, serializer,member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

		}catch (Exception e) {
			System.err.println("CT_StyleMatrixReference");
			System.err.println(e);
		} 
	}

}
