/*
 * Collects the row-level properties found under one table-row properties element as child records.
 * Each recognised child name creates a fresh record, attaches it to the matching field and returns
 * it so its own attributes and children can be filled. An unrecognised name ends parsing with a
 * RuntimeException, and the element's own attributes are not read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TrPr extends ElementRecord {

	/**
	 * Repeatable children go into lists in document order; two jc children, for instance, leave
	 * two CT_Jc entries, with jc.get(0) being the first.
	 */
	public List<CT_Cnf> cnfStyle = new ArrayList<CT_Cnf>();
	public List<CT_DecimalNumber> divId = new ArrayList<CT_DecimalNumber>();
	public List<CT_DecimalNumber> gridBefore = new ArrayList<CT_DecimalNumber>();
	public List<CT_DecimalNumber> gridAfter = new ArrayList<CT_DecimalNumber>();
	public List<CT_TblWidth> wBefore = new ArrayList<CT_TblWidth>();
	public List<CT_TblWidth> wAfter = new ArrayList<CT_TblWidth>();
	public List<CT_OnOff> cantSplit = new ArrayList<CT_OnOff>();
	public List<CT_Height> trHeight = new ArrayList<CT_Height>();
	public List<CT_OnOff> tblHeader = new ArrayList<CT_OnOff>();
	public List<CT_TblWidth> tblCellSpacing = new ArrayList<CT_TblWidth>();
	public List<CT_Jc> jc = new ArrayList<CT_Jc>();
	public List<CT_OnOff> hidden = new ArrayList<CT_OnOff>();
	/**
	 * Single-valued children: a second ins, del or trPrChange replaces the earlier record rather
	 * than adding to it.
	 */
	public CT_TrackChange ins;
	public CT_TrackChange del;
	public CT_TrPrChange trPrChange;

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		// Names are compared exactly and case-sensitively, so "CnfStyle" falls through to the
		// exception.
		if ("cnfStyle".equals(nodeName)) {
			CT_Cnf ret;
			ret = new CT_Cnf();
			cnfStyle.add(ret);
			return ret;
		}
		if ("divId".equals(nodeName)) {
			CT_DecimalNumber ret;
			ret = new CT_DecimalNumber();
			divId.add(ret);
			return ret;
		}
		if ("gridBefore".equals(nodeName)) {
			CT_DecimalNumber ret;
			ret = new CT_DecimalNumber();
			gridBefore.add(ret);
			return ret;
		}
		if ("gridAfter".equals(nodeName)) {
			CT_DecimalNumber ret;
			ret = new CT_DecimalNumber();
			gridAfter.add(ret);
			return ret;
		}
		if ("wBefore".equals(nodeName)) {
			CT_TblWidth ret;
			ret = new CT_TblWidth();
			wBefore.add(ret);
			return ret;
		}
		if ("wAfter".equals(nodeName)) {
			CT_TblWidth ret;
			ret = new CT_TblWidth();
			wAfter.add(ret);
			return ret;
		}
		if ("cantSplit".equals(nodeName)) {
			CT_OnOff ret;
			ret = new CT_OnOff();
			cantSplit.add(ret);
			return ret;
		}
		if ("trHeight".equals(nodeName)) {
			CT_Height ret;
			ret = new CT_Height();
			trHeight.add(ret);
			return ret;
		}
		if ("tblHeader".equals(nodeName)) {
			CT_OnOff ret;
			ret = new CT_OnOff();
			tblHeader.add(ret);
			return ret;
		}
		if ("tblCellSpacing".equals(nodeName)) {
			CT_TblWidth ret;
			ret = new CT_TblWidth();
			tblCellSpacing.add(ret);
			return ret;
		}
		if ("jc".equals(nodeName)) {
			CT_Jc ret;
			ret = new CT_Jc();
			jc.add(ret);
			return ret;
		}
		if ("hidden".equals(nodeName)) {
			CT_OnOff ret;
			ret = new CT_OnOff();
			hidden.add(ret);
			return ret;
		}
		if ("ins".equals(nodeName)) {
			ins = new CT_TrackChange();
			return ins;
		}
		if ("del".equals(nodeName)) {
			del = new CT_TrackChange();
			return del;
		}
		// The nested record is CT_TrPrChange, whose trPr is a CT_TrPrBase that accepts the same
		// list children but not ins, del or trPrChange.
		if ("trPrChange".equals(nodeName)) {
			trPrChange = new CT_TrPrChange();
			return trPrChange;
		}
		// Reached only after every known name has been tried; the message names the offending
		// child.
		throw new RuntimeException("Element 'CT_TrPr' sholdn't have child element '" + nodeName + "'!");
	}

	/**
	 * Empty: any attributes on the element are ignored.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}
}
