/*
 * Office-namespace VML element with two optional string attributes, ext and colors, plus ordered
 * children. serialize opens the tag without a flush, writes whichever attributes are set, has each
 * child write itself in insertion order, and closes the tag. Any exception is reported to standard
 * error and not rethrown.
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
public class CT_ColorMru extends OfficeElement{

	private static final long serialVersionUID = -1L;
	@Nullable
public java.lang.String ext;
	/**
	 * Written unqualified and unchanged, and left out when null.
	 */
	@Nullable
public java.lang.String colors;
	@Nonnull
	private List<OfficeElement> members;

	public CT_ColorMru()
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
	// A null argument throws NullPointerException at getClass. Any other argument returns false.
	Class<? extends OfficeElement> elemClass = elem.getClass();

	return false;
}

@Override
public void serialize(OfficeElement elem, XmlSerializer s, String name) {
    
    try {
             // The cast fails with ClassCastException for any other element type, and this happens
             // before any output.
             CT_ColorMru e = (CT_ColorMru) elem;

             s.startTag("urn:schemas-microsoft-com:office:office", name);
                // Each of ext and colors is written only when it is set.
                if (e.ext != null) {
                s.attribute("urn:schemas-microsoft-com:vml", "ext", e.ext.toString());
                }
            
            
                if (e.colors != null) {
                s.attribute("", "colors", e.colors.toString());
                }
            
            
            
            
                         // Each child is written after both attributes, using its own getTagName
                         // as the element name.
                         Iterator<OfficeElement> iter = e.getMembers();
                while(iter.hasNext()){
                    OfficeElement obj = iter.next();
                        obj.serialize(obj, s, obj.getTagName());
                }
              s.endTag("urn:schemas-microsoft-com:office:office", name);
                      
       
    } catch (Exception ex) {
            
              System.err.println("CT_ColorMru");
              System.err.println(ex);
     }
}
}
