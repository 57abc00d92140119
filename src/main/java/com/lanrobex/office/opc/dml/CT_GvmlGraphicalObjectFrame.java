/*
 * Represents a DrawingML graphic frame as a container of child elements written out in the order
 * they were appended. Callers build it with appendMember and then call serialize. serialize wraps
 * the children in one tag, named by ns, in the DrawingML main namespace, and each child serializes
 * itself under its getTagName. Any exception is printed, not propagated.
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
public class CT_GvmlGraphicalObjectFrame extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	* Return all the members of the group CT_GvmlGraphicalObjectFrame.
	*/
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	* Append a new member of the group CT_GvmlGraphicalObjectFrame.
	*/
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Accepts frame non-visual data, a graphical object, a 2D transform or the extension list; the
	 * check is not applied by appendMember.
	 */
	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.dml.CT_GvmlGraphicFrameNonVisual.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_GraphicalObject.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_Transform2D.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList.class.isInstance(element)) return true;
		return false;
	}


	@Override
	public void serialize(OfficeElement item, XmlSerializer xmlSerializer,
			String ns) {
		try{
			CT_GvmlGraphicalObjectFrame object = (CT_GvmlGraphicalObjectFrame)item;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);

			Iterator<OfficeElement> it0= object.getMembers();
			while(it0.hasNext()){
				OfficeElement eml= it0.next();
				eml.serialize(eml, xmlSerializer, eml.getTagName());
			}

			// Reached only when every child wrote without throwing; after an exception the end tag
			// is skipped and the element stays open in the output.
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
		}catch(Exception e){
			System.err.println("CT_GvmlGraphicalObjectFrame");
			System.err.println(e);
		}
	}

}
