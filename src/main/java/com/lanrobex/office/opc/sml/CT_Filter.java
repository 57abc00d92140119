/*
 * Represents an element with an optional val attribute, written under a fixed namespace URI.
 * serialize casts the given element, opens the namespaced tag and adds val when it is present. It
 * then writes any appended children under their own tag names and closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Filter extends OfficeElement {
	
	@Nullable
	public String val;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1L;
    
	public Iterator<OfficeElement> getMembers(){
		return this.members.iterator();
	  }

	public void appendMember(OfficeElement memberRef){
		this.members.add(memberRef);
	  }
    
	/**
	 * Rejects every element, so no child type counts as valid here. appendMember still adds
	 * whatever it receives without consulting this.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<?> cls = e.getClass();
		
		return false;
	  }

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {
			
			CT_Filter __CT_Filter = (CT_Filter) ele;
			
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
	        // val is nullable, so the attribute is written only when a value is present.
	        if (__CT_Filter.val != null) {
	            serializer.attribute("", "val", __CT_Filter.val.toString());
	        }
	        Iterator<OfficeElement> __CT_Filter_iter = __CT_Filter.getMembers();
	        while(__CT_Filter_iter.hasNext()){
			
				OfficeElement __child = __CT_Filter_iter.next();
	            __child.serialize(__child, serializer, __child.getTagName());
	        }
	        // The end tag repeats the namespace and name of the start tag, because XmlSerializer
	        // needs both to match in order to close the element.
	        serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
		}catch(Exception e) {
			System.err.println("CT_Filter");
			System.err.println(e);
		}
	  }
}
