/*
 * Holds a horizontal alignment value as element text. serialize writes a wordprocessingDrawing
 * start tag, the val string as character content, any stored children and the end tag. A failure
 * is printed and rethrown as IllegalStateException. isValidateMember rejects every element, but
 * appendMember stores whatever it receives, and serialize writes it after the text.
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
public class ST_AlignHType  extends OfficeElement
 {

	
	/**
	 * Written as the element's text content; the serializer escapes markup characters in it.
	 */
	@Nonnull	
	public String val;	
	
				
	@Nonnull
	private List<OfficeElement> members;
	
	public  ST_AlignHType () {
		members =  new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {			
		return members.iterator();
	}
	
		
	/**
	 * Does not call isValidateMember, so anything appended here is written after val.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);		
		
	} 
	
	public boolean isValidateMember(OfficeElement ele) {		
		// no child element type is accepted
		ele.getClass();
		// Returns false for every non-null element. The getClass call throws NullPointerException
		// when ele is null.
		return false;
	}

	private static final long serialVersionUID = -1L;

	public void serialize(OfficeElement dmlEle, XmlSerializer ser, String name) {		
		try {
			ST_AlignHType ele = (ST_AlignHType)dmlEle;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			
			// val must be set, because a null value throws and the element cannot be
			// serialized.
			ser.text(ele.val.toString());
													
			
			
			// Children come after the text, so the text always precedes any nested element.
			for (Iterator<OfficeElement> itr = ele.getMembers(); itr.hasNext();) {
				OfficeElement child = itr.next();
				
				child.serialize(child, ser, child.getTagName());						
				
			}
		
								
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);										
		} catch (Exception e ) {
			System.err.println("ST_AlignHType");
			System.err.println(e); 					
			throw new IllegalStateException("ST_AlignHType", e);
		}
	}				

}
