/*
 * Models a calculation-properties element written to XML in the SpreadsheetML main namespace with
 * one attribute, fullCalcOnLoad. Callers set the public field and optionally append child
 * elements, then call serialize. serialize writes the start tag, the attribute, each appended
 * child in insertion order and then the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SheetCalcPr extends OfficeElement
{
    /**
     * The serial version ID.
     */
    private static final long serialVersionUID = -1l;

 
    /**
     * Starts from the formatter's parse of "false" and must stay non-null, because serialize
     * writes it with toString and no null check.
     */
    @Nullable
    public Boolean fullCalcOnLoad = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    public CT_SheetCalcPr()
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
	 * Accepts no child type and returns false for every member; appendMember adds members without
	 * consulting it.
	 */
	public boolean isValidateMember(OfficeElement member) 
	{
		
			Class<?> memberClass = member.getClass();
		
			return false;
	}  
	
    /**
     *  CT_SheetCalcPr object serializing
     * 
     * @param   	element  		the element to serialize.
     * @see     OfficeElement
     */
    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String tagName)
    {
        // Any exception in this block, such as a failed cast or a serializer I/O error, is caught
        // and printed with the class name to standard error, and is not rethrown.
        try{
            CT_SheetCalcPr childElement = (CT_SheetCalcPr)element;
    
            
            
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
            
            	
				s.attribute("","fullCalcOnLoad",childElement.fullCalcOnLoad.toString());
  
            Iterator<OfficeElement> it = childElement.getMembers();
            while (it.hasNext()) {
                OfficeElement obj = (OfficeElement) it.next();
                obj.serialize(obj, s, obj.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
         }  
         catch (Exception e) {
			System.err.println("CT_SheetCalcPr");	
			System.err.println(e);
         }		
    }

   
}
