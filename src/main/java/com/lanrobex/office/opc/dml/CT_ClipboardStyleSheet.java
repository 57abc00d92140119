/*
 * Groups the base styles and colour mapping of a clipboard style sheet as an ordered child list
 * with no attributes of its own. appendMember stores children in call order. serialize wraps their
 * output in a start and end tag named by the caller and hands each child to its own serialize.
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
 * CT_ClipboardStyleSheet
 * 
 * Style sheet used for clipboard content; holds the base styles and the color mapping.
 */
@NotThreadSafe
public class CT_ClipboardStyleSheet extends OfficeElement {
  
	  
    @Nonnull
	private List<OfficeElement> members;

	public CT_ClipboardStyleSheet()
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
	 * True for base-styles or colour-mapping children; nothing limits how many of each are
	 * appended.
	 */
	public boolean isValidateMember(OfficeElement child) {
		boolean isFit=false;
		if(CT_BaseStyles.class.isInstance(child)){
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
			CT_ClipboardStyleSheet elm=(CT_ClipboardStyleSheet)mySelf;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		    
			for(Iterator<OfficeElement> iter=elm.getMembers();iter.hasNext();)
			{ 
				OfficeElement tmpElm=iter.next();
				tmpElm.serialize(tmpElm, xmlSerializer, tmpElm.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
		} catch (Exception e)
		{
			// Exceptions end here: they are printed to standard error and not rethrown.
			System.err.println("CT_ClipboardStyleSheet");
			System.err.println(e);
		}
				 			
	}
	
}
