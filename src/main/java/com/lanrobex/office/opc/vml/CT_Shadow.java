/*
 * Holds a VML shadow element's eleven text attributes and an ordered list of child elements, and
 * writes them out as XML. serialize flushes the writer, opens the tag in the VML namespace and
 * writes each non-null attribute. It then writes each appended child through that child's own
 * serialize and closes the tag. appendMember stores whatever it is given, while isValidateMember
 * rejects every element, and a serialize failure is printed and then rethrown as an
 * IllegalStateException.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Shadow extends OfficeElement {
    private static final long serialVersionUID = -1L;
	/**
	 * Text attributes, each written by serialize only when non-null, in this declared order and
	 * with no checking of their contents.
	 */
	@Nullable
	public String id;
		@Nullable
		public String on;
		@Nullable
		public String type;
		@Nullable
		public String obscured;
		@Nullable
		public String color;
		@Nullable
		public String opacity;
		@Nullable
		public String offset;
		@Nullable
		public String color2;
		@Nullable
		public String offset2;
		@Nullable
		public String origin;
		@Nullable
		public String matrix;
	
	
	/**
	 * Children kept in append order and written after the attributes.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
	
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	
	/**
	 * Stores any element, null included, without consulting isValidateMember.
	 */
	public void appendMember(OfficeElement e){
		members.add(e);
		
	}
	
	// Shadow elements accept no child members.
	public boolean isValidateMember(OfficeElement e){
		// Dereferences e, so a null argument throws NullPointerException instead of returning
		// false.
		e.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement e
			, XmlSerializer xw
			, String name){
		try{
			// An argument that is not a CT_Shadow makes this cast fail, and the failure reaches
			// the catch and is rethrown.
			CT_Shadow shadow = (CT_Shadow)e;
			// Pushes the writer's pending output to its destination before this element starts.
			xw.flush();
			/* Start instance*/
         	xw.startTag("urn:schemas-microsoft-com:vml", name);

         	
			/* Attributes*/
         	if(shadow.id != null)
         		xw.attribute("","id",(shadow.id).toString());
         	if(shadow.on != null)
         		xw.attribute("","on",(shadow.on).toString());
         	if(shadow.type != null)
         		xw.attribute("","type",(shadow.type).toString());
         	if(shadow.obscured != null)
         		xw.attribute("","obscured",(shadow.obscured).toString());
         	if(shadow.color != null)
         		xw.attribute("","color",(shadow.color).toString());
         	if(shadow.opacity != null)
         		xw.attribute("","opacity",(shadow.opacity).toString());
         	if(shadow.offset != null)
         		xw.attribute("","offset",(shadow.offset).toString());
         	if(shadow.color2 != null)
         		xw.attribute("","color2",(shadow.color2).toString());
         	if(shadow.offset2 != null)
         		xw.attribute("","offset2",(shadow.offset2).toString());
         	if(shadow.origin != null)
         		xw.attribute("","origin",(shadow.origin).toString());
         	if(shadow.matrix != null)
         		xw.attribute("","matrix",(shadow.matrix).toString());


			/* Children elements*/
	        Iterator<OfficeElement> i = shadow.getMembers();
	        // Children are written in append order through their own serialize, each under its own
	        // tag name.
	        while(i.hasNext()){
	        	OfficeElement c = i.next();
	        	c.serialize(c,xw,c.getTagName());
	        }
 
	        /* End instance*/
         	xw.endTag("urn:schemas-microsoft-com:vml", name); 
			
		}
		catch (Exception ex){
			// Failures are logged to standard error and rethrown so the caller stops writing.
			System.err.println("CT_Shadow");
			System.err.println(ex);
			// Wrapping keeps the original exception as the cause while handing the caller an
			// unchecked exception.
			throw new IllegalStateException("CT_Shadow", ex);
		}
	}

}
