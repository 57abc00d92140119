/*
 * Models the 3D settings of a table cell as a prstMaterial attribute plus an ordered list of
 * bevel, light-rig or extension-list children. Children are appended in the order given. serialize
 * writes the attribute, then each child under its own tag name, between a start and end tag in the
 * DrawingML main namespace.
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
 * CT_Cell3D
 * 
 * This element specifies the 3D properties that are to be applied to the corresponding
 * table cell.
 */
@NotThreadSafe
public class CT_Cell3D extends OfficeElement {
  
				/**
	 * This attribute describes what type of material to use on the cell.
	 * 
	 */
	@Nullable
	public String prstMaterial=ITypeFormatter.StringFormatter.valueOf("plastic");
	  
    @Nonnull
	private List<OfficeElement> members;

	public CT_Cell3D()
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
	 * Reports whether child is a bevel, light rig or extension list. appendMember adds any child
	 * without consulting this check.
	 */
	public boolean isValidateMember(OfficeElement child) {
		boolean isFit=false;
		if(CT_Bevel.class.isInstance(child)){
			isFit=true;
		}else if(CT_LightRig.class.isInstance(child)){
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
			CT_Cell3D elm=(CT_Cell3D)mySelf;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		    // The XmlSerializer contract requires attributes to follow startTag before any child
		    // is started. A null prstMaterial throws here, and the catch below prints it without
		    // rethrowing.
		    xmlSerializer.attribute("", "prstMaterial", elm.prstMaterial.toString());
			
			for(Iterator<OfficeElement> iter=elm.getMembers();iter.hasNext();)
			{ 
				OfficeElement tmpElm=iter.next();
				tmpElm.serialize(tmpElm, xmlSerializer, tmpElm.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
		} catch (Exception e)
		{
			System.err.println("CT_Cell3D");
			System.err.println(e);
		}
				 			
	}
	
}
