/*
 * Represents a wrap path made of points: an optional edited attribute, one start point and a list
 * of line-to points, all held as CT_Point2D children. Because both kinds share one class,
 * appendMember tells them apart by each child's tag name, while members keeps every point in order
 * for serialize to write back.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_Point2D;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WrapPath extends OfficeElement { 


	
	private static final long serialVersionUID = -1L;
    @Nullable
	public String edited;
	
    
    
    public CT_Point2D start;
    
    
    public List<CT_Point2D> lineTo;
    
    @Nonnull
	private List<OfficeElement> members; 
	
	public CT_WrapPath(){ 
		members = new LinkedList<OfficeElement>(); 
	lineTo = new ArrayList<CT_Point2D>() ; 
	}	
	
	public Iterator<OfficeElement> getMembers() { 
			return members.iterator(); 
	} 
	
	public void appendMember(OfficeElement c) { 
		members.add(c); 
		if (CT_Point2D.class.isInstance(c)) {
			CT_Point2D temp = (CT_Point2D)c;
			// Example: appending points tagged "start", "lineTo", "lineTo" sets start, leaves
			// lineTo with two entries and members with three; a point with any other tag name
			// stays only in members.
			if ("start".equals(temp.getTagName())) {
				start = (CT_Point2D)temp;
			} else 	if ("lineTo".equals(temp.getTagName())) {
				lineTo.add((CT_Point2D)temp);
			} 
		} 
	} 
	
	public boolean isValidateMember(OfficeElement c) {
		if (CT_Point2D.class.isInstance(c)) {
			return true;
		} else if (CT_Point2D.class.isInstance(c)) {
			return true;
		} 
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String tag) {
		try {
	        CT_WrapPath object = (CT_WrapPath) obj;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
			
			// edited is written only when it is set.
			if (object.edited != null) {
				s.attribute("", "edited", object.edited.toString());
			}
			Iterator<OfficeElement> iterator = object.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
		} catch (Exception e) {
			// Errors are printed to standard error and not passed on.
			System.err.println("CT_WrapPath");
			System.err.println(e);
		}
	}
}
