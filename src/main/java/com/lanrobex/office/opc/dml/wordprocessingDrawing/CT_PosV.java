/*
 * Models a positioned element with a relativeFrom attribute and optional align or offset children,
 * and writes it back out as XML. appendMember keeps children in insertion order for serialization
 * and also caches the latest of each kind in a public field for direct access. isValidateMember
 * reports which child types this element accepts.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PosV extends OfficeElement { 


	
	private static final long serialVersionUID = -1L;
    @Nonnull
	public String relativeFrom;
	
    public ST_AlignVType align;
    
    
    public ST_PositionOffsetType posOffset;
    
    @Nonnull
	private List<OfficeElement> members; 
	
	public CT_PosV(){ 
		members = new LinkedList<OfficeElement>(); 
	}	
	
	public Iterator<OfficeElement> getMembers() { 
			return members.iterator(); 
	} 
	
	/**
	 * Every child stays in members, so a second ST_AlignVType replaces align but both remain
	 * listed and both are written.
	 */
	public void appendMember(OfficeElement c) { 
		members.add(c); 
		if (ST_AlignVType.class.isInstance(c)) {
			align = (ST_AlignVType)c;
		} else if (ST_PositionOffsetType.class.isInstance(c)) {
			posOffset = (ST_PositionOffsetType)c;
		} 
	} 
	
	public boolean isValidateMember(OfficeElement c) {
		if (ST_AlignVType.class.isInstance(c)) {
			return true;
		} else if (ST_PositionOffsetType.class.isInstance(c)) {
			return true;
		} 
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String tag) {
		try {
	        CT_PosV object = (CT_PosV) obj;

			// relativeFrom must be set before this runs; attributes are written right after
			// startTag, before any child content, as XmlSerializer requires.
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
			
			s.attribute("", "relativeFrom", object.relativeFrom.toString());
			Iterator<OfficeElement> iterator = object.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
		} catch (Exception e) {
			System.err.println("CT_PosV");
			System.err.println(e);
		}
	}
}
