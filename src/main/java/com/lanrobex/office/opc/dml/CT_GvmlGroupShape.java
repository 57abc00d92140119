/*
 * Models a DrawingML group shape: an ordered list of children that can include shapes, text
 * shapes, connectors, pictures, frames and other group shapes. Because a group may hold further
 * groups, serialize recurses through the tree. Each level opens its tag in the DrawingML main
 * namespace, writes its children in append order and closes the tag. Exceptions at any level are
 * printed to standard error and not passed to the caller.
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
public class CT_GvmlGroupShape extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	* Return all the members of the group CT_GvmlGroupShape.
	*/
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	* Append a new member of the group CT_GvmlGroupShape.
	*/
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Nine types pass, including CT_GvmlGroupShape itself, which is what allows groups to nest.
	 */
	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.dml.CT_GvmlGroupShapeNonVisual.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_GroupShapeProperties.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_GvmlTextShape.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_GvmlShape.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_GvmlConnector.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_GvmlPicture.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_GvmlGraphicalObjectFrame.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_GvmlGroupShape.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList.class.isInstance(element)) return true;
		return false;
	}


	@Override
	public void serialize(OfficeElement item, XmlSerializer xmlSerializer,
			String ns) {
		try{
			CT_GvmlGroupShape object = (CT_GvmlGroupShape)item;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);

			Iterator<OfficeElement> it0= object.getMembers();
			while(it0.hasNext()){
				OfficeElement eml= it0.next();
				// Each child is passed as both receiver and item, so its own serialize casts it
				// back to its concrete type; a nested group shape runs this loop again one level
				// deeper.
				eml.serialize(eml, xmlSerializer, eml.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
		}catch(Exception e){
			System.err.println("CT_GvmlGroupShape");
			System.err.println(e);
		}
	}

}
