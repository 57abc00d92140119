/*
 * Holds an override of the colour mapping as an ordered child list, meant to contain either an
 * empty element or a full colour mapping. It has no attributes, so serialize only opens a tag
 * named by the caller, writes each child in the order appended and closes the tag.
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
 * CT_ColorMappingOverride
 * 
 * This element indicates whether this document overrides the default color mapping;
 * it holds either an empty element or a color mapping.
 */
@NotThreadSafe
public class CT_ColorMappingOverride extends OfficeElement {
  
    @Nonnull
	private List<OfficeElement> members;

	public CT_ColorMappingOverride()
	{
		members =  new LinkedList<OfficeElement>(); ;
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement child) {
		this.members.add(child);

	}
	
	/**
	 * Returns true for an empty element or a colour mapping. Nothing here stops both, or several,
	 * from being appended.
	 */
	public boolean isValidateMember(OfficeElement child) {
		boolean isFit=false;
		if(CT_EmptyElement.class.isInstance(child)){
			isFit=true;
		}else if(CT_ColorMapping.class.isInstance(child)){
			isFit=true;
		} 
		return isFit;
	}

	private static final long serialVersionUID = -1L;

	 
	@Override
	public void serialize(OfficeElement mySelf, XmlSerializer xmlSerializer, String tagName)
	{
		
		try{
			CT_ColorMappingOverride elm=(CT_ColorMappingOverride)mySelf;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			// With no children, the output is just the start and end tags.
			for(Iterator<OfficeElement> iter=elm.getMembers();iter.hasNext();)
			{
				OfficeElement tmpElm=iter.next();
				tmpElm.serialize(tmpElm, xmlSerializer, tmpElm.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
		} catch (Exception e)
		{
			// Exceptions stop here: they are printed and not rethrown.
			System.err.println("CT_ColorMappingOverride");
			System.err.println(e);
		}
				 			
	}
	
}
