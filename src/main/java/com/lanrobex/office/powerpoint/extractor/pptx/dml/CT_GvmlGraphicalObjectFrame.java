package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.10 CT_GvmlGraphicalObjectFrame (Graphic Object Frame)
 * 
 * This element specifies the transform and other properties associated with the visual display
 * of a particular object for a graphical object frame.
 * 
 * @see A.3.2.10 CT_GvmlGraphicalObjectFrame (Graphic Object Frame)
 * 
 */
public class CT_GvmlGraphicalObjectFrame extends ElementRecord {

	/**
	 * Graphic Frame Non-Visual Properties
	 * 
	 * This element specifies all non-visual properties for a graphic frame shape. This element is a
	 * container for the non-visual identification properties, shape properties and application
	 * properties that are to be associated with a graphic frame. This allows for additional
	 * information that does not affect the appearance of the graphic frame to be stored.
	 * 
	 * @see CT_GvmlGraphicFrameNonVisual
	 */
	public CT_GvmlGraphicFrameNonVisual nvGraphicFramePr;

	/**
	 * 2D Transform for Graphic Frame
	 * 
	 * This element specifies the transform to be applied to the corresponding graphic frame. This
	 * transformation is applied to the graphic frame just as it would be for a shape or group shape.
	 * 
	 * @see CT_Transform2D
	 */
	public CT_Transform2D xfrm;

	/**
	 * Graphic Object
	 * 
	 * This element specifies the existence of a single graphic object. Graphic objects are editable
	 * within DrawingML editors.
	 * 
	 * @see CT_GraphicalObject
	 */
	public CT_GraphicalObject graphic;

	/**
	 * Optional Extension List
	 * 
	 * This element specifies the existence of an extension list for a Graphic Object Graphic Frame.
	 * This allows for additional information to be associated with the Graphic Object Graphic
	 * Frame. Because this data is of extension type, the data within it must be namespace qualified
	 * in order to ensure it will not collide with other attributes and other data as well.
	 * 
	 * @see CT_OfficeArtExtensionList
	 */
	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// Children are accepted in any order, though the schema fixes one; a repeated child
		// replaces the earlier record.
		if ("nvGraphicFramePr".equals(qName)) {
			nvGraphicFramePr = new CT_GvmlGraphicFrameNonVisual();
			return nvGraphicFramePr;
		} else if ("graphic".equals(qName)) {
			graphic = new CT_GraphicalObject();
			return graphic;
		} else if ("xfrm".equals(qName)) {
			// xfrm is checked after graphic only for dispatch; the order of the checks does not
			// affect the result, because the names differ.
			xfrm = new CT_Transform2D();
			return xfrm;
		} else if ("extLst".equals(qName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}

		// Any other child, including unsupported extension content outside extLst, aborts parsing.
		throw new RuntimeException("Element 'CT_GvmlGraphicalObjectFrame' sholdn't have child element '"
				+ qName + "'!");
	}
}
