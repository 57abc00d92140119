/*
 * Holds the non-visual part of a picture as an ordered list of child elements and writes them out
 * as one DrawingML element. The output element is named by serialize's ns argument, and children
 * follow in appendMember order, each under the name its getTagName gives. Errors are printed and
 * not rethrown.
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
public class CT_GvmlPictureNonVisual extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	* Return all the members of the group CT_GvmlPictureNonVisual.
	*/
	public Iterator<OfficeElement> getMembers(){
		// Returns an iterator over the live list, so changes made through appendMember are visible
		// to an iterator created afterwards.
		return members.iterator();
	}

	/**
	* Append a new member of the group CT_GvmlPictureNonVisual.
	*/
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns true only for non-visual drawing props or non-visual picture properties.
	 */
	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_NonVisualPictureProperties.class.isInstance(element)) return true;
		return false;
	}


	@Override
	public void serialize(OfficeElement item, XmlSerializer xmlSerializer,
			String ns) {
		try{
			CT_GvmlPictureNonVisual object = (CT_GvmlPictureNonVisual)item;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);

			Iterator<OfficeElement> it0= object.getMembers();
			while(it0.hasNext()){
				OfficeElement eml= it0.next();
				eml.serialize(eml, xmlSerializer, eml.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
		}catch(Exception e){
			System.err.println("CT_GvmlPictureNonVisual");
			System.err.println(e);
		}
	}

}
