/*
 * Models a dimension element whose single attribute, ref, is written on an unqualified tag ahead
 * of any appended children. serialize casts its element argument, writes the start tag, writes ref
 * when present, writes each child in insertion order and then writes the end tag.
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
public class CT_SheetDimension extends OfficeElement
{
    /**
     * The serial version ID.
     */
    private static final long serialVersionUID = -1l;

 
    @Nonnull
    public String ref;
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    public CT_SheetDimension()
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
     *  CT_SheetDimension object serializing
     * 
     * @param   	element  		the element to serialize.
     * @see     OfficeElement
     */
    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String tagName)
    {
        try{
            CT_SheetDimension childElement = (CT_SheetDimension)element;
    
            
            
            s.startTag(null,tagName);
            
            	
				// The check reads this instance's ref while the value comes from childElement. The
				// child loop calls obj.serialize(obj, ...), so on that path both are the same
				// object.
				if (ref != null) {
					s.attribute("","ref",childElement.ref.toString());
				}
  
            Iterator<OfficeElement> it = childElement.getMembers();
            while (it.hasNext()) {
                OfficeElement obj = (OfficeElement) it.next();
                obj.serialize(obj, s, obj.getTagName());
            }
            s.endTag(null,tagName);
         }  
         catch (Exception e) {
			System.err.println("CT_SheetDimension");	
			System.err.println(e);
         }		
    }

   
}
