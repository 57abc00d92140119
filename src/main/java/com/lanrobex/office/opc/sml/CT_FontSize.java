/*
 * Holds a font size as a Double and writes it as an element with no namespace. Double.toString
 * renders the value, so 11.0 is written as "11.0". The val attribute is skipped when val is null.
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
public class CT_FontSize extends OfficeElement {
	
	@Nonnull
	public Double val;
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
			
			CT_FontSize __CT_FontSize = (CT_FontSize) ele;
			
			serializer.startTag(null, tag);
			// The check reads this.val, while the attribute reads the cast element's val. In the
			// package's child loops ele is the object itself, so both expressions refer to one
			// value.
			if(this.val != null)
	        serializer.attribute("", "val", __CT_FontSize.val.toString());
	        Iterator<OfficeElement> __CT_FontSize_iter = __CT_FontSize.getMembers();
	        while(__CT_FontSize_iter.hasNext()){
			
				OfficeElement __child = __CT_FontSize_iter.next();
	            __child.serialize(__child, serializer, __child.getTagName());
	        }
	        serializer.endTag(null, tag);
		}catch(Exception e) {
			System.err.println("CT_FontSize");
			System.err.println(e);
		}
	  }
}
