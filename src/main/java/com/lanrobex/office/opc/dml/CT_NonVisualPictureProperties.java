/*
 * Holds the optional preferRelativeResize attribute and the children of a non-visual picture
 * properties element, and writes them as XML. appendMember keeps each child in members and also
 * sets picLocks or extLst by type. serialize writes the attribute if it is set, then the members
 * in append order, each under its own tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NonVisualPictureProperties extends
		com.lanrobex.office.opc.OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	@Nullable
	public String preferRelativeResize;  
	
	public CT_PictureLocking picLocks; 
	
	public CT_OfficeArtExtensionList extLst; 
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		// Children of other types are still kept and written; only no field is set. A repeated
		// type replaces the field while both children remain in members.
		if(CT_PictureLocking.class.isInstance(member)){
    		picLocks = (CT_PictureLocking) member;
    	}
    	else if(CT_OfficeArtExtensionList.class.isInstance(member)){
    		extLst = (CT_OfficeArtExtensionList) member;
    	}
	}
	
	 	public boolean isValidateMember(OfficeElement member){
	        Class<?> cl =  member.getClass();
	          if(CT_PictureLocking.class.isAssignableFrom(cl)){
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
	        	CT_NonVisualPictureProperties clt = (CT_NonVisualPictureProperties) ce;
	        	out.startTag( "", tagName);
	        	if( clt.preferRelativeResize != null) {
	                out.attribute("", "preferRelativeResize", clt.preferRelativeResize.toString() );
	        	}
	        	
	        	Iterator<OfficeElement> children = clt.getMembers();
	   		 	while( children.hasNext()) {
			 		OfficeElement c = children.next();
			 		c.serialize(c,out, c.getTagName());
			 	}
	            out.endTag( "", tagName );
	        }
	        catch ( java.lang.Exception e ) { 
	        	System.err.println("CT_NonVisualPictureProperties");
	            System.err.println(e);
	        }
	    }
}
