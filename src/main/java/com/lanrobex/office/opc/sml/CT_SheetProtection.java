/*
 * Models sheet protection settings, written as attributes on a tag in the SpreadsheetML main
 * namespace: password and hash strings, a spin count and Boolean permission flags. serialize
 * writes all twenty-one attributes in declaration order without null checks, then any appended
 * children in insertion order, then the end tag. Callers must therefore assign every field before
 * serializing, including the five that have no default.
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
public class CT_SheetProtection extends OfficeElement
{
    /**
     * The serial version ID.
     */
    private static final long serialVersionUID = -1l;

 
    /**
     * These four strings have no default and are written verbatim with toString, so each stays
     * null until assigned and must be set before serialize.
     */
    @Nullable
    public String password;
    @Nullable
    public String algorithmName;
    @Nullable
    public String hashValue;
    @Nullable
    public String saltValue;
    /**
     * Has no default and is written as a decimal string; for example, 100000 gives
     * spinCount="100000".
     */
    @Nullable
    public Long spinCount;
    /**
     * The flags start from formatter parses of "false" or "true". They are written with
     * Boolean.toString, so the output uses the words true and false rather than 1 and 0.
     */
    @Nullable
    public Boolean sheet = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Boolean objects = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Boolean scenarios = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Boolean formatCells = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public Boolean formatColumns = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public Boolean formatRows = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public Boolean insertColumns = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public Boolean insertRows = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public Boolean insertHyperlinks = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public Boolean deleteColumns = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public Boolean deleteRows = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public Boolean selectLockedCells = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Boolean sort = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public Boolean autoFilter = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public Boolean pivotTables = ITypeFormatter.BooleanFormatter.valueOf("true");
    @Nullable
    public Boolean selectUnlockedCells = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    public CT_SheetProtection()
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
     *  CT_SheetProtection object serializing
     * 
     * @param   	element  		the element to serialize.
     * @see     OfficeElement
     */
    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String tagName)
    {
        // If any attribute field is null, toString throws inside this block. The catch prints the
        // class name and the exception to standard error and does not rethrow, so the caller gets
        // no exception.
        try{
            CT_SheetProtection childElement = (CT_SheetProtection)element;
    
            
            
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
            
            	
				// The attribute writes follow the field declarations one for one, so the output
				// runs from password through selectUnlockedCells.
				s.attribute("","password",childElement.password.toString());
			
				s.attribute("","algorithmName",childElement.algorithmName.toString());
			
				s.attribute("","hashValue",childElement.hashValue.toString());
			
				s.attribute("","saltValue",childElement.saltValue.toString());
			
				s.attribute("","spinCount",childElement.spinCount.toString());
			
				s.attribute("","sheet",childElement.sheet.toString());
			
				s.attribute("","objects",childElement.objects.toString());
			
				s.attribute("","scenarios",childElement.scenarios.toString());
			
				s.attribute("","formatCells",childElement.formatCells.toString());
			
				s.attribute("","formatColumns",childElement.formatColumns.toString());
			
				s.attribute("","formatRows",childElement.formatRows.toString());
			
				s.attribute("","insertColumns",childElement.insertColumns.toString());
			
				s.attribute("","insertRows",childElement.insertRows.toString());
			
				s.attribute("","insertHyperlinks",childElement.insertHyperlinks.toString());
			
				s.attribute("","deleteColumns",childElement.deleteColumns.toString());
			
				s.attribute("","deleteRows",childElement.deleteRows.toString());
			
				s.attribute("","selectLockedCells",childElement.selectLockedCells.toString());
			
				s.attribute("","sort",childElement.sort.toString());
			
				s.attribute("","autoFilter",childElement.autoFilter.toString());
			
				s.attribute("","pivotTables",childElement.pivotTables.toString());
			
				s.attribute("","selectUnlockedCells",childElement.selectUnlockedCells.toString());
  
            // Children follow the attributes because the serializer takes attributes only directly
            // after startTag; each child writes itself under its own getTagName.
            Iterator<OfficeElement> it = childElement.getMembers();
            while (it.hasNext()) {
                OfficeElement obj = (OfficeElement) it.next();
                obj.serialize(obj, s, obj.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
         }  
         catch (Exception e) {
			System.err.println("CT_SheetProtection");	
			System.err.println(e);
         }		
    }

   
}
