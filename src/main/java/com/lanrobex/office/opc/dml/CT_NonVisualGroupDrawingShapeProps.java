/*
 * Keeps the children of a non-visual group shape properties element in append order and writes
 * them as XML. It has no typed fields: appendMember only adds to members, and serialize writes
 * each member under its own tag name between the start and end tags.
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
public class CT_NonVisualGroupDrawingShapeProps extends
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
	        // isAssignableFrom on the runtime class accepts group locking and extension list
	        // children, including their subclasses. A null member throws from getClass.
	        Class<?> cl =  member.getClass();
	          if(CT_GroupLocking.class.isAssignableFrom(cl)){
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
	        	CT_NonVisualGroupDrawingShapeProps clt = (CT_NonVisualGroupDrawingShapeProps) ce;
	        	out.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
	        	
	        	Iterator<OfficeElement> children = clt.getMembers();
	   		 	while( children.hasNext()) {
			 		OfficeElement c = children.next();
			 		c.serialize(c,out, c.getTagName());
			 	}
	            out.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName );
	        }
	        catch ( java.lang.Exception e ) { 
	        	System.err.println("CT_NonVisualGroupDrawingShapeProps");
	            System.err.println(e);
	        }
	    }
}
