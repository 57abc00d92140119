/*
 * Holds a text value in unnamed plus ordered children, and writes them as one element in the Excel
 * VML namespace. serialize emits the start tag, then the text, then each child through its own
 * serialize, then the end tag. It writes no attributes and does not flush first.
 */
package com.lanrobex.office.opc.vml.excel;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Excel-namespace element carrying its value, unnamed, as text plus ordered children.
 */
@NotThreadSafe
public class ST_CFType extends OfficeElement{

	private static final long serialVersionUID = -1L;
	@Nonnull
public java.lang.String unnamed;
	@Nonnull
	private List<OfficeElement> members;

	public ST_CFType()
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
	// getClass runs before anything else, so a null argument throws NullPointerException. Every
	// other argument yields false.
	Class<? extends OfficeElement> elemClass = elem.getClass();

	return false;
}

@Override
public void serialize(OfficeElement elem, XmlSerializer s, String name) {
    
    try {
             ST_CFType e = (ST_CFType) elem;

             s.startTag("urn:schemas-microsoft-com:office:excel", name);
            
            
                // The text goes out right after the start tag, so it comes before every child. A
                // null unnamed sends the call to the catch below before any child or the end tag
                // is written.
                s.text(e.unnamed.toString());
            
            
            
            
             
            
            
            
                         Iterator<OfficeElement> iter = e.getMembers();
                while(iter.hasNext()){
                    OfficeElement obj = iter.next();
                        // Children are written in insertion order, each under its own getTagName.
                        obj.serialize(obj, s, obj.getTagName());
                }
              s.endTag("urn:schemas-microsoft-com:office:excel", name);
                      
       
    } catch (Exception ex) {
            
              System.err.println("ST_CFType");
              System.err.println(ex);
     }
}
}
