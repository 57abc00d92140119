/*
 * Captures the common data of a timing node. setAttributes reads each optional attribute and
 * overwrites a field only when that attribute is present. getHandlerWithSetMember builds the
 * node's children: start and end condition lists, an end sync condition, iterate data, and two
 * time node lists, childTnLst and subTnLst. Each child record is created, stored in its field and
 * returned. An unrecognised child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLCommonTimeNodeData extends ElementRecord {
    //Attributes
    public long id;
    public int presetID;
    public String presetClass;
    public int presetSubtype;
    public String dur;
    /**
     * repeatCount and dur are kept as strings, so non-numeric values pass through unparsed.
     * repeatCount defaults to "1000" when absent.
     */
    public String repeatCount = "1000";
    public String repeatDur;
    /**
     * spd, accel and decel are parsed with Integer.parseInt, so a value outside int range or with
     * a decimal point throws NumberFormatException. Their defaults of 100000, 0 and 0 hold only
     * when the attribute is missing.
     */
    public int spd = 100000;
    public int accel = 0;
    public int decel = 0;
    public boolean autoRev = false;
    public String restart;
    public String fill;
    public String syncBehavior;
    public String tmFilter;
    public String evtFilter;
    public boolean display;
    public String masterRel;
    public int bldLvl;
    public long grpId;
    public boolean afterEffect;
    public String nodeType; // timing node type
    public boolean nodePh;
    
    //Elements
    public CT_TLTimeConditionList stCondLst;
    public CT_TLTimeConditionList endCondLst;
    public CT_TLTimeCondition endSync;
    public CT_TLIterateData iterate;
    public CT_TimeNodeList childTnLst;
    public CT_TimeNodeList subTnLst;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// Only presence is checked before parsing, so an empty or malformed id makes
		// Long.parseLong throw NumberFormatException.
		String idStr = attrs.getValue("id");
		if (idStr != null){
			this.id = Long.parseLong(idStr);
		}
		
		String presetIDStr = attrs.getValue("presetID");
		if (presetIDStr != null){
			this.presetID = Integer.parseInt(presetIDStr);
		}
		
		String presetClassStr = attrs.getValue("presetClass");
		if (presetClassStr != null){
			this.presetClass = new String(presetClassStr);
		}
		
		String presetSubtypeStr = attrs.getValue("presetSubtype");
		if (presetSubtypeStr != null){
			this.presetSubtype = Integer.parseInt(presetSubtypeStr);
		}
		
		String durStr = attrs.getValue("dur");
		if (durStr != null){
			this.dur = new String(durStr);
		}
		
		String repeatCountStr = attrs.getValue("repeatCount");
		if (repeatCountStr != null){
			this.repeatCount = new String(repeatCountStr);
		}
		
		String repeatDurStr = attrs.getValue("repeatDur");
		if (repeatDurStr != null){
			this.repeatDur = new String(repeatDurStr);
		}
		
		String spdStr = attrs.getValue("spd");
		if (spdStr != null){
			this.spd = Integer.parseInt(spdStr);
		}

		String accelStr = attrs.getValue("accel");
		if (accelStr != null){
			this.accel = Integer.parseInt(accelStr);
		}

		String decelStr = attrs.getValue("decel");
		if (decelStr != null){
			this.decel = Integer.parseInt(decelStr);
		}
		
		String autoRevStr = attrs.getValue("autoRev");
		if (autoRevStr != null){
			this.autoRev = Boolean.parseBoolean(autoRevStr) || "1".equals(autoRevStr);
		}
		
		String restartStr = attrs.getValue("restart");
		if (restartStr != null){
			this.restart = new String(restartStr);
		}
		
		String fillStr = attrs.getValue("fill");
		if (fillStr != null){
			this.fill = new String(fillStr);
		}
		
		String syncBehaviorStr = attrs.getValue("syncBehavior");
		if (syncBehaviorStr != null){
			this.syncBehavior = new String(syncBehaviorStr);
		}
		
		String tmFilterStr = attrs.getValue("tmFilter");
		if (tmFilterStr != null){
			this.tmFilter = new String(tmFilterStr);
		}
		
		String evtFilterStr = attrs.getValue("evtFilter");
		if (evtFilterStr != null){
			this.evtFilter = new String(evtFilterStr);
		}
		
		String displayStr = attrs.getValue("display");
		if (displayStr != null){
			// As with every boolean here, "true" in any letter case, or "1", gives true. Any other
			// value, for example "0" or "yes", gives false.
			this.display = Boolean.parseBoolean(displayStr) || "1".equals(displayStr);
		}
		
		String masterRelStr = attrs.getValue("masterRel");
		if (masterRelStr != null){
			this.masterRel = new String(masterRelStr);
		}
		
		String bldLvlStr = attrs.getValue("bldLvl");
		if (bldLvlStr != null){
			// bldLvl is an int here, unlike the long bldLvl of the paragraph build record.
			this.bldLvl = Integer.parseInt(bldLvlStr);
		}
		
		String grpIdStr = attrs.getValue("grpId");
		if (grpIdStr != null){
			this.grpId = Long.parseLong(grpIdStr);
		}
		
		String afterEffectStr = attrs.getValue("afterEffect");
		if (afterEffectStr != null){
			this.afterEffect = Boolean.parseBoolean(afterEffectStr) || "1".equals(afterEffectStr);
		}
		
		String nodeTypeStr = attrs.getValue("nodeType");
		if (nodeTypeStr != null){
			this.nodeType = new String(nodeTypeStr);
		}
		
		String nodePhStr = attrs.getValue("nodePh");
		if (nodePhStr != null){
			this.nodePh = Boolean.parseBoolean(nodePhStr) || "1".equals(nodePhStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// stCondLst and endCondLst share one list type but fill separate fields, while endSync
		// takes a single condition record. The element name alone decides which field is set.
		if ("stCondLst".equals(qName))
		{
			stCondLst = new CT_TLTimeConditionList();
			return stCondLst;
		}
		else if ("endCondLst".equals(qName))
		{
			endCondLst = new CT_TLTimeConditionList();
			return endCondLst;
		}
		else if ("endSync".equals(qName))
		{
			endSync = new CT_TLTimeCondition();
			return endSync;
		}
		else if ("iterate".equals(qName))
		{
			iterate = new CT_TLIterateData();
			return iterate;
		}
		else if ("childTnLst".equals(qName))
		{
			// childTnLst and subTnLst are both time node lists, and the element name chooses the
			// field. A repeated element replaces the earlier list.
			childTnLst = new CT_TimeNodeList();
			return childTnLst;
		}
		else if ("subTnLst".equals(qName))
		{
			subTnLst = new CT_TimeNodeList();
			return subTnLst;
		}
		throw new RuntimeException("Element 'CT_TLCommonTimeNodeData' sholdn't have child element '" + qName + "'!");
	}

}
