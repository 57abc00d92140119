/*
 * Represents a DrawingML picture as a container of child elements, serialized in append order
 * inside one tag in the DrawingML main namespace. Callers fill it through appendMember and then
 * call serialize, which delegates each child's output to that child's own serialize. Failures are
 * printed to standard error.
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
public class CT_GvmlPicture extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	* Return all the members of the group CT_GvmlPicture.
	*/
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	* Append a new member of the group CT_GvmlPicture.
	*/
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Allowed children are picture non-visual data, blip fill, shape properties, shape style and
	 * the extension list.
	 */
	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.dml.CT_GvmlPictureNonVisual.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_BlipFillProperties.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_ShapeProperties.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_ShapeStyle.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList.class.isInstance(element)) return true;
		return false;
	}


	@Override
	public void serialize(OfficeElement item, XmlSerializer xmlSerializer,
			String ns) {
		try{
			CT_GvmlPicture object = (CT_GvmlPicture)item;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);

			Iterator<OfficeElement> it0= object.getMembers();
			while(it0.hasNext()){
				OfficeElement eml= it0.next();
				eml.serialize(eml, xmlSerializer, eml.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
		}catch(Exception e){
			// Prints the class name and then the exception. Because the error is not rethrown,
			// callers receive no signal through an exception, and the output may hold an unclosed
			// element.
			System.err.println("CT_GvmlPicture");
			System.err.println(e);
		}
	}

}
