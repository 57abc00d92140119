/*
 * Office-namespace element with one optional attribute, v, and ordered children. serialize
 * flushes, opens the tag, writes v when it is set, has each child write itself in insertion order,
 * and closes the tag, reporting any failure to standard error.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ClipPath extends OfficeElement{

	private static final long serialVersionUID = -1L;
	/**
	 * Unlike ObjectType or the CT_Callout attributes, v is written qualified by the office
	 * namespace rather than unqualified. A null v only leaves the attribute out.
	 */
	@Nonnull
public java.lang.String v;
	@Nonnull
	private List<OfficeElement> members;

	public CT_ClipPath()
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
	// A null argument throws NullPointerException at getClass. Every other argument yields false.
	Class<? extends OfficeElement> elemClass = elem.getClass();

	return false;
}

@Override
public void serialize(OfficeElement elem, XmlSerializer s, String name) {
    
    try {
             CT_ClipPath e = (CT_ClipPath) elem;
             // Pushes pending output to the stream before this element's start tag is written.
             s.flush();
             s.startTag("urn:schemas-microsoft-com:office:office", name);
             if (e.v != null) {
                 s.attribute("urn:schemas-microsoft-com:office:office", "v", e.v.toString());
            } 
            
            
            
            
             
            
            
            
                         Iterator<OfficeElement> iter = e.getMembers();
                while(iter.hasNext()){
                    OfficeElement obj = iter.next();
                        // Each child writes itself under its own getTagName, in the order it was
                        // appended.
                        obj.serialize(obj, s, obj.getTagName());
                }
              s.endTag("urn:schemas-microsoft-com:office:office", name);
                      
       
    } catch (Exception ex) {
            
              System.err.println("CT_ClipPath");
              System.err.println(ex);
     }
}
}
