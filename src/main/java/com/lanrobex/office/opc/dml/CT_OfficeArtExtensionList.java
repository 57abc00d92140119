/*
 * Holds a list of extension elements and writes it as XML. appendMember puts every child in
 * members and also adds CT_OfficeArtExtension children to ext, so ext is an ordered subset of
 * members. serialize walks members only.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OfficeArtExtensionList extends
		com.lanrobex.office.opc.OfficeElement {
	
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Items added to ext directly are not in members and are never written. For example, appending
	 * extension A, another element B, then extension C gives members [A, B, C] and ext [A, C].
	 */
	public List<CT_OfficeArtExtension> ext = new ArrayList<CT_OfficeArtExtension>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		if(CT_OfficeArtExtension.class.isInstance(member)){
			ext.add((CT_OfficeArtExtension) member);
    	}
	}
	
	 	public boolean isValidateMember(OfficeElement member){
	        Class<?> cl =  member.getClass();
	          if(CT_OfficeArtExtension.class.isAssignableFrom(cl)){
	        	  return true;
	          }
	          return false;
	        }

	    @Override
	    public void serialize(  OfficeElement ce, XmlSerializer out, String tagName ) {
	        try {
	        	CT_OfficeArtExtensionList clt = (CT_OfficeArtExtensionList) ce;
	        	out.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
	        	
	        	Iterator<OfficeElement> children = clt.getMembers();
	   		 	while( children.hasNext()) {
			 		OfficeElement c = children.next();
			 		c.serialize(c,out, c.getTagName());
			 	}
	            out.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName );
	        }
	        catch ( java.lang.Exception e ) { 
	        	System.err.println("CT_OfficeArtExtensionList");
	            System.err.println(e);
	        }
	    }
}
