/*
 * Represents a DrawingML shape as an ordered container of children that are written out as nested
 * XML. serialize opens a tag named by ns in the DrawingML main namespace and writes every appended
 * child through that child's serialize. It then closes the tag. Exceptions are caught and printed,
 * leaving the output as it stood when the error occurred.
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
public class CT_GvmlShape extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	* Return all the members of the group CT_GvmlShape.
	*/
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	* Append a new member of the group CT_GvmlShape.
	*/
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Accepts shape non-visual data, shape properties, a text shape, shape style or the extension
	 * list; other types and null return false.
	 */
	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.dml.CT_GvmlShapeNonVisual.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_ShapeProperties.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_GvmlTextShape.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_ShapeStyle.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList.class.isInstance(element)) return true;
		return false;
	}


	@Override
	public void serialize(OfficeElement item, XmlSerializer xmlSerializer,
			String ns) {
		try{
			CT_GvmlShape object = (CT_GvmlShape)item;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);

			// Children are written in the order appendMember added them, so that call order fixes
			// the order of child elements in the XML.
			Iterator<OfficeElement> it0= object.getMembers();
			while(it0.hasNext()){
				OfficeElement eml= it0.next();
				eml.serialize(eml, xmlSerializer, eml.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
		}catch(Exception e){
			System.err.println("CT_GvmlShape");
			System.err.println(e);
		}
	}

}
