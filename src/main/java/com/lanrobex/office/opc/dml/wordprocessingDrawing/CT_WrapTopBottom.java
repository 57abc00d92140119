/*
 * Models a top-and-bottom wrap element. It has only optional distT and distB attributes and no
 * wrapText. appendMember keeps every child in order and tracks the latest CT_EffectExtent.
 * serialize writes the start tag, the non-null distances, the children and the end tag. When
 * writing fails, the error is printed to standard error and serialize returns without throwing.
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
public class CT_WrapTopBottom  extends OfficeElement
 {

	/**
	 * Null leaves the attribute out; 0L is still written, as distT="0".
	 */
	@Nullable	
	public Long distT;
		
	@Nullable	
	public Long distB;
		
	
	/**
	 * Only updated by appendMember. It holds the last CT_EffectExtent appended, and serialize does
	 * not read it.
	 */
	public CT_EffectExtent effectExtent;
		
	@Nonnull
	private List<OfficeElement> members;
	
	public  CT_WrapTopBottom () {
		members =  new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {			
		return members.iterator();
	}
	
		
	/**
	 * Stores anything it is given; isValidateMember is not consulted here.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);		
		
		
		if (CT_EffectExtent.class.isInstance(e)) {
			this.effectExtent = (CT_EffectExtent)e;
		}
		
			
		
	} 
	
	/**
	 * Uses isInstance, so CT_EffectExtent subclasses pass and null yields false.
	 */
	public boolean isValidateMember(OfficeElement ele) {		
		if (CT_EffectExtent.class.isInstance(ele)) {
			return true;
		}
					
		return false;
	}

	private static final long serialVersionUID = -1L;

	public void serialize(OfficeElement dmlEle, XmlSerializer ser, String name) {		
		try {
			CT_WrapTopBottom ele = (CT_WrapTopBottom)dmlEle;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		
			// Both distances come right after startTag, because attributes cannot follow child
			// content.
			if (ele.distT != null) {
				ser.attribute("", "distT", ele.distT.toString());
			}
		
								
			
			if (ele.distB != null) {
				ser.attribute("", "distB", ele.distB.toString());
			}
		
								
			
			for (Iterator<OfficeElement> itr = ele.getMembers(); itr.hasNext();) {
				OfficeElement child = itr.next();
				
				child.serialize(child, ser, child.getTagName());						
				
			}
		
								
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);										
		} catch (Exception e ) {
			// The exception is printed but not rethrown, so the caller sees a normal return.
			System.err.println("CT_WrapTopBottom");
			System.err.println(e); 					
		}
	}				

}
