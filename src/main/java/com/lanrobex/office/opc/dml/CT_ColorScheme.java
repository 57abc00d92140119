/*
 * Defines a named theme colour scheme as a name attribute followed by colour children and an
 * optional extension list, kept in the order appended. serialize writes the name, then hands each
 * child to its own serialize under its own tag name. The twelve slot names in the output therefore
 * come from each child's tag name, not from this class.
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
 * CT_ColorScheme
 * 
 * This element defines the color scheme for the theme, made of the following
 * twelve colors.
 * 
 * dk1
 * lt1
 * dk2
 * lt2
 * accent1
 * accent2
 * accent3
 * accent4
 * accent5
 * accent6
 * hlink
 * folHlink
 */
@NotThreadSafe
public class CT_ColorScheme extends OfficeElement {
  
	   
				@Nonnull
	public String name;

	         
    @Nonnull
	private List<OfficeElement> members;

	public CT_ColorScheme()
	{
		members =  new LinkedList<OfficeElement>(); ;
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Children are kept in call order and written in that order. Appending the colours in dk1 to
	 * folHlink order is what sets their order in the output; nothing reorders them at serialize
	 * time.
	 */
	public void appendMember(OfficeElement child) {
		this.members.add(child);
	}
	
	/**
	 * Returns true for any colour or extension-list child. It checks type only, so it cannot tell
	 * which of the twelve slots a colour fills or whether a slot repeats.
	 */
	public boolean isValidateMember(OfficeElement child) {
		boolean isFit=false;
		if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_Color.class.isInstance(child)){
			isFit=true;
		}else if(CT_OfficeArtExtensionList.class.isInstance(child)){
			isFit=true;
		} 
		return isFit;
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement mySelf, XmlSerializer xmlSerializer, String tagName)
	{
		
		try{
			CT_ColorScheme elm=(CT_ColorScheme)mySelf;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		    // A null name throws here and is passed on to the caller.
		    xmlSerializer.attribute("", "name", elm.name.toString());
			
			for(Iterator<OfficeElement> iter=elm.getMembers();iter.hasNext();)
			{ 
				OfficeElement tmpElm=iter.next();
				tmpElm.serialize(tmpElm, xmlSerializer, tmpElm.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
		} catch (Exception e)
		{
			// The failure is printed and passed on to the caller.
			System.err.println("CT_ColorScheme");
			System.err.println(e);
			throw new RuntimeException(e);
		}
				 			
	}
	
}
