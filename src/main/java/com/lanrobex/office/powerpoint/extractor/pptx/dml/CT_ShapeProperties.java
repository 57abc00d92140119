/*
 * Collects the shape property children of one XML element into separate fields, plus the optional
 * bwMode attribute. setAttributes copies bwMode when it is present. getHandlerWithSetMember
 * matches the child's local name, creates the matching record, stores it in the field of the same
 * name and returns it. Any name it does not know makes it throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShapeProperties extends ElementRecord {

	/**
	 * Stays null when the element carries no bwMode attribute.
	 */
	public String bwMode = null;

	public CT_Transform2D xfrm;

	public CT_CustomGeometry2D custGeom;

	public CT_PresetGeometry2D prstGeom;

	/**
	 * Each fill kind has its own field and none of them clears another, so if several fill
	 * children appear, several of these fields end up non-null. The same holds for custGeom and
	 * prstGeom.
	 */
	public CT_NoFillProperties noFill;

	public CT_SolidColorFillProperties solidFill;

	public CT_GradientFillProperties gradFill;

	public CT_BlipFillProperties blipFill;

	public CT_PatternFillProperties pattFill;

	public CT_GroupFillProperties grpFill;

	public CT_LineProperties ln;
	
	public CT_EffectList effectLst;
	
	public CT_EffectContainer effectDag;
	
	public CT_Scene3D scene3d;
	
	public CT_Shape3D sp3d;
	
	public CT_OfficeArtExtensionList extLst;
	
	public CT_ShapeProperties() {
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("bwMode");
		if (value != null) {
			this.bwMode = new String(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Each branch replaces its field on every match, so a repeated child keeps only the last
		// record. Order among different children does not matter.
		if ("xfrm".equals(localName)){
			xfrm = new CT_Transform2D();
			return xfrm;
		}else if ("custGeom".equals(localName)){
			custGeom = new CT_CustomGeometry2D();
			return custGeom;
		}else if ("prstGeom".equals(localName)){
			prstGeom = new CT_PresetGeometry2D();
			return prstGeom;
		}else if ("noFill".equals(localName)){
			noFill = new CT_NoFillProperties();
			return noFill;
		}else if ("solidFill".equals(localName)){
			solidFill = new CT_SolidColorFillProperties();
			return solidFill;
		}else if ("gradFill".equals(localName)){
			gradFill = new CT_GradientFillProperties();
			return gradFill;
		}else if ("blipFill".equals(localName)){
			blipFill = new CT_BlipFillProperties();
			return blipFill;
		}else if ("pattFill".equals(localName)){
			pattFill = new CT_PatternFillProperties();
			return pattFill;
		}else if ("grpFill".equals(localName)){
			grpFill = new CT_GroupFillProperties();
			return grpFill;
		}else if ("ln".equals(localName)){
			ln = new CT_LineProperties();
			return ln;
		}else if ("effectLst".equals(localName)){
			effectLst = new CT_EffectList();
			return effectLst;
		}else if ("effectDag".equals(localName)){
			effectDag = new CT_EffectContainer();
			return effectDag;
		}else if ("scene3d".equals(localName)){
			scene3d = new CT_Scene3D();
			return scene3d;
		}else if ("sp3d".equals(localName)){
			sp3d = new CT_Shape3D();
			return sp3d;
		}else if ("extLst".equals(localName)){
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_ShapeProperties' sholdn't have child element '" + localName + "'!");
	}

}
