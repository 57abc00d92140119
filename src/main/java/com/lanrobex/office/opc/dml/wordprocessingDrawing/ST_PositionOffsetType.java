/*
 * Holds a position offset as element text. serialize writes a wordprocessingDrawing start tag, the
 * Integer val in decimal as character content, any appended children and the end tag.
 * isValidateMember accepts no child type, but appendMember stores any element. A failure is
 * printed to standard error and not rethrown.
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
public class ST_PositionOffsetType  extends OfficeElement
 {
	
	/**
	 * Written in decimal as text, so -12 becomes the text "-12".
	 */
	@Nonnull	
	public Integer val;	
	
				
	@Nonnull
	private List<OfficeElement> members;
	
	public  ST_PositionOffsetType () {
		members =  new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {			
		return members.iterator();
	}
	
		
	/**
	 * Adds the element without checking isValidateMember.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);		
		
	} 
	
	public boolean isValidateMember(OfficeElement ele) {		
		// no child element type is accepted
		ele.getClass();
		// False for any non-null element; a null ele throws NullPointerException from getClass.
		return false;
	}

	private static final long serialVersionUID = -1L;

	public void serialize(OfficeElement dmlEle, XmlSerializer ser, String name) {		
		try {
			ST_PositionOffsetType ele = (ST_PositionOffsetType)dmlEle;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			
			// A null val throws here, and the catch below only prints it.
			ser.text(ele.val.toString());
													
			
			
			for (Iterator<OfficeElement> itr = ele.getMembers(); itr.hasNext();) {
				OfficeElement child = itr.next();
				
				child.serialize(child, ser, child.getTagName());						
				
			}
		
								
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);										
		} catch (Exception e ) {
			// serialize returns normally after printing, so the caller is not told that writing
			// failed.
			System.err.println("ST_PositionOffsetType");
			System.err.println(e); 					
		}
	}				

}
