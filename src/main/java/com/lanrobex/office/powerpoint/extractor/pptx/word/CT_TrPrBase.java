/*
 * Holds the row property child records that CT_TrPrChange parses as its trPr child, with one list
 * per repeatable child name. Each recognised name creates a record, appends it to its list in
 * document order and returns it for filling. An unknown name, including ins, del and trPrChange,
 * throws a RuntimeException, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TrPrBase extends ElementRecord {

	/**
	 * Every field is a list, so repeated children accumulate rather than overwrite; an element
	 * with no such children leaves the list empty, never null.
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

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		// Same name checks as CT_TrPr up to hidden; a child named "trHeight", for example, adds a
		// new CT_Height to trHeight and returns that same object.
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
		// ins, del and trPrChange are accepted by CT_TrPr but land here, so a nested trPr cannot
		// itself carry them.
		throw new RuntimeException("Element 'CT_TrPrBase' sholdn't have child element '" + nodeName + "'!");
	}

	/**
	 * Nothing is read from the element's own attributes.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}
}
