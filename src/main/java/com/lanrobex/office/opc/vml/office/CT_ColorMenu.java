/*
 * Office-namespace VML element that carries up to five optional colour-related string attributes,
 * plus ordered children. Callers set the public fields, and they add children with appendMember.
 * serialize opens the tag without flushing first, writes each set attribute, lets each child
 * serialize itself, and closes the tag. Any exception is caught and printed to standard error.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ColorMenu extends OfficeElement{

	private static final long serialVersionUID = -1L;
	/**
	 * Only ext is written in the VML namespace; strokecolor, fillcolor, shadowcolor and
	 * extrusioncolor are written unqualified.
	 */
	@Nullable
public java.lang.String ext;
	@Nullable
public java.lang.String strokecolor;
	@Nullable
public java.lang.String fillcolor;
	@Nullable
public java.lang.String shadowcolor;
	@Nullable
public java.lang.String extrusioncolor;
	/**
	 * Created in the constructor, so it is never null. Its insertion order is the output order.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_ColorMenu()
	{
		members = new LinkedList<OfficeElement>(); 
	}
public Iterator<OfficeElement> getMembers() {
	return members.iterator();
}
public void appendMember(OfficeElement elem) {
	members.add(elem);
}
public boolean isValidateMember(OfficeElement elem) {
	// getClass throws NullPointerException for a null argument, and every other argument yields
	// false.
	Class<? extends OfficeElement> elemClass = elem.getClass();

	return false;
}

@Override
public void serialize(OfficeElement elem, XmlSerializer s, String name) {
    
    try {
             // If elem is not a CT_ColorMenu, a ClassCastException is thrown here, before the
             // start tag, and nothing is written.
             CT_ColorMenu e = (CT_ColorMenu) elem;

             s.startTag("urn:schemas-microsoft-com:office:office", name);
                // Each of the five attributes is written only when it is set.
                if (e.ext != null)
                s.attribute("urn:schemas-microsoft-com:vml", "ext", e.ext.toString());
            
            
                if (e.strokecolor != null)
                s.attribute("", "strokecolor", e.strokecolor.toString());
            
            
                if (e.fillcolor != null)
                s.attribute("", "fillcolor", e.fillcolor.toString());
            
            
                if (e.shadowcolor != null)
                s.attribute("", "shadowcolor", e.shadowcolor.toString());
            
            
                if (e.extrusioncolor != null)
                s.attribute("", "extrusioncolor", e.extrusioncolor.toString());
                 
            
            
            
                         // The children follow the attributes, because XmlPull allows no attribute
                         // once content has started.
                         Iterator<OfficeElement> iter = e.getMembers();
                while(iter.hasNext()){
                    OfficeElement obj = iter.next();
                        obj.serialize(obj, s, obj.getTagName());
                }
              s.endTag("urn:schemas-microsoft-com:office:office", name);
                      
       
    } catch (Exception ex) {
            
              // The method returns normally after printing the class name and the exception.
              System.err.println("CT_ColorMenu");
              System.err.println(ex);
     }
}
}
