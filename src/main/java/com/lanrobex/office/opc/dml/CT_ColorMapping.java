/*
 * Maps each of twelve colour slots to a target named in a string attribute, with an optional
 * extension-list child. serialize writes all twelve attributes in a fixed order, then the children
 * in insertion order, between a start and end tag in the DrawingML main namespace. Every slot
 * field is dereferenced unconditionally, so all twelve need to be set before serialize is called.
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
 * CT_ColorMapping
 * 
 * This element is used to map colors within a document. Each attribute names the
 * color that the corresponding slot (bg1, tx1, bg2, tx2, accent1 to accent6, hlink,
 * folHlink) is mapped to.
 */
@NotThreadSafe
public class CT_ColorMapping extends OfficeElement {
  
	   
				/**
				 * No default is assigned; a null here makes serialize fail at this attribute.
				 */
				@Nonnull
	public String bg1;

		   
				@Nonnull
	public String bg2;

		   
				@Nonnull
	public String tx1;

		   
				@Nonnull
	public String tx2;

		   
				@Nonnull
	public String accent1;

		   
				@Nonnull
	public String accent2;

		   
				@Nonnull
	public String accent3;

		   
				@Nonnull
	public String accent4;

		   
				@Nonnull
	public String accent5;

		   
				@Nonnull
	public String accent6;

		   
				@Nonnull
	public String hlink;

		   
				@Nonnull
	public String folHlink;

		
	
    @Nonnull
	private List<OfficeElement> members;

	public CT_ColorMapping()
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
	 * Only an extension-list child is recognised; appendMember does not consult this method.
	 */
	public boolean isValidateMember(OfficeElement child) {
		boolean isFit=false;
		if(CT_OfficeArtExtensionList.class.isInstance(child)){
			isFit=true;
		}
		
		return isFit;
	}

	private static final long serialVersionUID = -1L;

	@Override
	public void serialize(OfficeElement mySelf, XmlSerializer xmlSerializer, String tagName)
	{
		
		try{
			CT_ColorMapping elm=(CT_ColorMapping)mySelf;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		    // Write order is bg1, tx1, bg2, tx2, which differs from the field declaration order.
		    // Attribute order is fixed by these calls, not by the fields.
		    xmlSerializer.attribute("", "bg1", elm.bg1.toString());
			xmlSerializer.attribute("", "tx1", elm.tx1.toString());
			xmlSerializer.attribute("", "bg2", elm.bg2.toString());
			xmlSerializer.attribute("", "tx2", elm.tx2.toString());
			xmlSerializer.attribute("", "accent1", elm.accent1.toString());
			xmlSerializer.attribute("", "accent2", elm.accent2.toString());
			xmlSerializer.attribute("", "accent3", elm.accent3.toString());
			xmlSerializer.attribute("", "accent4", elm.accent4.toString());
			xmlSerializer.attribute("", "accent5", elm.accent5.toString());
			xmlSerializer.attribute("", "accent6", elm.accent6.toString());
			xmlSerializer.attribute("", "hlink", elm.hlink.toString());
			xmlSerializer.attribute("", "folHlink", elm.folHlink.toString());
			
			for(Iterator<OfficeElement> iter=elm.getMembers();iter.hasNext();)
			{ 
				OfficeElement tmpElm=iter.next();
				tmpElm.serialize(tmpElm, xmlSerializer, tmpElm.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
		} catch (Exception e)
		{
			// If any slot is null, the exception is caught here, printed and not rethrown. By then
			// the start tag and any earlier attributes have already been written, and no end tag
			// follows.
			System.err.println("CT_ColorMapping");
			System.err.println(e);
		}
				 			
	}
	
}
