/*
 * Holds the id, name and optional description, hidden value and title of a non-visual drawing
 * element, plus its hyperlink and extension list children, and writes them as XML. appendMember
 * keeps every child in members, points hlinkClick or hlinkHover at a CT_Hyperlink according to its
 * tag name, and points extLst at an extension list. serialize writes the attributes first, then
 * each child from members under its own tag name, in append order.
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
public class CT_NonVisualDrawingProps extends
		com.lanrobex.office.opc.OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	public String id;  
	
	@Nonnull
	public String name;  
	
	@Nullable
	public String descr;  
	
	@Nullable
	public String hidden;  
	
	@Nullable
	public String title;  
	
	public CT_Hyperlink hlinkClick; 
	
	public CT_Hyperlink hlinkHover; 
	
	public CT_OfficeArtExtensionList extLst; 
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		// A hyperlink tagged neither "hlinkClick" nor "hlinkHover" sets no field but is still
		// written. A repeated tag replaces the field while both children stay in members.
		if(CT_Hyperlink.class.isInstance(member)){
			if("hlinkClick".equals(CT_Hyperlink.class.cast(member).getTagName()))
    			hlinkClick = (CT_Hyperlink) member;
    		else if("hlinkHover".equals(CT_Hyperlink.class.cast(member).getTagName()))
    			hlinkHover = (CT_Hyperlink) member;
    	}
    	else if(CT_OfficeArtExtensionList.class.isInstance(member)){
    		extLst = (CT_OfficeArtExtensionList) member;
    	}
	}
	
	 	public boolean isValidateMember(OfficeElement member){
	        // A null member throws NullPointerException here, from getClass.
	        Class<?> cl =  member.getClass();
	          if(CT_Hyperlink.class.isInstance(member)){
	        	  return true;
	          }
	          else if(CT_Hyperlink.class.isInstance(member)){
	    				return true;
	          }else if(CT_OfficeArtExtensionList.class.isInstance(member)){
	        	  return true;
	          }
	          return false;
	        }

	    @Override
	    public void serialize(  OfficeElement ce, XmlSerializer out, String tagName ) {
	        try {
	        	CT_NonVisualDrawingProps clt = (CT_NonVisualDrawingProps) ce;
	        	out.startTag( "", tagName);
	        	out.attribute("", "id", clt.id.toString());
	        	out.attribute("", "name", clt.name.toString());
	        	// optional attributes are written only when set
	        	if( clt.descr != null) {
	        		out.attribute("", "descr", clt.descr.toString());
	        	}
	        	if( clt.hidden != null) {
	        		out.attribute("", "hidden", clt.hidden.toString());
	        	}
	        	if( clt.title != null) {
	        		out.attribute("", "title", clt.title.toString());
	        	}
	        	
	        	Iterator<OfficeElement> children = clt.getMembers();
	   		 	while( children.hasNext()) {
			 		OfficeElement c = children.next();
			 		c.serialize(c,out, c.getTagName());
			 	}
	            out.endTag( "", tagName );
	        }
	        catch ( java.lang.Exception e ) { 
	        	System.err.println("CT_NonVisualDrawingProps");
	            System.err.println(e);
	        }
	    }
}
