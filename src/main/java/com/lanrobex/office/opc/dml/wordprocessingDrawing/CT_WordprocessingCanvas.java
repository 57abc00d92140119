/*
 * Represents a canvas element whose children are drawing items such as shapes, pictures, groups,
 * content parts and graphic frames, plus background and extension data. It keeps no typed fields:
 * appendMember only queues children in members, and serialize writes them in that order between
 * the start and end tags. isValidateMember returns true at the first matching class check and
 * false for any other class.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_BackgroundFormatting;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_WholeE2oFormatting;
import com.lanrobex.office.opc.dml.picture.CT_Picture;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WordprocessingCanvas extends OfficeElement { 


	
	private static final long serialVersionUID = -1L;

    @Nonnull
	private List<OfficeElement> members; 
	
	public CT_WordprocessingCanvas(){ 
		members = new LinkedList<OfficeElement>(); 
	}	
	
	public Iterator<OfficeElement> getMembers() { 
			return members.iterator(); 
	} 
	
	/**
	 * Adds without calling isValidateMember, so checking a child first is left to the caller.
	 */
	public void appendMember(OfficeElement c) { 
		members.add(c); 
	} 
	
	public boolean isValidateMember(OfficeElement c) {
		if (CT_BackgroundFormatting.class.isInstance(c)) {
			return true;
		} else if (CT_WholeE2oFormatting.class.isInstance(c)) {
			return true;
		} else if (CT_WordprocessingShape.class.isInstance(c)) {
			return true;
		} else if (CT_Picture.class.isInstance(c)) {
			return true;
		} else if (CT_WordprocessingContentPart.class.isInstance(c)) {
			return true;
		} else if (CT_WordprocessingGroup.class.isInstance(c)) {
			return true;
		} else if (CT_GraphicFrame.class.isInstance(c)) {
			return true;
		} else if (CT_OfficeArtExtensionList.class.isInstance(c)) {
			return true;
		} 
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String tag) {
		try {
	        CT_WordprocessingCanvas object = (CT_WordprocessingCanvas) obj;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
			
			Iterator<OfficeElement> iterator = object.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				// Each child serializes itself under its own tag name, so nested groups and shapes
				// recurse through the same pattern.
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
		} catch (Exception e) {
			System.err.println("CT_WordprocessingCanvas");
			System.err.println(e);
		}
	}
}
