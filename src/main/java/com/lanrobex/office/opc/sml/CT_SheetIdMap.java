/*
 * Models a list of sheet identifiers whose children are expected to be CT_SheetId elements. The
 * optional count attribute is written ahead of them on a tag in the SpreadsheetML main namespace.
 * count is set independently of the appended members, so it is written exactly as assigned,
 * whatever the number of children.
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
public class CT_SheetIdMap extends OfficeElement
{
    /**
     * The serial version ID.
     */
    private static final long serialVersionUID = -1l;

 
    /**
     * Null by default, so a fresh map omits count; setting 2 writes count="2".
     */
    @Nullable
    public Long count;
    
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    public CT_SheetIdMap()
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
	 * Returns true for CT_SheetId or a subclass; appendMember adds members without consulting this
	 * check.
	 */
	public boolean isValidateMember(OfficeElement member) 
	{
		
			Class<?> memberClass = member.getClass();
			if (CT_SheetId.class.isAssignableFrom(memberClass) ){
				return true;
			}
			
			return false;
	}  
	
    /**
     *  CT_SheetIdMap object serializing
     * 
     * @param   	element  		the element to serialize.
     * @see     OfficeElement
     */
    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String tagName)
    {
        try{
            CT_SheetIdMap childElement = (CT_SheetIdMap)element;
    
            
            
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
            
            	
				// Optional attribute; written only when count is set.
				if (childElement.count != null) {
				s.attribute("","count",childElement.count.toString());
				}
  
            // Children serialize themselves in insertion order, each under its own getTagName, so
            // the output order matches the order of the appendMember calls.
            Iterator<OfficeElement> it = childElement.getMembers();
            while (it.hasNext()) {
                OfficeElement obj = (OfficeElement) it.next();
                obj.serialize(obj, s, obj.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
         }  
         catch (Exception e) {
			System.err.println("CT_SheetIdMap");	
			System.err.println(e);
         }		
    }

   
}
