/*
 * Holds one colour choice as an ordered child list and exposes the last child of each colour model
 * through typed public fields. appendMember stores every child, then sets at most one of the six
 * fields by testing the child's type in a fixed order. serialize ignores those fields and writes
 * only the list, so a colour assigned directly to a field without appendMember is not emitted.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * CT_Color
 * 
 * A color given in one of the scRGB, sRGB, HSL, system, scheme or preset color models.
 */
@NotThreadSafe
public class CT_Color extends OfficeElement {
    
                	        /**
                	         * These six fields mirror entries of members. Appending a second
                	         * colour of the same model replaces the field, while both colours stay
                	         * in the list.
                	         */
                	        public  CT_SchemeColor schemeClr;
            
	    public  CT_HslColor hslClr;
             	        public  CT_SystemColor sysClr;
            
	    public  CT_PresetColor prstClr;
             	        public  CT_ScRgbColor scrgbClr;
            
	    public  CT_SRgbColor srgbClr;
             
    @Nonnull
	private List<OfficeElement> members;

	public CT_Color()
	{
		members =  new LinkedList<OfficeElement>(); ;
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement child) {
		this.members.add(child);
		   // The chain stops at the first matching type. A child matching none of the six is
		   // stored in members but sets no field.
		   if(CT_ScRgbColor.class.isInstance(child))
           scrgbClr = ( CT_ScRgbColor ) child;
        else
        if(CT_SRgbColor.class.isInstance(child))
           srgbClr = ( CT_SRgbColor ) child;
        else
        if(CT_HslColor.class.isInstance(child))
           hslClr = ( CT_HslColor ) child;
        else
        if(CT_SystemColor.class.isInstance(child))
           sysClr = ( CT_SystemColor ) child;
        else
        if(CT_SchemeColor.class.isInstance(child))
           schemeClr = ( CT_SchemeColor ) child;
        else
        if(CT_PresetColor.class.isInstance(child))
           prstClr = ( CT_PresetColor ) child;
	}
	
	/**
	 * Accepts the same six colour types that appendMember recognises; appendMember itself adds any
	 * child without calling this.
	 */
	public boolean isValidateMember(OfficeElement child) {
		boolean isFit=false;
		if(CT_ScRgbColor.class.isInstance(child)){
			isFit=true;
		}else if(CT_SRgbColor.class.isInstance(child)){
			isFit=true;
		}else if(CT_HslColor.class.isInstance(child)){
			isFit=true;
		}else if(CT_SystemColor.class.isInstance(child)){
			isFit=true;
		}else if(CT_SchemeColor.class.isInstance(child)){
			isFit=true;
		}else if(CT_PresetColor.class.isInstance(child)){
			isFit=true;
		} 
		return isFit;
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement mySelf, XmlSerializer xmlSerializer, String tagName)
	{
		
		try{
			CT_Color elm=(CT_Color)mySelf;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		    
			for(Iterator<OfficeElement> iter=elm.getMembers();iter.hasNext();)
			{ 
				OfficeElement tmpElm=iter.next();
				tmpElm.serialize(tmpElm, xmlSerializer, tmpElm.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
		} catch (Exception e)
		{
			System.err.println("CT_Color");
			System.err.println(e);
		}
				 			
	}
	
}
