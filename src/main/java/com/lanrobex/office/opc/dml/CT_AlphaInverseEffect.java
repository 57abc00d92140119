/*
 * Represents a DrawingML element that holds color children. It keeps every child in an ordered
 * list and also stores the last appended color of each of six kinds in a typed field.
 * isValidateMember tells callers which six kinds are allowed, but appendMember stores anything it
 * is given. serialize writes no attributes and walks the list, not the typed fields.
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
public class CT_AlphaInverseEffect extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public CT_ScRgbColor scrgbClr;
	public CT_SRgbColor srgbClr;
	public CT_HslColor hslClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;
	public CT_PresetColor prstClr;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The checks run in a fixed order and the first match returns, so an element matching several
	 * checks lands only in the earliest field. An element of any other type is still listed but
	 * sets no field.
	 */
	public void appendMember(OfficeElement element) {
		members.add(element);
		if(CT_ScRgbColor.class.isInstance(element)){
			scrgbClr = (CT_ScRgbColor)element;
			return;
		}
		if(CT_SRgbColor.class.isInstance(element)){
			srgbClr = (CT_SRgbColor)element;
			return;
		}
		if(CT_HslColor.class.isInstance(element)){
			hslClr = (CT_HslColor)element;
			return;
		}
		if(CT_SystemColor.class.isInstance(element)){
			sysClr = (CT_SystemColor)element;
			return;
		}
		if(CT_SchemeColor.class.isInstance(element)){
			schemeClr = (CT_SchemeColor)element;
			return;
		}
		if(CT_PresetColor.class.isInstance(element)){
			prstClr = (CT_PresetColor)element;
			return;
		}

	}

	/**
	 * Uses the same six types as appendMember; keep both lists of types in step when adding a
	 * color kind.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if(CT_ScRgbColor.class.isInstance(element)){
			return true;
		}
		if(CT_SRgbColor.class.isInstance(element)){
			return true;
		}
		if(CT_HslColor.class.isInstance(element)){
			return true;
		}
		if(CT_SystemColor.class.isInstance(element)){
			return true;
		}
		if(CT_SchemeColor.class.isInstance(element)){
			return true;
		}
		if(CT_PresetColor.class.isInstance(element)){
			return true;
		}

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,String tagName){

		try{
			CT_AlphaInverseEffect thisElement = (CT_AlphaInverseEffect)element;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName );


			// Assigning a field such as srgbClr directly does not add that color to the output,
			// because only the list is walked.
			Iterator<OfficeElement> it = thisElement.getMembers();
			while (it.hasNext()){
				OfficeElement child = it.next();
				child.serialize(child,serializer, child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_AlphaInverseEffect");
			System.err.println(e);
		}

	}
}
