/*
 * Holds a camera element's prst, fov and zoom attributes and an ordered list of child elements,
 * and writes them out as one XML element. Children come in through appendMember, which also keeps
 * the most recently appended sphere-coordinates child in rot. serialize then writes the attributes
 * and after them each child in insertion order, under a tag name the caller supplies.
 */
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
 * CT_Camera
 */
@NotThreadSafe
public class CT_Camera extends OfficeElement {
 	
	 public CT_SphereCoords rot;
	

	
				/**
				 * serialize writes this unconditionally. If it is left null, the exception is
				 * caught there and the element is left without its end tag.
				 */
				@Nonnull
	public String prst;

		
				@Nullable
	public Integer fov;

		
				@Nullable
	public String zoom=ITypeFormatter.StringFormatter.valueOf("100%");

		
	
    @Nonnull
    private List<OfficeElement> members;

	public CT_Camera()
	{
		members =  new LinkedList<OfficeElement>(); 
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement child) {
		this.members.add(child);
		
        // Only the reference is stored here; the child also stays in members. serialize writes
        // from members, so rot is never consulted for output.
        if(CT_SphereCoords.class.isInstance(child))
           rot = ( CT_SphereCoords ) child;
        
	}
	
	public boolean isValidateMember(OfficeElement child) {
		boolean isFit=false;
		if(CT_SphereCoords.class.isInstance(child)){
			isFit=true;
		}
		
		return isFit;
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement mySelf, XmlSerializer xmlSerializer, String tagName)
	{
		
		try{
			CT_Camera elm=(CT_Camera)mySelf;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		    xmlSerializer.attribute("", "prst", elm.prst.toString());
			// fov has no default, so it is written only when set.
			if(elm.fov!=null)
				xmlSerializer.attribute("", "fov", elm.fov.toString());
			xmlSerializer.attribute("", "zoom", elm.zoom.toString());
			
				 
			for(Iterator<OfficeElement> iter=elm.getMembers();iter.hasNext();)
			{ 
				OfficeElement tmpElm=iter.next();
				tmpElm.serialize(tmpElm, xmlSerializer, tmpElm.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
		} catch (Exception e)
		{
			System.err.println("CT_Camera");
			System.err.println(e);
		}
				 			
	}
	
}
