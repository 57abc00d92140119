/*
 * Holds a font scheme value and writes it as an element with no namespace whose val attribute is
 * always emitted. serialize casts ele, writes val, writes any appended children and closes the
 * tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FontScheme extends OfficeElement {
	
	@Nonnull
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
    
	public boolean isValidateMember(OfficeElement e) {
		Class<?> cls = e.getClass();
		
		return false;
	  }

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {
			
			CT_FontScheme __CT_FontScheme = (CT_FontScheme) ele;
			
			serializer.startTag(null, tag);
	        // val is written with no null check. A null val throws here, the catch prints the
	        // exception, and the start tag is left unclosed.
	        serializer.attribute("", "val", __CT_FontScheme.val.toString());
	        Iterator<OfficeElement> __CT_FontScheme_iter = __CT_FontScheme.getMembers();
	        while(__CT_FontScheme_iter.hasNext()){
			
				OfficeElement __child = __CT_FontScheme_iter.next();
	            __child.serialize(__child, serializer, __child.getTagName());
	        }
	        serializer.endTag(null, tag);
		}catch(Exception e) {
			System.err.println("CT_FontScheme");
			System.err.println(e);
		}
	  }
}
