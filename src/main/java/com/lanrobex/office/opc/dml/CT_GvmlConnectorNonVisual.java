/*
 * Holds the non-visual part of a connector as an ordered list of child elements and writes them
 * out as one DrawingML element. Children appear in the output in appendMember order, each writing
 * itself under the name from its getTagName. A failed write is reported only on standard error.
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
public class CT_GvmlConnectorNonVisual extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	* Return all the members of the group CT_GvmlConnectorNonVisual.
	*/
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	* Append a new member of the group CT_GvmlConnectorNonVisual.
	*/
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_NonVisualConnectorProperties.class.isInstance(element)) return true;
		return false;
	}


	@Override
	public void serialize(OfficeElement item, XmlSerializer xmlSerializer,
			String ns) {
		try{
			// If item is not a CT_GvmlConnectorNonVisual, the cast throws ClassCastException,
			// which the catch below prints, so nothing is written for that call.
			CT_GvmlConnectorNonVisual object = (CT_GvmlConnectorNonVisual)item;
			// The ns parameter becomes the element's local name, while the namespace URI is always
			// the DrawingML main one.
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);

			Iterator<OfficeElement> it0= object.getMembers();
			while(it0.hasNext()){
				OfficeElement eml= it0.next();
				eml.serialize(eml, xmlSerializer, eml.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
		}catch(Exception e){
			System.err.println("CT_GvmlConnectorNonVisual");
			System.err.println(e);
		}
	}

}
