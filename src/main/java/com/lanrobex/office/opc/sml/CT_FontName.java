/*
 * Holds a font name in val and writes it as an element with no namespace. serialize adds val only
 * when it is non-null, then writes any appended children and closes the tag.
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
public class CT_FontName extends OfficeElement {
	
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
			
			CT_FontName __CT_FontName = (CT_FontName) ele;
			
			serializer.startTag(null, tag);
			// The guard reads this.val, while the attribute reads the cast element's val. The
			// child loops in this package pass each element as its own ele, so in those calls both
			// expressions name the same field.
			if(this.val != null)
	        serializer.attribute("", "val", __CT_FontName.val.toString());
	        Iterator<OfficeElement> __CT_FontName_iter = __CT_FontName.getMembers();
	        while(__CT_FontName_iter.hasNext()){
			
				OfficeElement __child = __CT_FontName_iter.next();
	            __child.serialize(__child, serializer, __child.getTagName());
	        }
	        serializer.endTag(null, tag);
		}catch(Exception e) {
			System.err.println("CT_FontName");
			System.err.println(e);
		}
	  }
}
