/*
 * Keeps the children of a non-visual content part properties element in append order and writes
 * them as XML with an optional isComment attribute. appendMember accepts any element without
 * checking it, while isValidateMember separately accepts content part locking and extension list
 * children. serialize writes the start tag, then the attribute, then each child under its own tag
 * name.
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
public class CT_NonVisualContentPartProperties extends
		com.lanrobex.office.opc.OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	@Nullable
	public Boolean isComment=(Boolean) ITypeFormatter.BooleanFormatter.valueOf( "true");  
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	
	 	public boolean isValidateMember(OfficeElement member){
	        // member.getClass() makes a null argument throw NullPointerException before any check
	        // is made.
	        Class<?> cl =  member.getClass();
	          if(CT_ContentPartLocking.class.isInstance(member)){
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
	        	CT_NonVisualContentPartProperties clt = (CT_NonVisualContentPartProperties) ce;
	        	out.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
	        	// The attribute is written only when isComment is set.
	        	if (clt.isComment != null) {
	        		out.attribute("", "isComment", clt.isComment.toString());
	        	}
	        	
	        	Iterator<OfficeElement> children = clt.getMembers();
	   		 	while( children.hasNext()) {
			 		OfficeElement c = children.next();
			 		c.serialize(c,out, c.getTagName());
			 	}
	            out.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", tagName );
	        }
	        catch ( java.lang.Exception e ) { 
	        	System.err.println("CT_NonVisualContentPartProperties");
	            System.err.println(e);
	        }
	    }
}
