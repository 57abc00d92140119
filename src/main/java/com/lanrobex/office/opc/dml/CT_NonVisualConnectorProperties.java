/*
 * Keeps the child elements of a non-visual connector properties element in append order and writes
 * them out as XML. appendMember stores each child in members and also points a typed field at it,
 * choosing the start or end connection by the child's tag name. serialize walks only members, so
 * the typed fields never affect output.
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
public class CT_NonVisualConnectorProperties extends
		com.lanrobex.office.opc.OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	public CT_ConnectorLocking cxnSpLocks; 
	
	public CT_Connection stCxn; 
	
	public CT_Connection endCxn; 
	
	public CT_OfficeArtExtensionList extLst; 
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * A second child of the same type replaces the typed field, yet both stay in members and both
	 * are written. appendMember does not call isValidateMember.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
		if(CT_ConnectorLocking.class.isInstance(member)){
    		cxnSpLocks = (CT_ConnectorLocking) member;
    	}
    	else if(CT_Connection.class.isInstance(member)){
    		// A CT_Connection with any other tag name sets no field but is still kept and written.
    		if("stCxn".equals(CT_Connection.class.cast(member).getTagName()))
    			stCxn = (CT_Connection) member;
    		else if("endCxn".equals(CT_Connection.class.cast(member).getTagName()))
    			endCxn = (CT_Connection) member;
    	}
    	else if(CT_OfficeArtExtensionList.class.isInstance(member)){
    		extLst = (CT_OfficeArtExtensionList) member;
    	}
	}
	
	 	public boolean isValidateMember(OfficeElement member){
	        // isInstance is false for null, so a null member returns false rather than throwing.
	        Object cl =  member;
	          if(CT_ConnectorLocking.class.isInstance(cl)){
	        	  return true;
	          }
	          else if(CT_Connection.class.isInstance(cl)){
	        	  return true;
	          }else if(CT_Connection.class.isInstance(cl)){
	    				return true;
	          }else if(CT_OfficeArtExtensionList.class.isInstance(cl)){
	        	  return true;
	          }
	          return false;
	        }

	    @Override
	    public void serialize(  OfficeElement ce, XmlSerializer out, String tagName ) {
	        try {
	        	CT_NonVisualConnectorProperties clt = (CT_NonVisualConnectorProperties) ce;
	        	out.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
	        	
	        	Iterator<OfficeElement> children = clt.getMembers();
	   		 	while( children.hasNext()) {
			 		OfficeElement c = children.next();
			 		c.serialize(c,out, c.getTagName());
			 	}
	            out.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName );
	        }
	        catch ( java.lang.Exception e ) { 
	        	System.err.println("CT_NonVisualConnectorProperties");
	            System.err.println(e);
	        }
	    }
}
