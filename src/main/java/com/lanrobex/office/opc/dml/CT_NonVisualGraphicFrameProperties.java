/*
 * Keeps the children of a non-visual graphic frame properties element and writes them as XML under
 * the DrawingML main namespace. appendMember adds each child to members and, by type, also sets
 * graphicFrameLocks or extLst. A later child of that type replaces an earlier one in the field,
 * while both remain in members. serialize writes the start tag, every member in append order under
 * its own tag name, and the end tag.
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
public class CT_NonVisualGraphicFrameProperties extends
		com.lanrobex.office.opc.OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	public CT_GraphicalObjectFrameLocking graphicFrameLocks; 
	
	public CT_OfficeArtExtensionList extLst; 
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		if(CT_GraphicalObjectFrameLocking.class.isInstance(member)){
    		graphicFrameLocks = (CT_GraphicalObjectFrameLocking) member;
    	}
    	else if(CT_OfficeArtExtensionList.class.isInstance(member)){
    		extLst = (CT_OfficeArtExtensionList) member;
    	}
	}
	
	 	public boolean isValidateMember(OfficeElement member){
	        // Accepts frame locking or extension list children; a null member throws from
	        // getClass.
	        Class<?> cl =  member.getClass();
	          if(CT_GraphicalObjectFrameLocking.class.isInstance(member)){
	        	  return true;
	          }
	          else if(CT_OfficeArtExtensionList.class.isInstance(member)){
	        	  return true;
	          }
	          return false;
	        }

	    @Override
	    public void serialize(  OfficeElement ce, XmlSerializer out, String tagName ) {
	        try {
	        	CT_NonVisualGraphicFrameProperties clt = (CT_NonVisualGraphicFrameProperties) ce;
	        	out.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
	        	
	        	Iterator<OfficeElement> children = clt.getMembers();
	   		 	while( children.hasNext()) {
			 		OfficeElement c = children.next();
			 		c.serialize(c,out, c.getTagName());
			 	}
	            out.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName );
	        }
	        catch ( java.lang.Exception e ) { 
	        	System.err.println("CT_NonVisualGraphicFrameProperties");
	            System.err.println(e);
	        }
	    }
}
