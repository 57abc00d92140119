/*
 * Represents a content part reference in a drawing: an optional bwMode attribute, a required id,
 * and children for non-visual properties, a 2D transform and extensions. Children are only queued
 * in members and written back in append order; no typed fields hold them.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_Transform2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WordprocessingContentPart extends OfficeElement { 


	
	private static final long serialVersionUID = -1L;
    @Nullable
	public String bwMode;
	/**
	 * Must be non-null before serialize runs; it is written in the relationships namespace rather
	 * than the element's own.
	 */
	@Nonnull
	public String id;
	
    
    
    @Nonnull
	private List<OfficeElement> members; 
	
	public CT_WordprocessingContentPart(){ 
		members = new LinkedList<OfficeElement>(); 
	}	
	
	public Iterator<OfficeElement> getMembers() { 
			return members.iterator(); 
	} 
	
	public void appendMember(OfficeElement c) { 
		members.add(c); 
	} 
	
	public boolean isValidateMember(OfficeElement c) {
		if (CT_WordprocessingContentPartNonVisual.class.isInstance(c)) {
			return true;
		} else if (CT_Transform2D.class.isInstance(c)) {
			return true;
		} else if (CT_OfficeArtExtensionList.class.isInstance(c)) {
			return true;
		} 
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String tag) {
		try {
	        CT_WordprocessingContentPart object = (CT_WordprocessingContentPart) obj;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
			
			// bwMode is optional, so the attribute is left out when it is null.
			if (object.bwMode != null) {
				s.attribute("", "bwMode", object.bwMode.toString());
			}
			s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", object.id.toString());
			Iterator<OfficeElement> iterator = object.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
		} catch (Exception e) {
			System.err.println("CT_WordprocessingContentPart");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
