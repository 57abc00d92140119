/*
 * Keeps a list of recently used colours, each a child of one of six colour-model types, and writes
 * them in insertion order. appendMember keeps no typed fields, so the list is the only record.
 * serialize opens a tag named by the caller, writes each child under its own tag name and closes
 * the tag.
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
 * CT_ColorMRU
 * 
 * This element determines user custom colors.
 */
@NotThreadSafe
public class CT_ColorMRU extends OfficeElement {
  
	  
    @Nonnull
	private List<OfficeElement> members;

	public CT_ColorMRU()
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
	 * Recognises the six colour-model types; appendMember adds any child, and duplicates are kept.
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
			CT_ColorMRU elm=(CT_ColorMRU)mySelf;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		    
			for(Iterator<OfficeElement> iter=elm.getMembers();iter.hasNext();)
			{ 
				OfficeElement tmpElm=iter.next();
				tmpElm.serialize(tmpElm, xmlSerializer, tmpElm.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
		} catch (Exception e)
		{
			// Exceptions are printed to standard error here and not rethrown, so serialize returns
			// normally either way.
			System.err.println("CT_ColorMRU");
			System.err.println(e);
		}
				 			
	}
	
}
