/*
 * Represents a group element that may contain shapes, pictures, graphic frames, content parts and
 * further groups, along with its own non-visual and group shape properties and extensions.
 * Children are queued in members, and serialize writes them in that order, with each child writing
 * itself, so nested groups recurse to any depth. There are no typed fields or attributes;
 * isValidateMember returns true for the nine listed child classes and false for anything else.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GroupShapeProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGroupDrawingShapeProps;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.picture.CT_Picture;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WordprocessingGroup extends OfficeElement { 


	
	private static final long serialVersionUID = -1L;

    @Nonnull
	private List<OfficeElement> members; 
	
	public CT_WordprocessingGroup(){ 
		members = new LinkedList<OfficeElement>(); 
	}	
	
	public Iterator<OfficeElement> getMembers() { 
			return members.iterator(); 
	} 
	
	public void appendMember(OfficeElement c) { 
		members.add(c); 
	} 
	
	public boolean isValidateMember(OfficeElement c) {
		if (CT_NonVisualDrawingProps.class.isInstance(c)) {
			return true;
		} else if (CT_NonVisualGroupDrawingShapeProps.class.isInstance(c)) {
			return true;
		} else if (CT_GroupShapeProperties.class.isInstance(c)) {
			return true;
		} else if (CT_WordprocessingShape.class.isInstance(c)) {
			// A group accepts its own class as a child, which is what lets groups nest.
			return true;
		} else if (CT_WordprocessingGroup.class.isInstance(c)) {
			return true;
		} else if (CT_GraphicFrame.class.isInstance(c)) {
			return true;
		} else if (CT_Picture.class.isInstance(c)) {
			return true;
		} else if (CT_WordprocessingContentPart.class.isInstance(c)) {
			return true;
		} else if (CT_OfficeArtExtensionList.class.isInstance(c)) {
			return true;
		} 
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String tag) {
		try {
	        CT_WordprocessingGroup object = (CT_WordprocessingGroup) obj;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
			
			Iterator<OfficeElement> iterator = object.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				// Passing the child's own tag name keeps each nested element under the tag it was
				// created with.
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
		} catch (Exception e) {
			System.err.println("CT_WordprocessingGroup");
			System.err.println(e);
		}
	}
}
