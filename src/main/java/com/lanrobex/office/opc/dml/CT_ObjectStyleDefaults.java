/*
 * Keeps the children of an object style defaults element in append order and writes them as XML
 * under the DrawingML main namespace. appendMember adds any element without checking it and sets
 * no fields. serialize emits the start tag, each member under its own tag name, and the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ObjectStyleDefaults extends
		com.lanrobex.office.opc.OfficeElement {
	
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	
	 	public boolean isValidateMember(OfficeElement member){
	        // Accepts CT_DefaultShapeDefinition and extension list children, including subclasses.
	        // A null member throws NullPointerException from getClass.
	        Class<?> cl =  member.getClass();
	          if(CT_DefaultShapeDefinition.class.isAssignableFrom(cl)){
	        	  return true;
	          }
	          else if(CT_DefaultShapeDefinition.class.isAssignableFrom(cl)){
	        	  return true;
	          }else if(CT_DefaultShapeDefinition.class.isAssignableFrom(cl)){
	    				return true;
		      }
	          else if(CT_OfficeArtExtensionList.class.isAssignableFrom(cl)){
	        	  return true;
	          }
	          return false;
	        }

	    @Override
	    public void serialize(  OfficeElement ce, XmlSerializer out, String tagName ) {
	        try {
	        	CT_ObjectStyleDefaults clt = (CT_ObjectStyleDefaults) ce;
	        	out.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
	        	
	        	Iterator<OfficeElement> children = clt.getMembers();
		        while( children.hasNext()) {
		        	OfficeElement c = children.next();
			        	c.serialize(c,out, c.getTagName());
			     }
	            out.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName );
	        }
	        catch ( java.lang.Exception e ) { 
	        	System.err.println("CT_ObjectStyleDefaults");
	            System.err.println(e);
	        }
	    }
}
