/*
 * Parses paragraph properties. Numeric and boolean layout settings come from attributes in
 * setAttributes, while spacing, bullet, tab and default run settings arrive as child records
 * created in getHandlerWithSetMember. Each child record is stored in a field named after its
 * element and returned, and a repeated child overwrites the earlier one. Absent attributes leave
 * Java defaults: 0 for ints, false for booleans and null for the two strings.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextParagraphProperties extends ElementRecord {

	public int marL;
	public int marR;
	public int lvl;     //[0,8]
	public int indent;
	public String algn;  //ST_TextAlignType
	public int defTabSz;
	public boolean rtl;
	public boolean eaLnBrk;
	public String fontAlgn;
	public boolean latinLnBrk;
	public boolean hangingPunct;
	
	/**
	 * lnSpc, spcBef and spcAft share CT_TextSpacing; which field a record fills depends only on
	 * the element name that created it.
	 */
	public CT_TextSpacing lnSpc;
	public CT_TextSpacing spcBef;
	public CT_TextSpacing spcAft;
	public CT_TextBulletColorFollowText buClrTx;
	public CT_Color buClr;
	
	/**
	 * Bullet size, typeface and kind are separate fields. Several can be non-null at once, and
	 * nothing here chooses among them.
	 */
	public CT_TextBulletSizeFollowText buSzTx;
	public CT_TextBulletSizePercent buSzPct;
	public CT_TextBulletSizePoint buSzPts;
	public CT_TextBulletTypefaceFollowText buFontTx;
	
	public CT_TextFont buFont;
	public CT_TextNoBullet buNone;
	public CT_TextAutonumberBullet buAutoNum;
	public CT_TextCharBullet buChar;
	public CT_TextBlipBullet buBlip;
	
	public CT_TextTabStopList tabLst;
	public CT_TextCharacterProperties defRPr;
	public CT_OfficeArtExtensionList extLst;
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("lnSpc".equals(localName)) {
			lnSpc = new CT_TextSpacing();
			return lnSpc;
		}
		if ("spcBef".equals(localName)) {
			spcBef = new CT_TextSpacing();
			return spcBef;
		}
		if ("spcAft".equals(localName)) {
			spcAft = new CT_TextSpacing();
			return spcAft;
		}
		if("buClrTx".equals(localName)){
			buClrTx = new CT_TextBulletColorFollowText();
			return buClrTx;
		}
		if("buClr".equals(localName)){
			buClr = new CT_Color();
			return buClr;
		}
		if("buSzTx".equals(localName)){
			buSzTx = new CT_TextBulletSizeFollowText();
			return buSzTx;
		}
		if("buSzPct".equals(localName)){
			buSzPct = new CT_TextBulletSizePercent();
			return buSzPct;
		}
		if("buSzPts".equals(localName)){
			buSzPts = new CT_TextBulletSizePoint();
			return buSzPts;
		}
		if("buFontTx".equals(localName)){
			buFontTx = new CT_TextBulletTypefaceFollowText();
			return buFontTx;
		}
		if("buFont".equals(localName)){
			buFont = new CT_TextFont();
			return buFont;
		}
		// buNone holds a record with no content, so whether it is non-null is the only information
		// it carries.
		if("buNone".equals(localName)){
			buNone = new CT_TextNoBullet();
			return buNone;
		}
		
		if("buAutoNum".equals(localName)){
			buAutoNum = new CT_TextAutonumberBullet();
			return buAutoNum;
		}
		if("buChar".equals(localName)){
			buChar = new CT_TextCharBullet();
			return buChar;
		}
		if("buBlip".equals(localName)){
			buBlip = new CT_TextBlipBullet();
			return buBlip;
		}
		
		if("tabLst".equals(localName)){
			tabLst = new CT_TextTabStopList();
			return tabLst;
		}
		if("defRPr".equals(localName)){
			defRPr = new CT_TextCharacterProperties();
			return defRPr;
		}
		if ("extLst".equals(localName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		// An unknown child, for example 'buClrTx2', stops parsing with a RuntimeException instead
		// of being skipped.
		throw new RuntimeException("Element 'CT_TextParagraphProperties' sholdn't have child element '"+
				localName +"'!");
	}
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String val;
		//=============Attributes begin==================
		val = attr.getValue("marL");
		if(null != val){
			// Integer attributes go through Integer.parseInt, so a value outside the int range or
			// with a unit suffix throws NumberFormatException.
			marL = Integer.parseInt(val);
		}
		
		val = attr.getValue("marR");
		if(null != val){
			marR = Integer.parseInt(val);
		}
		
		val = attr.getValue("lvl");
		if(null != val){
			// The value is stored as parsed; nothing here clamps it into a range.
			lvl = Integer.parseInt(val);
		}
		
		val = attr.getValue("indent");
		if(null != val){
			indent = Integer.parseInt(val);
		}
		
		val = attr.getValue("algn");
		if(null != val){
			// algn and fontAlgn keep the raw attribute text, for example "ctr", without checking
			// it against the allowed values.
			algn = new String(val);
		}
		
		val = attr.getValue("defTabSz");
		if(null != val){
			defTabSz = Integer.parseInt(val);
		}
		
		val = attr.getValue("rtl");
		if(null != val){
			// Accepts both XML boolean spellings: "true" or "1" give true, while "false", "0" or
			// anything else give false. parseBoolean ignores case, so "TRUE" is also true.
			rtl = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = attr.getValue("eaLnBrk");
		if(null != val){
			eaLnBrk = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = attr.getValue("fontAlgn");
		if(null != val){
			fontAlgn = new String(val);
		}
		
		val = attr.getValue("latinLnBrk");
		if(null != val){
			latinLnBrk = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = attr.getValue("hangingPunct");
		if(null != val){
			hangingPunct = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		//=============Attributes end====================
	}

}
