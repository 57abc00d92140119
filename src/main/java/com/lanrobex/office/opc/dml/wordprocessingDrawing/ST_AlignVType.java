/*
 * Holds a vertical alignment value as element text. serialize opens the element in the
 * wordprocessingDrawing namespace, writes val as text, then any appended children, then closes it.
 * Errors are printed and rethrown as IllegalStateException. isValidateMember accepts no child
 * type, while appendMember stores every element it gets.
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
public class ST_AlignVType  extends OfficeElement
 {

	
	/**
	 * Written unchanged as character content, with the serializer escaping markup characters.
	 */
	@Nonnull	
	public String val;	
	
				
	@Nonnull
	private List<OfficeElement> members;
	
	public  ST_AlignVType () {
		members =  new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {			
		return members.iterator();
	}
	
		
	/**
	 * No validation happens here; each call adds one more child to the output.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);		
		
	} 
	
	public boolean isValidateMember(OfficeElement ele) {		
		// no child element type is accepted
		ele.getClass();
		// Always false for a non-null element. A null ele throws NullPointerException from
		// getClass above instead.
		return false;
	}

	private static final long serialVersionUID = -1L;

	public void serialize(OfficeElement dmlEle, XmlSerializer ser, String name) {		
		try {
			ST_AlignVType ele = (ST_AlignVType)dmlEle;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			
			// A null val throws here. The catch below passes the error on to the caller.
			ser.text(ele.val.toString());
													
			
			
			// Appended children are written in insertion order after the val text.
			for (Iterator<OfficeElement> itr = ele.getMembers(); itr.hasNext();) {
				OfficeElement child = itr.next();
				
				child.serialize(child, ser, child.getTagName());						
				
			}
		
								
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);										
		} catch (Exception e ) {
			System.err.println("ST_AlignVType");
			System.err.println(e); 					
			throw new IllegalStateException("ST_AlignVType", e);
		}
	}				

}
