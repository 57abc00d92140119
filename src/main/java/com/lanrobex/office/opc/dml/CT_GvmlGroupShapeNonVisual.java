/*
 * Holds the non-visual part of a group shape as an ordered list of child elements and writes them
 * inside one DrawingML element. serialize names the element after its ns argument and lets each
 * child write itself under its getTagName. Children appear in the output in append order.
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
public class CT_GvmlGroupShapeNonVisual extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	* Return all the members of the group CT_GvmlGroupShapeNonVisual.
	*/
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	* Append a new member of the group CT_GvmlGroupShapeNonVisual.
	*/
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	/**
	 * This list is shared by getMembers and serialize. A LinkedList allows duplicates and nulls,
	 * so appending the same element twice writes it twice, and a null member throws at its
	 * serialize call, which the catch below prints.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Passes only non-visual drawing props or non-visual group drawing shape props; null is never
	 * accepted.
	 */
	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_NonVisualGroupDrawingShapeProps.class.isInstance(element)) return true;
		return false;
	}


	@Override
	public void serialize(OfficeElement item, XmlSerializer xmlSerializer,
			String ns) {
		try{
			CT_GvmlGroupShapeNonVisual object = (CT_GvmlGroupShapeNonVisual)item;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);

			Iterator<OfficeElement> it0= object.getMembers();
			while(it0.hasNext()){
				OfficeElement eml= it0.next();
				eml.serialize(eml, xmlSerializer, eml.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
		}catch(Exception e){
			System.err.println("CT_GvmlGroupShapeNonVisual");
			System.err.println(e);
		}
	}

}
