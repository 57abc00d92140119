/*
 * Wraps the font list in an element with no namespace and an optional count attribute. serialize
 * opens the tag, writes count only if it is set, then has each appended font write itself in
 * insertion order before closing. count is never derived from the list: with three fonts appended
 * and count left null, no count attribute appears.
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
public class CT_Fonts extends OfficeElement {
	@Nullable
	public Long count;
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
	 * Only CT_Font instances and instances of its subclasses are accepted. appendMember does not
	 * consult this check.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<?> cls = e.getClass();
		
		if (CT_Font.class.isAssignableFrom(cls)){
			return true;
		}
		return false;
	  }

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {
			
			CT_Fonts __CT_Fonts = (CT_Fonts) ele;
			
			serializer.startTag(null, tag);
	        // count has no default, so it is written only when set.
	        if (__CT_Fonts.count != null) {
	            serializer.attribute("", "count", __CT_Fonts.count.toString());
	        }
	        Iterator<OfficeElement> __CT_Fonts_iter = __CT_Fonts.getMembers();
	        while(__CT_Fonts_iter.hasNext()){
			
				OfficeElement __child = __CT_Fonts_iter.next();
	            __child.serialize(__child, serializer, __child.getTagName());
	        }
	        serializer.endTag(null, tag);
		}catch(Exception e) {
			System.err.println("CT_Fonts");
			System.err.println(e);
		}
	  }
}
