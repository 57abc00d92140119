/*
 * Office-namespace VML element whose only attribute is ext, plus ordered children. serialize
 * flushes, opens the tag, writes ext in the VML namespace when it is set, has each child write
 * itself in insertion order, and closes the tag. Any exception goes to standard error instead of
 * the caller.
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
public class CT_Complex extends OfficeElement{

	private static final long serialVersionUID = -1L;
	/**
	 * A null value leaves the attribute out rather than writing an empty one.
	 */
	@Nullable
public java.lang.String ext;
	@Nonnull
	private List<OfficeElement> members;

	public CT_Complex()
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
	// getClass throws NullPointerException on null, and every other argument yields false.
	Class<? extends OfficeElement> elemClass = elem.getClass();

	return false;
}

@Override
public void serialize(OfficeElement elem, XmlSerializer s, String name) {
    
    try {
             CT_Complex e = (CT_Complex) elem;
             // Pushes pending output to the stream before the start tag.
             s.flush();
             s.startTag("urn:schemas-microsoft-com:office:office", name);
             if (e.ext != null) {
                 s.attribute("urn:schemas-microsoft-com:vml", "ext", e.ext.toString());
            } 
            
            
            
            
             
            
            
            
                         // Children are written only after the attribute, as XmlPull requires.
                         Iterator<OfficeElement> iter = e.getMembers();
                while(iter.hasNext()){
                    OfficeElement obj = iter.next();
                        obj.serialize(obj, s, obj.getTagName());
                }
              s.endTag("urn:schemas-microsoft-com:office:office", name);
                      
       
    } catch (Exception ex) {
            
              System.err.println("CT_Complex");
              System.err.println(ex);
     }
}
}
