package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.11 CT_GvmlPicture (Picture)
 * 
 * This element specifies the existence of a picture object within the document. This element
 * is unique among the section 1 types since it represents a non-DrawingML object that is
 * imported into the DrawingML realm, similar to the way a graphical object is used in this
 * framework. The image data associated with this graphic object is preserved in its native
 * format, but the rendering of the object is defined by the DrawingML rendering model. The
 * image information is either contained in this Open Packaging Convention package in an images
 * part, and is registered properly, or is available by reference to a foreign resource; in this
 * case, the reference is stored in an image part within this package as an external resource.
 * 
 * @see A.3.2.11 CT_GvmlPicture (Picture)
 * 
 */
public class CT_GvmlPicture extends ElementRecord {

	/**
	 * Picture Non-Visual Properties
	 * 
	 * This element specifies all non-visual properties for a picture. This element is a container
	 * for the non-visual identification properties, shape properties and application properties
	 * that are to be associated with a particular picture. This allows for additional information
	 * that does not affect the appearance of the picture to be stored.
	 * 
	 * @see CT_GvmlPictureNonVisual
	 */
	public CT_GvmlPictureNonVisual nvPicPr;

	/**
	 * Picture Fill Properties
	 * 
	 * This element specifies the type of picture fill that the picture object has. Because a
	 * picture has a picture fill already built in to its shape properties, a report should be made
	 * to the ECMA task group that this fill is not necessary.
	 * 
	 * @see CT_BlipFillProperties
	 */
	public CT_BlipFillProperties blipFill;
	/**
	 * Shape Properties
	 * 
	 * This element specifies the visual shape properties that can be applied to a picture. These
	 * properties include the transformation for the picture as well as any fill or visual effects
	 * that are to be applied to the geometry of the picture. These properties are analogous to the
	 * properties for shapes, but are limited to the subset of those properties that applies to
	 * pictures.
	 * 
	 * @see CT_ShapeProperties
	 */
	public CT_ShapeProperties spPr;
	/**
	 * Shape Style
	 * 
	 * This element specifies the shape style properties which are to be applied to the picture
	 * element.
	 * 
	 * @see CT_ShapeStyle
	 */
	public CT_ShapeStyle style;
	/**
	 * Extension List
	 * 
	 * This element specifies the existence of an extension list. This allows for scalable
	 * additions to the picture object without breaking the established schema.
	 * 
	 * @see CT_OfficeArtExtensionList
	 */
	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// Children may arrive in any order; each repeated child replaces the earlier record.
		if ("nvPicPr".equals(qName)) {
			nvPicPr = new CT_GvmlPictureNonVisual();
			return nvPicPr;
		} else if ("blipFill".equals(qName)) {
			// This blipFill belongs to the picture itself and is separate from any fill held
			// inside spPr.
			blipFill = new CT_BlipFillProperties();
			return blipFill;
		} else if ("spPr".equals(qName)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		} else if ("style".equals(qName)) {
			style = new CT_ShapeStyle();
			return style;
		} else if ("extLst".equals(qName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}

		// Any other child aborts parsing with an unchecked exception.
		throw new RuntimeException("Element 'CT_GvmlPicture' sholdn't have child element '"
				+ qName + "'!");
	}
}
