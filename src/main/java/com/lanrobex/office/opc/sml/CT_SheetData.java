/*
 * Models a sheet-data container whose children are checked by isValidateMember and accepted only
 * when they are CT_Row instances. Its tag is written without a namespace. serialize emits the
 * start tag, then each appended child in insertion order through the child's own serialize and tag
 * name, then the end tag.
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
public class CT_SheetData extends OfficeElement
{
    /**
     * The serial version ID.
     */
    private static final long serialVersionUID = -1l;

 
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    public CT_SheetData()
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
	 * Returns true for CT_Row or any subclass, since isAssignableFrom tests the runtime class.
	 * appendMember does not call this, so a caller that wants the check must run it first.
	 */
	public boolean isValidateMember(OfficeElement member) 
	{
		
			Class<?> memberClass = member.getClass();
			if (CT_Row.class.isAssignableFrom(memberClass) ){
				return true;
			}
			
			return false;
	}  
	
    /**
     *  CT_SheetData object serializing
     * 
     * @param   	element  		the element to serialize.
     * @see     OfficeElement
     */
    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String tagName)
    {
        try{
            CT_SheetData childElement = (CT_SheetData)element;
    
            
            
            s.startTag(null,tagName);
            
            
            		
    
            Iterator<OfficeElement> it = childElement.getMembers();
            while (it.hasNext()) {
                OfficeElement obj = (OfficeElement) it.next();
                obj.serialize(obj, s, obj.getTagName());
            }
            s.endTag(null,tagName);
         }  
         catch (Exception e) {
			System.err.println("CT_SheetData");	
			System.err.println(e);
         }		
    }

   
}
