/*
 * Groups the non-visual properties of a content part: it accepts non-visual drawing properties and
 * non-visual content part properties as children, keeps them in members in append order and writes
 * them out as nested elements. It has no attributes and no typed fields, so serialize emits only
 * the start tag, each child and the end tag.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualContentPartProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WordprocessingContentPartNonVisual extends OfficeElement { 


	
	private static final long serialVersionUID = -1L;

    @Nonnull
	private List<OfficeElement> members; 
	
	public CT_WordprocessingContentPartNonVisual(){ 
		members = new LinkedList<OfficeElement>(); 
	}	
	
	public Iterator<OfficeElement> getMembers() { 
			return members.iterator(); 
	} 
	
	/**
	 * The child is queued as given; isValidateMember is separate and is not called here.
	 */
	public void appendMember(OfficeElement c) { 
		members.add(c); 
	} 
	
	public boolean isValidateMember(OfficeElement c) {
		if (CT_NonVisualDrawingProps.class.isInstance(c)) {
			return true;
		} else if (CT_NonVisualContentPartProperties.class.isInstance(c)) {
			return true;
		} 
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String tag) {
		try {
	        CT_WordprocessingContentPartNonVisual object = (CT_WordprocessingContentPartNonVisual) obj;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
			
			Iterator<OfficeElement> iterator = object.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
		} catch (Exception e) {
			System.err.println("CT_WordprocessingContentPartNonVisual");
			System.err.println(e);
		}
	}
}
