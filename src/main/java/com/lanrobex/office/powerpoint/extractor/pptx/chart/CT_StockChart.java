/*
 * Holds the parsed parts of a stock chart: a list of line series, data labels, drop and high-low
 * lines, up-down bars, axis ids and extensions. getHandlerWithSetMember creates the record for
 * each recognized child, stores it and returns it; the element's own attributes are not read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_StockChart extends ElementRecord {

	public List<CT_LineSer> ser = new ArrayList<>();
	public CT_DLbls dLbls;
	public CT_ChartLines dropLines;
	public CT_ChartLines hiLowLines;
	public CT_UpDownBars upDownBars;
	public List<CT_UnsignedInt> axId = new ArrayList<>();
	public CT_ExtensionList extLst;
	
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Each ser child becomes a CT_LineSer appended to the list, keeping document order; axId
		// children are collected the same way.
		if("ser".equals(localName)){
			CT_LineSer element=new CT_LineSer();
			ser.add(element);
			return element;
		}
		if("dLbls".equals(localName)){
			dLbls=new CT_DLbls();
			return dLbls;
		}
		// dropLines and hiLowLines share CT_ChartLines but are kept in separate fields, so each
		// name fills only its own.
		if("dropLines".equals(localName)){
			dropLines=new CT_ChartLines();
			return dropLines;
		}
		if("hiLowLines".equals(localName)){
			hiLowLines=new CT_ChartLines();
			return hiLowLines;
		}
		if("upDownBars".equals(localName)){
			upDownBars=new CT_UpDownBars();
			return upDownBars;
		}
		if("axId".equals(localName)){
			CT_UnsignedInt element=new CT_UnsignedInt();
			axId.add(element);
			return element;
		}
		if("extLst".equals(localName)){
			extLst=new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_StockChart' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

}
