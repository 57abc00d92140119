package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.16 CT_GroupShapeProperties (Shape Group Properties)
 * 
 * This element specifies the group-level shape properties within a group shape. The group's shape
 * tree of an object should contain all of the child shapes of the group within the tree including
 * their non-visual and visual shape properties.
 * 
 * [Example: Consider a group_shape which contains two shapes of type A and B within it. To store
 * its fill properties, as well as the group shape's fill adjustment of how its children's fills
 * are interpreted, we use a group shape properties element, <grpSpPr> with the following syntax:
 * <grpSp>
 * <nvPr>
 * ...
 * </nvPr>
 * <grpSpPr> <!--‐fill for the group‐-‐>
 * ...
 * </grpSpPr>
 * </sp>
 * <spPr> <!‐‐fill for shape A->
 * ...
 * </spPr>
 * </sp>
 * <sp>
 * <spPr> <!‐‐fill for shape B->
 * ...
 * </spPr>
 * </sp>
 * </grpSp>
 * Each of the two shapes can have their own fills that are immediately defined in their spPr
 * element. A third fill is defined as a sibling at this grouping level, and applies only to the
 * group as a whole. end example]
 * 
 * @see A.3.2.16 CT_GroupShapeProperties (Shape Group Properties)
 * 
 */
public class CT_GroupShapeProperties extends ElementRecord {

	/**
	 * Bi-Level (black/white)
	 * 
	 * Specifies how this group is displayed when modified by the black and white c:bwMode.
	 */
	public String bwMode;
	/**
	 * 2D Transform for Individual Objects
	 * 
	 * This element contains the specification for 2D transforms, i.e. rotation, flips, scaling,
	 * offset, and offset child.
	 * 
	 * @see CT_GroupTransform2D
	 */
	public CT_GroupTransform2D xfrm;
	/**
	 * Fill Choice
	 * 
	 * This element defines the use of no fill within a shape.
	 * 
	 * @see CT_NoFillProperties
	 */
	public CT_NoFillProperties noFill;
	/**
	 * Solid Fill
	 * 
	 * This element defines the use of a solid fill. Color choices are persistent.
	 * 
	 * @see CT_SolidColorFillProperties
	 */
	public CT_SolidColorFillProperties solidFill;
	/**
	 * Gradient Fill
	 * 
	 * This element defines the use of a gradient fill.
	 * 
	 * @see CT_GradientFillProperties
	 */
	public CT_GradientFillProperties gradFill;
	/**
	 * Blip Fill
	 * 
	 * This element specifies the type of picture fill that the picture object has. Because a picture
	 * has a picture fill already built in to its shape properties, a report should be made to the
	 * ECMA task group that this fill is not necessary.
	 * 
	 * @see CT_BlipFillProperties
	 */
	public CT_BlipFillProperties blipFill;
	/**
	 * Pattern Fill
	 * 
	 * This element specifies that a pattern fill is used on the parent shape.
	 * 
	 * @see CT_PatternFillProperties
	 */
	public CT_PatternFillProperties pattFill;
	/**
	 * Group Fill
	 * 
	 * This element specifies that when filling the parent shape, the parent's fill should be tracked
	 * out of necessity and become a part of this shape's properties.
	 * 
	 * @see CT_GroupFillProperties
	 */
	public CT_GroupFillProperties grpFill;
	/**
	 * Effect List
	 * 
	 * @see CT_EffectList
	 */
	public CT_EffectList effectLst;
	/**
	 * Effect Container
	 * 
	 * @see CT_EffectContainer
	 */
	public CT_EffectContainer effectDag;
	/**
	 * 3D Scene Properties
	 * 
	 * @see CT_Scene3D
	 */
	public CT_Scene3D scene3d;
	/**
	 * Optional Extension List
	 * 
	 * This element specifies the existence of an extension list. This allows for scalable additions
	 * to the presentation object without breaking the established schema.
	 * 
	 * @see CT_OfficeArtExtensionList
	 */
	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// bwMode is stored as the raw string without checking it against the allowed values.
		String bwModeA = attributes.getValue("bwMode");
		if (bwModeA != null) {
			bwMode = new String(bwModeA);
		}		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// Each branch replaces the field, so a repeated child keeps only the last instance.
		if ("xfrm".equals(qName)) {
			xfrm = new CT_GroupTransform2D();
			return xfrm;
		} else if ("noFill".equals(qName)) {
			noFill = new CT_NoFillProperties();
			return noFill;
		} else if ("solidFill".equals(qName)) {
			solidFill = new CT_SolidColorFillProperties();
			return solidFill;
		} else if ("gradFill".equals(qName)) {
			gradFill = new CT_GradientFillProperties();
			return gradFill;
		} else if ("blipFill".equals(qName)) {
			blipFill = new CT_BlipFillProperties();
			return blipFill;
		} else if ("pattFill".equals(qName)) {
			pattFill = new CT_PatternFillProperties();
			return pattFill;
		} else if ("grpFill".equals(qName)) {
			grpFill = new CT_GroupFillProperties();
			return grpFill;
		} else if ("effectLst".equals(qName)) {
			effectLst = new CT_EffectList();
			return effectLst;
		} else if ("effectDag".equals(qName)) {
			effectDag = new CT_EffectContainer();
			return effectDag;
		} else if ("scene3d".equals(qName)) {
			scene3d = new CT_Scene3D();
			return scene3d;
		} else if ("extLst".equals(qName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		// Any child outside this list, including a misspelt or namespace-prefixed name, ends
		// parsing with an unchecked exception.
		throw new RuntimeException("Element 'CT_GroupShapeProperties' sholdn't have child element '"
				+ qName + "'!");
	}
}
