/*
 * Models a through text-wrap element and writes it as XML. appendMember stores children in order
 * and records the latest CT_WrapPath as wrapPolygon. serialize writes a wordprocessingDrawing
 * start tag, the wrapText attribute, the optional distL and distR attributes, each stored child
 * and the end tag. Any error while writing is printed to standard error and rethrown as a
 * RuntimeException that wraps the cause.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WrapThrough  extends OfficeElement
 {
	/**
	 * Left out of the output when null; otherwise written in decimal, so 0L becomes distL="0".
	 */
	@Nullable	
	public Long distL;
		
	@Nullable	
	public Long distR;
		
	@Nonnull	
	public String wrapText;	
	/**
	 * A shortcut filled by appendMember. serialize writes children from the member list, not from
	 * this field.
	 */
	public CT_WrapPath wrapPolygon;
		
	@Nonnull
	private List<OfficeElement> members;
	
	public  CT_WrapThrough () {
		members =  new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {			
		return members.iterator();
	}
	
		
	/**
	 * Stores any element, even one that isValidateMember rejects. A second CT_WrapPath is also
	 * kept in the list and replaces wrapPolygon.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);		
		
		
		if (CT_WrapPath.class.isInstance(e)) {
			this.wrapPolygon = (CT_WrapPath)e;
		}
		
			
		
	} 
	
	/**
	 * True only for CT_WrapPath instances, including subclasses; null gives false.
	 */
	public boolean isValidateMember(OfficeElement ele) {		
		if (CT_WrapPath.class.isInstance(ele)) {
			return true;
		}
					
		return false;
	}

	private static final long serialVersionUID = -1L;

	public void serialize(OfficeElement dmlEle, XmlSerializer ser, String name) {		
		try {
			CT_WrapThrough ele = (CT_WrapThrough)dmlEle;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		
			// wrapText is not checked for null. A null value throws, and the catch logs it and
			// passes the error on to the caller.
			ser.attribute("", "wrapText", ele.wrapText.toString());
								
			
			// The serializer accepts attributes only directly after startTag, so the optional
			// attributes are written before the member loop.
			if (ele.distL != null) {
				ser.attribute("", "distL", ele.distL.toString());
			}
		
								
			
			if (ele.distR != null) {
				ser.attribute("", "distR", ele.distR.toString());
			}
		
								
			
			// getMembers returns an iterator over the live list. Appending to this element during
			// the loop would make the LinkedList iterator throw ConcurrentModificationException.
			for (Iterator<OfficeElement> itr = ele.getMembers(); itr.hasNext();) {
				OfficeElement child = itr.next();
				
				child.serialize(child, ser, child.getTagName());						
				
			}
		
								
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);										
		} catch (Exception e ) {
			System.err.println("CT_WrapThrough");
			System.err.println(e); 					
			throw new RuntimeException(e);
		}
	}				

}
