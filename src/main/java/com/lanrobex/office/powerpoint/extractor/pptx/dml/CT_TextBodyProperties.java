/*
 * Reads a text body's layout settings (rotation, overflow, wrapping, insets, columns, anchoring
 * and several flags) from the element's attributes, converting each to int, boolean or string. For
 * each recognized child (text warp, one of three autofit kinds, 3D scene and shape, flat text,
 * extensions), getHandlerWithSetMember creates a record, stores it and returns it as the handler.
 * Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextBodyProperties extends ElementRecord{
	public boolean upright;
	public int rot;
	public boolean spcFirstLastPara;
	public String vertOverflow;
	public String horzOverflow;
	public String vert;
	public String wrap;
    /**
     * Boxed so an absent inset stays null and can be told apart from an explicit 0.
     */
    public Integer lIns;
    public Integer tIns;
    public Integer rIns;
    public Integer bIns;
	public int numCol;
	public int spcCol;
	public boolean rtlCol;
	public boolean fromWordArt;
	public String anchor;
	public boolean anchorCtr;
	public boolean forceAA;
	public boolean compatLnSpc;
	public CT_Scene3D scene3d;
	public CT_Shape3D sp3d;
	public CT_TextNoAutofit noAutofit;
	public CT_TextNormalAutofit normAutofit;
	public CT_TextShapeAutofit spAutoFit;
	public CT_PresetTextShape prstTxWarp;
	public CT_FlatText flatTx;
	public CT_OfficeArtExtensionList extLst; 

	
	public CT_TextBodyProperties () {
		// Only upright is set here; rot, numCol, spcCol and the other flags keep Java's defaults
		// of 0 and false, and the strings stay null, whenever their attribute is missing.
		upright = false;
	}

	@Override
	public void setAttributes(Attributes attri) throws SAXException {
		String s = null;

		s = attri.getValue("rot");
		// Integer.parseInt throws NumberFormatException on non-integer text, which propagates out
		// of setAttributes; the same holds for every numeric attribute below.
		if (s!=null) rot = Integer.parseInt(s);
		
		s = attri.getValue("spcFirstLastPara");
		// True for "true" in any letter case or for "1"; anything else, such as "0" or "yes",
		// gives false. Example: "TRUE" gives true and "0" gives false.
		if (s!=null) spcFirstLastPara = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("vertOverflow");
		if (s!=null) vertOverflow = new String(s);
		s = attri.getValue("horzOverflow");
		if (s!=null) horzOverflow = new String(s);
		s = attri.getValue("vert");
		if (s!=null) vert = new String(s);
		s = attri.getValue("wrap");
		if (s!=null) wrap = new String(s);
		
		s = attri.getValue("lIns");
		if (s!=null) lIns = Integer.parseInt(s);
		s = attri.getValue("tIns");
		if (s!=null) tIns = Integer.parseInt(s);
		s = attri.getValue("rIns");
		if (s!=null) rIns = Integer.parseInt(s);
		s = attri.getValue("bIns");
		if (s!=null) bIns = Integer.parseInt(s);
		
		s = attri.getValue("numCol");
		if (s!=null) numCol = Integer.parseInt(s);
		s = attri.getValue("spcCol");
		if (s!=null) spcCol = Integer.parseInt(s);
		s = attri.getValue("rtlCol");
		if (s!=null) rtlCol = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("fromWordArt");
		if (s!=null) fromWordArt = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("anchor");
		if (s!=null) anchor = new String(s);
		s = attri.getValue("anchorCtr");
		if (s!=null) anchorCtr = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("forceAA");
		if (s!=null) forceAA = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("upright");
		if (s!=null) upright = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("compatLnSpc");
		if (s!=null) compatLnSpc = Boolean.parseBoolean(s) || "1".equals(s);

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Each child creates a fresh record even if one was read before, so a repeated child keeps
		// only its last occurrence.
		if ("prstTxWarp".equals(name)) {
			prstTxWarp = new CT_PresetTextShape();
			return prstTxWarp;
		}
		if ("noAutofit".equals(name)) {
			noAutofit = new CT_TextNoAutofit();
			return noAutofit;
		}
		if ("normAutofit".equals(name)) {
			normAutofit = new CT_TextNormalAutofit();
			return normAutofit;
		}
		if ("spAutoFit".equals(name)) {
			spAutoFit = new CT_TextShapeAutofit();
			return spAutoFit;
		}
		if ("scene3d".equals(name)) {
			scene3d = new CT_Scene3D();
			return scene3d;
		}
		if ("sp3d".equals(name)) {
			sp3d = new CT_Shape3D();
			return sp3d;
		}
		if ("flatTx".equals(name)) {
			flatTx = new CT_FlatText();
			return flatTx;
		}
		if ("extLst".equals(name)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}

		throw new RuntimeException("Element 'CT_TextBodyProperties' sholdn't have child element '" + name + "'!");
	}
}
