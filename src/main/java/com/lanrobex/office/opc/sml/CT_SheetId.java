/*
 * Models a sheet identifier element with one required numeric attribute, val, in the SpreadsheetML
 * main namespace. serialize writes the start tag, val, any appended children in insertion order
 * and then the end tag.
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
public class CT_SheetId extends OfficeElement
{
    /**
     * The serial version ID.
     */
    private static final long serialVersionUID = -1l;

 
    /**
     * Has no default and is written unconditionally, so it must be assigned before serialize; for
     * example, 3 gives val="3".
     */
    @Nonnull
    public Long val;
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    public CT_SheetId()
    {
    }
    
    public Iterator<OfficeElement> getMembers() 
    {
		return this.members.iterator();
	}
     
	public void appendMember(OfficeElement member) 
	{
		this.members.add(member);
	}
	
	/**
	 * Accepts no child type and returns false for every member.
	 */
	public boolean isValidateMember(OfficeElement member) 
	{
		
			Class<?> memberClass = member.getClass();
		
			return false;
	}  
	
    /**
     *  CT_SheetId object serializing
     * 
     * @param   	element  		the element to serialize.
     * @see     OfficeElement
     */
    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String tagName)
    {
        // Failures, such as an unset val or a serializer error, are printed with the class name to
        // standard error and are not rethrown.
        try{
            CT_SheetId childElement = (CT_SheetId)element;
    
            
            
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
            
            	
				s.attribute("","val",childElement.val.toString());
  
            Iterator<OfficeElement> it = childElement.getMembers();
            while (it.hasNext()) {
                OfficeElement obj = (OfficeElement) it.next();
                obj.serialize(obj, s, obj.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
         }  
         catch (Exception e) {
			System.err.println("CT_SheetId");	
			System.err.println(e);
         }		
    }

   
}
