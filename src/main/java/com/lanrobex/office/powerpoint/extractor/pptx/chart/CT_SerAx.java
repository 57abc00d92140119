/*
 * Gathers the settings of a series axis: its id, scaling, deleted flag, position, gridlines,
 * title, number format, tick marks and labels, shape and text properties, the crossing axis and
 * crossing point, label and mark skip intervals, and extensions. getHandlerWithSetMember maps each
 * child name to one field, creates a fresh record for it and returns that record. setAttributes
 * reads nothing, so all content comes from children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SerAx extends ElementRecord {

	/**
	 * Every field here holds at most one record; a second child with the same name replaces the
	 * first rather than adding to it.
	 */
	public CT_UnsignedInt axId;
	public CT_Scaling scaling;
	public CT_Boolean delete;
	public CT_AxPos axPos;
	public CT_ChartLines majorGridlines;
	public CT_ChartLines minorGridlines;
	public CT_Title title;
	public CT_NumFmt numFmt;
	public CT_TickMark majorTickMark;
	public CT_TickMark minorTickMark;
	public CT_TickLblPos tickLblPos;
	public CT_ShapeProperties spPr;
	public CT_TextBody txPr;
	public CT_UnsignedInt crossAx;
	public CT_Crosses crosses;
	public CT_Double crossesAt;
	public CT_Skip tickLblSkip;
	public CT_Skip tickMarkSkip;
	public CT_ExtensionList extLst;
	
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("axId".equals(localName)){
			axId=new CT_UnsignedInt();
			return axId;
		}
		if("scaling".equals(localName)){
			scaling=new CT_Scaling();
			return scaling;
		}
		if("delete".equals(localName)){
			delete=new CT_Boolean();
			return delete;
		}
		if("axPos".equals(localName)){
			axPos=new CT_AxPos();
			return axPos;
		}
		if("majorGridlines".equals(localName)){
			majorGridlines=new CT_ChartLines();
			return majorGridlines;
		}
		if("minorGridlines".equals(localName)){
			minorGridlines=new CT_ChartLines();
			return minorGridlines;
		}
		if("title".equals(localName)){
			title=new CT_Title();
			return title;
		}
		if("numFmt".equals(localName)){
			numFmt=new CT_NumFmt();
			return numFmt;
		}
		if("majorTickMark".equals(localName)){
			majorTickMark=new CT_TickMark();
			return majorTickMark;
		}
		if("minorTickMark".equals(localName)){
			minorTickMark=new CT_TickMark();
			return minorTickMark;
		}
		if("tickLblPos".equals(localName)){
			tickLblPos=new CT_TickLblPos();
			return tickLblPos;
		}
		if("spPr".equals(localName)){
			spPr=new CT_ShapeProperties();
			return spPr;
		}
		if("txPr".equals(localName)){
			txPr=new CT_TextBody();
			return txPr;
		}
		if("crossAx".equals(localName)){
			crossAx=new CT_UnsignedInt();
			return crossAx;
		}
		if("crosses".equals(localName)){
			crosses=new CT_Crosses();
			return crosses;
		}
		// crosses and crossesAt are filled independently; if both children appear, both fields are
		// set and nothing here chooses between them.
		if("crossesAt".equals(localName)){
			crossesAt=new CT_Double();
			return crossesAt;
		}
		// tickLblSkip and tickMarkSkip share CT_Skip, whose val attribute must be present and
		// numeric or parsing throws.
		if("tickLblSkip".equals(localName)){
			tickLblSkip=new CT_Skip();
			return tickLblSkip;
		}
		if("tickMarkSkip".equals(localName)){
			tickMarkSkip=new CT_Skip();
			return tickMarkSkip;
		}
		if("extLst".equals(localName)){
			extLst=new CT_ExtensionList();
			return extLst;
		}
		// Reached only when no branch matched; the exception message includes the offending local
		// name.
		throw new RuntimeException("Element 'CT_SerAx' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

}
