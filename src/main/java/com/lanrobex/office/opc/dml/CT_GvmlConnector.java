/*
 * Represents a DrawingML connector as a container whose child elements keep the order in which
 * they were appended and are written out as nested XML. serialize opens a tag in the fixed
 * DrawingML main namespace, named by its ns argument. It then has every child serialize itself
 * under its own tag name and closes the tag. Exceptions are printed to standard error and not
 * rethrown.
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
public class CT_GvmlConnector extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	* Return all the members of the group CT_GvmlConnector.
	*/
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	* Append a new member of the group CT_GvmlConnector.
	*/
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Allowed children are connector non-visual data, shape properties, shape style and the
	 * extension list. appendMember does not call this check, so callers apply it themselves.
	 */
	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.dml.CT_GvmlConnectorNonVisual.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_ShapeProperties.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_ShapeStyle.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList.class.isInstance(element)) return true;
		return false;
	}


	@Override
	public void serialize(OfficeElement item, XmlSerializer xmlSerializer,
			String ns) {
		try{
			CT_GvmlConnector object = (CT_GvmlConnector)item;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);

			Iterator<OfficeElement> it0= object.getMembers();
			while(it0.hasNext()){
				OfficeElement eml= it0.next();
				eml.serialize(eml, xmlSerializer, eml.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
		}catch(Exception e){
			System.err.println("CT_GvmlConnector");
			System.err.println(e);
		}
	}

}
