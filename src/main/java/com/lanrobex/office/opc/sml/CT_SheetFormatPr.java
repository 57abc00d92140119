/*
 * Models sheet formatting defaults and writes them as attributes of an unqualified tag, followed
 * by any appended children. Numeric fields are written with toString when non-null. The four
 * Boolean flags use the "1" form and appear only when true. Callers set the public fields and then
 * call serialize; the order of the checks fixes the attribute order.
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
public class CT_SheetFormatPr extends OfficeElement
{
    /**
     * The serial version ID.
     */
    private static final long serialVersionUID = -1l;

 
    /**
     * Starts as the formatter's parse of "8" and is written as a decimal string, so 8 becomes
     * baseColWidth="8".
     */
    @Nullable
    public Long baseColWidth = ITypeFormatter.LongFormatter.valueOf("8");
    @Nullable
    public Double defaultColWidth;
    /**
     * Has no default, so serialize omits defaultRowHeight until it is assigned. A Double prints
     * with a decimal point, so 15 becomes "15.0".
     */
    @Nonnull
    public Double defaultRowHeight;
    @Nullable
    public Boolean customHeight = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Boolean zeroHeight = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Boolean thickTop = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Boolean thickBottom = ITypeFormatter.BooleanFormatter.valueOf("false");
    @Nullable
    public Short outlineLevelRow = ITypeFormatter.ShortFormatter.valueOf("0");
    @Nullable
    public Short outlineLevelCol = ITypeFormatter.ShortFormatter.valueOf("0");
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    public CT_SheetFormatPr()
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
	
	public boolean isValidateMember(OfficeElement member) 
	{
		
			Class<?> memberClass = member.getClass();
		
			return false;
	}  
	
    /**
     *  CT_SheetFormatPr object serializing
     * 
     * @param   	element  		the element to serialize.
     * @see     OfficeElement
     */
    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String tagName)
    {
        try{
            CT_SheetFormatPr childElement = (CT_SheetFormatPr)element;
    
            
            
            s.startTag(null,tagName);
            
            	
				// Each null check reads this instance's fields while the values come from
				// childElement. Children are serialized as obj.serialize(obj, ...), so on that
				// path they are the same object.
				if (baseColWidth != null) {
					s.attribute("","baseColWidth",childElement.baseColWidth.toString());
				}
			
				if (defaultColWidth != null) {
					s.attribute("","defaultColWidth",childElement.defaultColWidth.toString());
				}
			
				if (defaultRowHeight != null) {
					s.attribute("","defaultRowHeight",childElement.defaultRowHeight.toString());
				}
			
				// A true flag writes customHeight="1"; false and null both leave the attribute
				// absent.
				if (customHeight != null && customHeight) {
					s.attribute("","customHeight","1");
				}
  
				if (zeroHeight != null && zeroHeight) {
					s.attribute("","zeroHeight","1");
				}
  
				if (thickTop != null && thickTop) {
					s.attribute("","thickTop","1");
				}
  
				if (thickBottom != null && thickBottom) {
					s.attribute("","thickBottom","1");
				}
  
				// Short values print as plain integers, so a level of 0 is written as
				// outlineLevelRow="0" rather than omitted, unlike a false flag.
				if (outlineLevelRow != null) {
					s.attribute("","outlineLevelRow",childElement.outlineLevelRow.toString());
				}
			
				if (outlineLevelCol != null) {
					s.attribute("","outlineLevelCol",childElement.outlineLevelCol.toString());
				}
  
            Iterator<OfficeElement> it = childElement.getMembers();
            while (it.hasNext()) {
                OfficeElement obj = (OfficeElement) it.next();
                obj.serialize(obj, s, obj.getTagName());
            }
            s.endTag(null,tagName);
         }  
         catch (Exception e) {
			System.err.println("CT_SheetFormatPr");	
			System.err.println(e);
         }		
    }

   
}
