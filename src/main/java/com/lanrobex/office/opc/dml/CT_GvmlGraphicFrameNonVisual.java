/*
 * Wraps the non-visual properties of a graphic frame in an ordered child list and writes them out
 * as a single DrawingML element. serialize emits the start tag named by ns, each appended child
 * via that child's own serialize, then the end tag. Errors stop the write and are printed to
 * standard error.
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
public class CT_GvmlGraphicFrameNonVisual extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	* Return all the members of the group CT_GvmlGraphicFrameNonVisual.
	*/
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	* Append a new member of the group CT_GvmlGraphicFrameNonVisual.
	*/
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns true only for non-visual drawing props or non-visual graphic frame properties; null
	 * or any other type yields false.
	 */
	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties.class.isInstance(element)) return true;
		return false;
	}


	@Override
	public void serialize(OfficeElement item, XmlSerializer xmlSerializer,
			String ns) {
		try{
			CT_GvmlGraphicFrameNonVisual object = (CT_GvmlGraphicFrameNonVisual)item;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);

			// The LinkedList iterator is fail-fast, so appending to this element while its
			// children are being written would throw ConcurrentModificationException and end the
			// write early.
			Iterator<OfficeElement> it0= object.getMembers();
			while(it0.hasNext()){
				OfficeElement eml= it0.next();
				eml.serialize(eml, xmlSerializer, eml.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
		}catch(Exception e){
			System.err.println("CT_GvmlGraphicFrameNonVisual");
			System.err.println(e);
		}
	}

}
