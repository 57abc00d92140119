/*
 * Holds the non-visual part of a shape as an ordered list of child elements and writes them inside
 * a single DrawingML element. serialize takes the element name from ns and lets each child write
 * itself under its getTagName. Any exception is printed to standard error.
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
public class CT_GvmlShapeNonVisual extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	* Return all the members of the group CT_GvmlShapeNonVisual.
	*/
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	* Append a new member of the group CT_GvmlShapeNonVisual.
	*/
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Passes only non-visual drawing props or non-visual drawing shape props.
	 */
	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_NonVisualDrawingShapeProps.class.isInstance(element)) return true;
		return false;
	}


	@Override
	public void serialize(OfficeElement item, XmlSerializer xmlSerializer,
			String ns) {
		try{
			// The method writes item, not this. The receiver only supplies the code, which is why
			// children are called with themselves as item.
			CT_GvmlShapeNonVisual object = (CT_GvmlShapeNonVisual)item;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);

			Iterator<OfficeElement> it0= object.getMembers();
			while(it0.hasNext()){
				OfficeElement eml= it0.next();
				eml.serialize(eml, xmlSerializer, eml.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
		}catch(Exception e){
			System.err.println("CT_GvmlShapeNonVisual");
			System.err.println(e);
		}
	}

}
