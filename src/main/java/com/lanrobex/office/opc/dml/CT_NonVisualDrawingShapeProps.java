/*
 * Holds the txBox flag of a non-visual shape properties element and its children, and writes them
 * as XML. appendMember keeps every child in members and sets spLocks or extLst when the child has
 * the matching type. serialize writes the txBox attribute and then only the members list, in
 * append order, so the typed fields do not drive output.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NonVisualDrawingShapeProps extends
		com.lanrobex.office.opc.OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	@Nullable
	public Boolean txBox=(Boolean) ITypeFormatter.BooleanFormatter.valueOf( "false");  
	
	public CT_ShapeLocking spLocks; 
	
	public CT_OfficeArtExtensionList extLst; 
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		if(CT_ShapeLocking.class.isInstance(member)){
    		spLocks = (CT_ShapeLocking) member;
    	}
    	else if(CT_OfficeArtExtensionList.class.isInstance(member)){
    		extLst = (CT_OfficeArtExtensionList) member;
    	}
	}
	
	 	public boolean isValidateMember(OfficeElement member){
	        // A null member throws NullPointerException from getClass.
	        Class<?> cl =  member.getClass();
	          if(CT_ShapeLocking.class.isInstance(member)){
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
	        	CT_NonVisualDrawingShapeProps clt = (CT_NonVisualDrawingShapeProps) ce;
	        	out.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
	        	// There is no null check here: if txBox is set to null, the toString call throws
	        	// after the start tag is written and the catch logs it.
	        	out.attribute("", "txBox", clt.txBox.toString());
	        	
	        	Iterator<OfficeElement> children = clt.getMembers();
	   		 	while( children.hasNext()) {
			 		OfficeElement c = children.next();
			 		c.serialize(c,out, c.getTagName());
			 	}
	            out.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName );
	        }
	        catch ( java.lang.Exception e ) { 
	        	System.err.println("CT_NonVisualDrawingShapeProps");
	            System.err.println(e);
	        }
	    }
}
