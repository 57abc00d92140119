/*
 * Holds the replacement colour of a colour replace effect as an ordered child list, with typed
 * fields pointing at the last appended child of each of six colour models. appendMember records
 * every child and then sets at most one field, chosen by the first matching type. serialize writes
 * only from the list, wrapping the children in a start and end tag named by the caller.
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
 * CT_ColorReplaceEffect
 * 
 * This element defines a color replace effect. The new color is specified by the color
 * element.
 */
@NotThreadSafe
public class CT_ColorReplaceEffect extends OfficeElement {
  
                   
    /**
     * Set only by appendMember. Assigning these fields directly changes nothing in the serialized
     * output, which comes from members alone.
     */
    public  CT_HslColor hslClr;
             	
    public  CT_SRgbColor srgbClr;
             	
    public  CT_SystemColor sysClr;
             	
    public  CT_SchemeColor schemeClr;
             	
    public  CT_PresetColor prstClr;
             	
    public  CT_ScRgbColor scrgbClr;
             
    @Nonnull
	private List<OfficeElement> members;

	public CT_ColorReplaceEffect()
	{
		members =  new LinkedList<OfficeElement>(); ;
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement child) {
		this.members.add(child);
		   // Test order is scRGB, sRGB, HSL, system, scheme, preset. A child of another type is
		   // kept in members without setting a field.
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
	 * Mirrors the types recognised by appendMember. It is not called from appendMember, so an
	 * unrecognised child can still be stored and serialized.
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
			CT_ColorReplaceEffect elm=(CT_ColorReplaceEffect)mySelf;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		    
			for(Iterator<OfficeElement> iter=elm.getMembers();iter.hasNext();)
			{ 
				OfficeElement tmpElm=iter.next();
				tmpElm.serialize(tmpElm, xmlSerializer, tmpElm.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
		} catch (Exception e)
		{
			// Exceptions are printed to standard error and not rethrown.
			System.err.println("CT_ColorReplaceEffect");
			System.err.println(e);
		}
				 			
	}
	
}
