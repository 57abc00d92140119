/*
 * Holds the ordered property children of a font and writes them inside one element that has no
 * namespace and no attributes of its own. Each child serializes itself under its own tag name, so
 * the output order is exactly the order of the appendMember calls. isValidateMember lists the
 * child kinds a font may hold, but nothing in this class applies it.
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
public class CT_Font extends OfficeElement {
	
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
	 * Returns true for CT_FontName, CT_IntProperty, CT_FontFamily, CT_BooleanProperty, CT_Color,
	 * CT_FontSize, CT_UnderlineProperty, CT_VerticalAlignFontProperty or CT_FontScheme, subclasses
	 * included. A CT_Fill, for example, yields false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<?> cls = e.getClass();
		
		if (CT_FontName.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_IntProperty.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_FontFamily.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_BooleanProperty.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_BooleanProperty.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_BooleanProperty.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_BooleanProperty.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_BooleanProperty.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_BooleanProperty.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_BooleanProperty.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_Color.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_FontSize.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_UnderlineProperty.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_VerticalAlignFontProperty.class.isAssignableFrom(cls)){
			return true;
	    }
		if (CT_FontScheme.class.isAssignableFrom(cls)){
			return true;
	    }
	    return false;
	  }

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {
			
			CT_Font __CT_Font = (CT_Font) ele;
			
			serializer.startTag(null, tag);
	        Iterator<OfficeElement> __CT_Font_iter = __CT_Font.getMembers();
	        while(__CT_Font_iter.hasNext()){
			
				OfficeElement __child = __CT_Font_iter.next();
	            __child.serialize(__child, serializer, __child.getTagName());
	        }
	        serializer.endTag(null, tag);
		}catch(Exception e) {
			// Only the class name and the exception are printed, and the exception is not
			// rethrown. Callers get no signal, and the writer may be left inside an open tag.
			System.err.println("CT_Font");
			System.err.println(e);
		}
	  }
}
