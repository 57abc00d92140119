package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * CT_ColorChangeEffect
 * 
 * This element defines a color change effect, in which one color is replaced by another. The
 * clrFrom element specifies the color to be replaced. The clrTo element specifies the
 * replacement color.
 */
@NotThreadSafe
public class CT_ColorChangeEffect extends OfficeElement {
  
                   
    public  CT_Color clrTo;
             	
    public  CT_Color clrFrom;
            
    			/**
	 * Whether alpha values are used.
	 * 
	 */		
				@Nullable
	public Boolean useA=ITypeFormatter.BooleanFormatter.valueOf("true");
	
    @Nonnull
	private List<OfficeElement> members;

	public CT_ColorChangeEffect()
	{
		members =  new LinkedList<OfficeElement>(); ;
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * The child is always stored in members, whatever its tag name.
	 */
	public void appendMember(OfficeElement child) {
		this.members.add(child);
        // the two color members are told apart by their tag name
        if(CT_Color.class.isInstance(child)){
        	CT_Color tmp=( CT_Color ) child;
        	// The comparison is case-sensitive; if getTagName returned null this would throw
        	// before the element is stored in a field.
        	if(tmp.getTagName().equals("clrFrom"))
        	{
        		this.clrFrom=tmp;
        	}else if(tmp.getTagName().equals("clrTo"))
        	{
        		this.clrTo=tmp;
        	}
        }       


	}
	
	/**
	 * Both branches test CT_Color, so any CT_Color passes, whatever its tag name.
	 */
	public boolean isValidateMember(OfficeElement child) {
		boolean isFit=false;
		if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		} 
		return isFit;
	}
	
	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement mySelf, XmlSerializer xmlSerializer, String tagName)
	{
		
		try{
			CT_ColorChangeEffect elm=(CT_ColorChangeEffect)mySelf;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		    // useA defaults to true; a null value leaves the attribute out.
		    if(elm.useA!=null)
		    	xmlSerializer.attribute("", "useA", elm.useA.toString());
			
			// clrFrom and clrTo are written in append order, not from the fields.
			for(Iterator<OfficeElement> iter=elm.getMembers();iter.hasNext();)
			{ 
				OfficeElement tmpElm=iter.next();
				tmpElm.serialize(tmpElm, xmlSerializer, tmpElm.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
		} catch (Exception e)
		{
			// The exception is printed and rethrown, so the caller learns the output is incomplete.
			System.err.println("CT_ColorChangeEffect");
			System.err.println(e);
			throw new RuntimeException(e);
		}
				 			
	}
	
}
