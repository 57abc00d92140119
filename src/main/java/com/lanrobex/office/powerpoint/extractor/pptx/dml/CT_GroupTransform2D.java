package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.17 CT_GroupTransform2D (2D Transform for Grouped Objects)
 * 
 * This complex type specifies the 2D transform that gets applied to a group of objects.
 * 
 * @see A.3.2.17 CT_GroupTransform2D (2D Transform for Grouped Objects)
 * 
 */
public class CT_GroupTransform2D extends ElementRecord {

	/**
	 * Offset
	 * 
	 * This element specifies the location of the object frame or group. For a group, this location
	 * refers to the top left corner of the bounding box for the entire grouped set. Note that the
	 * group's top left corner may not actually contain any shape as parts of shapes in a group can
	 * be arbitrarily positioned within a group.
	 * 
	 * @see CT_Point2D
	 */
	public CT_Point2D off;
	/**
	 * Extents
	 * 
	 * This element specifies the size of the bounding box enclosing the referenced object or group.
	 * 
	 * @see CT_PositiveSize2D
	 */
	public CT_PositiveSize2D ext;
	/**
	 * Child Offset
	 * 
	 * This element specifies the offset of a shape's child shapes, if the shape is a group. Note
	 * that the offset of the group affects the size of the group, but the child offset does not.
	 * 
	 * @see CT_Point2D
	 */
	public CT_Point2D chOff;
	/**
	 * Child Extents
	 * 
	 * This element specifies the amount of scaling to be applied to descendant shapes in a group,
	 * when chOff or chExt are being used.
	 * 
	 * @see CT_PositiveSize2D
	 */
	public CT_PositiveSize2D chExt;

	/**
	 * Rotation
	 * 
	 * This attribute specifies the clockwise rotation that the rendered graphic object should
	 * undergo relative to the origin of the bounding box of the graphic frame that encapsulates it.
	 * Rotation is specified in 60,000th of a degree from positive x extending upward through
	 * negative y.
	 */
	public int rot = 0;

	/**
	 * Flip Horizontally
	 * 
	 * This attribute specifies whether there should be a reflection of the object along a horizontal
	 * line through the object in question; thus this is a negative x-coordinate scaling transform
	 * for the object. If the attribute is not present, it shall be assumed to be false. If the
	 * attribute is not present, the object is not horizontally flipped.
	 */
	public boolean flipH = false;

	/**
	 * Flip Vertically
	 * 
	 * This attribute specifies whether there should be a reflection of the object along a vertical
	 * line through the object in question; thus this is a negative y-coordinate scaling transform
	 * for the object. If the attribute is not present, it shall be assumed to be false.
	 * 
	 * If the attribute is not present, the object is not vertically flipped.
	 */
	public boolean flipV = false;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Rotation is in 60000ths of a degree, so 90 degrees is 5400000; a non-integer value
		// throws NumberFormatException out of this method.
		String rotA = attributes.getValue("rot");
		if (rotA != null) {
			rot = Integer.parseInt(rotA);
		}

		String flipHA = attributes.getValue("flipH");
		if (flipHA != null) {
			// "true" in any case or "1" means flipped; any other present value means not flipped.
			flipH = Boolean.parseBoolean(flipHA) ? true : "1".equals(flipHA) ? true : false;
		}

		String flipVA = attributes.getValue("flipV");
		if (flipVA != null) {
			flipV = Boolean.parseBoolean(flipVA) ? true : "1".equals(flipVA) ? true : false;
		}

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// Child offset and extents are kept separate from off and ext so that child coordinates
		// can be mapped into the group box, for example a chExt twice ext halves child sizes.
		if ("off".equals(qName)) {
			off = new CT_Point2D();
			return off;
		} else if ("ext".equals(qName)) {
			ext = new CT_PositiveSize2D();
			return ext;
		} else if ("chOff".equals(qName)) {
			chOff = new CT_Point2D();
			return chOff;
		} else if ("chExt".equals(qName)) {
			chExt = new CT_PositiveSize2D();
			return chExt;
		}
		// Unknown children make parsing fail instead of being skipped.
		throw new RuntimeException("Element 'CT_GroupTransform2D' sholdn't have child element '"
				+ qName + "'!");
	}
}
