/*
 * Represents one extension element with a required uri attribute and any children, and writes it
 * as XML. appendMember stores any element, and serialize writes the start tag, the uri, then each
 * member under its own tag name. Unlike its siblings, it rethrows serialization errors as
 * RuntimeException.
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
public class CT_OfficeArtExtension extends
		com.lanrobex.office.opc.OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	public String uri;  
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	
	 	public boolean isValidateMember(OfficeElement member){
	        // Rejects every member; the getClass call still makes a null argument throw
	        // NullPointerException.
	        member.getClass();
	          return false;
	        }

	    @Override
	    public void serialize(  OfficeElement ce, XmlSerializer out, String tagName ) {
	        try {
	        	CT_OfficeArtExtension clt = (CT_OfficeArtExtension) ce;
	        	out.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
	        	// uri is required; a null value throws, is logged, and the error is passed
	        	// on to the caller.
	        	out.attribute("", "uri", clt.uri.toString());
	        	
	        	Iterator<OfficeElement> children = clt.getMembers();
	   		 	while( children.hasNext()) {
			 		OfficeElement c = children.next();
			 		c.serialize(c,out, c.getTagName());
			 	}
	            out.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName );
	        }
	        catch ( java.lang.Exception e ) { 
	        	System.err.println("CT_OfficeArtExtension");
	            System.err.println(e);
	            // Wrapping lets the failure reach the code above this element. A
	            // CT_OfficeArtExtensionList parent, however, catches and logs it without
	            // rethrowing.
	            throw new RuntimeException(e);
	        }
	    }
}
