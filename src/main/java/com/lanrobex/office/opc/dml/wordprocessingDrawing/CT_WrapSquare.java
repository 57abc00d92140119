/*
 * Models a square text-wrap element and writes it as XML. Callers fill the public attribute fields
 * and pass child elements to appendMember, which keeps them in insertion order. serialize then
 * writes a start tag in the wordprocessingDrawing namespace, the wrapText attribute, each non-null
 * distance attribute, every stored child in order, and the end tag. Only the member list decides
 * which children are written; the effectExtent field just points to the most recently appended
 * extent. Any failure while writing is printed to standard error and rethrown as a
 * RuntimeException.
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
public class CT_WrapSquare  extends OfficeElement
 {

	/**
	 * Null means the attribute is left out. A value such as 114300 is written in decimal as
	 * distT="114300".
	 */
	@Nullable	
	public Long distT;
		
	@Nullable	
	public Long distB;
		
	@Nullable	
	public Long distL;
		
	@Nullable	
	public Long distR;
		
	@Nonnull	
	public String wrapText;	
	/**
	 * Set by appendMember and never read by serialize, so assigning it directly does not change
	 * the written XML.
	 */
	public CT_EffectExtent effectExtent;
		
	@Nonnull
	private List<OfficeElement> members;
	
	public  CT_WrapSquare () {
		members =  new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {			
		return members.iterator();
	}
	
		
	/**
	 * Every element is stored, whether or not isValidateMember accepts it. If two CT_EffectExtent
	 * objects are appended, both are written and effectExtent keeps the second.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);		
		
		
		if (CT_EffectExtent.class.isInstance(e)) {
			this.effectExtent = (CT_EffectExtent)e;
		}
		
			
		
	} 
	
	/**
	 * Uses isInstance, so subclasses of CT_EffectExtent are accepted and a null argument gives
	 * false.
	 */
	public boolean isValidateMember(OfficeElement ele) {		
		if (CT_EffectExtent.class.isInstance(ele)) {
			return true;
		}
					
		return false;
	}

	private static final long serialVersionUID = -1L;

	/**
	 * Writes dmlEle, not this. If dmlEle is of another class, the cast fails and the caller gets
	 * the wrapped RuntimeException.
	 */
	public void serialize(OfficeElement dmlEle, XmlSerializer ser, String name) {		
		try {
			CT_WrapSquare ele = (CT_WrapSquare)dmlEle;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		
			// wrapText is written unconditionally, so a null value throws here. The catch below
			// then reports it to the caller as a failed serialization.
			ser.attribute("", "wrapText", ele.wrapText.toString());
								
			
			// The serializer accepts attributes only directly after startTag, so all four optional
			// distances must be written before the member loop.
			if (ele.distT != null) {
				ser.attribute("", "distT", ele.distT.toString());
			}
		
								
			
			if (ele.distB != null) {
				ser.attribute("", "distB", ele.distB.toString());
			}
		
								
			
			if (ele.distL != null) {
				ser.attribute("", "distL", ele.distL.toString());
			}
		
								
			
			if (ele.distR != null) {
				ser.attribute("", "distR", ele.distR.toString());
			}
		
								
			
			for (Iterator<OfficeElement> itr = ele.getMembers(); itr.hasNext();) {
				OfficeElement child = itr.next();
				
				// Each child writes itself under its own tag name, so the nesting order follows
				// the member list.
				child.serialize(child, ser, child.getTagName());						
				
			}
		
								
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);										
		} catch (Exception e ) {
			System.err.println("CT_WrapSquare");
			System.err.println(e); 					
			throw new RuntimeException("CT_WrapSquare", e);
		}
	}				

}
