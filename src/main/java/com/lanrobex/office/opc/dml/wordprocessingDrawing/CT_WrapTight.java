/*
 * Models a tight text-wrap element with the same shape as the through wrap. Children pass through
 * appendMember into an ordered list, and the latest CT_WrapPath among them is kept in wrapPolygon.
 * serialize writes the wordprocessingDrawing start tag, wrapText, any non-null distL and distR,
 * every stored child and the end tag, in that order. A failure is printed and rethrown as a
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
public class CT_WrapTight  extends OfficeElement
 {
	
	/**
	 * When null, no distL attribute is written; otherwise the Long is written in decimal.
	 */
	@Nullable	
	public Long distL;
		
	@Nullable	
	public Long distR;
		
	@Nonnull	
	public String wrapText;	
	/**
	 * Points to the most recently appended CT_WrapPath. The written XML comes from the member list
	 * instead.
	 */
	public CT_WrapPath wrapPolygon;
		
	@Nonnull
	private List<OfficeElement> members;
	
	public  CT_WrapTight () {
		members =  new LinkedList<OfficeElement>();
	}
	
	/**
	 * The iterator runs over the live list, so changing the list while iterating fails fast.
	 */
	public Iterator<OfficeElement> getMembers() {			
		return members.iterator();
	}
	
		
	/**
	 * Adds the element without checking isValidateMember, so any OfficeElement ends up in the
	 * output.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);		
		
		
		if (CT_WrapPath.class.isInstance(e)) {
			this.wrapPolygon = (CT_WrapPath)e;
		}
		
			
		
	} 
	
	/**
	 * Accepts only CT_WrapPath or its subclasses; a null argument returns false.
	 */
	public boolean isValidateMember(OfficeElement ele) {		
		if (CT_WrapPath.class.isInstance(ele)) {
			return true;
		}
					
		return false;
	}

	private static final long serialVersionUID = -1L;

	/**
	 * Casts dmlEle and reads its fields, so the element passed in is the one written, whatever
	 * this holds.
	 */
	public void serialize(OfficeElement dmlEle, XmlSerializer ser, String name) {		
		try {
			CT_WrapTight ele = (CT_WrapTight)dmlEle;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		
			// There is no null check on wrapText. A null throws, which is caught below and
			// rethrown to the caller.
			ser.attribute("", "wrapText", ele.wrapText.toString());
								
			
			if (ele.distL != null) {
				ser.attribute("", "distL", ele.distL.toString());
			}
		
								
			
			if (ele.distR != null) {
				ser.attribute("", "distR", ele.distR.toString());
			}
		
								
			
			for (Iterator<OfficeElement> itr = ele.getMembers(); itr.hasNext();) {
				OfficeElement child = itr.next();
				
				// Children are written after all attributes, because the serializer rejects
				// attributes once content has started.
				child.serialize(child, ser, child.getTagName());						
				
			}
		
								
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);										
		} catch (Exception e ) {
			System.err.println("CT_WrapTight");
			System.err.println(e); 					
			throw new RuntimeException(e);
		}
	}				

}
