/*
 * Models sheet properties as nine attributes on a tag in the SpreadsheetML main namespace. Its
 * children are accepted by isValidateMember when they are CT_Color, CT_OutlinePr or
 * CT_PageSetUpPr. serialize writes the attributes in a fixed order, then the appended children in
 * insertion order, each through its own serialize and tag name. The Boolean fields start from
 * formatter-parsed defaults and are written without a null check, while the two string fields are
 * optional.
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
public class CT_SheetPr extends OfficeElement
{
    /**
     * The serial version ID.
     */
    private static final long serialVersionUID = -1l;

 
    @Nullable
    public Boolean syncHorizontal = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Boolean syncVertical = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public String syncRef;
    @Nullable
    public Boolean transitionEvaluation = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Boolean transitionEntry = ITypeFormatter.BooleanFormatter.valueOf("false");
    /**
     * Starts from the parse of "true", as does enableFormatConditionsCalculation; the other flags
     * start from "false".
     */
    @Nullable
    public Boolean published = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public String codeName;
    @Nullable
    public Boolean filterMode = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Boolean enableFormatConditionsCalculation = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    public CT_SheetPr()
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
	 * Returns true when the member is a CT_Color, CT_OutlinePr or CT_PageSetUpPr, or a subclass of
	 * one; the checks run in that order and the first match returns. appendMember does not call
	 * this, so the type and order of children depend on the caller.
	 */
	public boolean isValidateMember(OfficeElement member) 
	{
		
			Class<?> memberClass = member.getClass();
			if (CT_Color.class.isAssignableFrom(memberClass) ){
				return true;
			}
			
			if (CT_OutlinePr.class.isAssignableFrom(memberClass) ){
				return true;
			}
			
			if (CT_PageSetUpPr.class.isAssignableFrom(memberClass) ){
				return true;
			}
			
			return false;
	}  
	
    /**
     *  CT_SheetPr object serializing
     * 
     * @param   	element  		the element to serialize.
     * @see     OfficeElement
     */
    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String tagName)
    {
        // Any exception in the body is caught, printed with the class name and not rethrown. This
        // includes a ClassCastException when element is not a CT_SheetPr.
        try{
            CT_SheetPr childElement = (CT_SheetPr)element;
    
            
            
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
            
            	
				// Boolean attributes are written unconditionally, so each must be non-null
				// before serialize; Boolean values are written as "true" or "false".
				s.attribute("","syncHorizontal",childElement.syncHorizontal.toString());
			
				s.attribute("","syncVertical",childElement.syncVertical.toString());
			
				// The string fields have no default, so they are written only when assigned.
				if (childElement.syncRef != null) {
					s.attribute("","syncRef",childElement.syncRef.toString());
				}
			
				s.attribute("","transitionEvaluation",childElement.transitionEvaluation.toString());
			
				s.attribute("","transitionEntry",childElement.transitionEntry.toString());
			
				s.attribute("","published",childElement.published.toString());
			
				if (childElement.codeName != null) {
					s.attribute("","codeName",childElement.codeName.toString());
				}
			
				s.attribute("","filterMode",childElement.filterMode.toString());
			
				s.attribute("","enableFormatConditionsCalculation",childElement.enableFormatConditionsCalculation.toString());
  
            // Children are written after all attributes, because the serializer accepts attributes
            // only directly after startTag. Each child is called as obj.serialize(obj, ...) with
            // its own tag name.
            Iterator<OfficeElement> it = childElement.getMembers();
            while (it.hasNext()) {
                OfficeElement obj = (OfficeElement) it.next();
                obj.serialize(obj, s, obj.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
         }  
         catch (Exception e) {
			System.err.println("CT_SheetPr");	
			System.err.println(e);
         }		
    }

   
}
