/*
 * Collects one scatter series: index, order, name, shape properties, marker, per-point overrides,
 * labels, trendlines, error bars, x and y data sources, a smoothing flag and extensions. Children
 * are built only through getHandlerWithSetMember, which matches the local name, creates the
 * matching record, stores it and returns it; no attributes of the series element are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ScatterSer extends ElementRecord {

	public CT_UnsignedInt idx;
	public CT_UnsignedInt order;
	public CT_SerTx tx;
	public CT_ShapeProperties spPr;
	public CT_Marker marker;
	public List<CT_DPt> dPt = new ArrayList<>();
	public CT_DLbls dLbls;
	public List<CT_Trendline> trendline = new ArrayList<>();
	public List<CT_ErrBars> errBars = new ArrayList<>();
	public CT_AxDataSource xVal;
	public CT_NumDataSource yVal;
	public CT_Boolean smooth;
	public CT_ExtensionList extLst;
	
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("idx".equals(localName)){
			idx=new CT_UnsignedInt();
			return idx;
		}
		if("order".equals(localName)){
			order=new CT_UnsignedInt();
			return order;
		}
		if("tx".equals(localName)){
			tx=new CT_SerTx();
			return tx;
		}
		if("spPr".equals(localName)){
			spPr=new CT_ShapeProperties();
			return spPr;
		}
		if("marker".equals(localName)){
			marker=new CT_Marker();
			return marker;
		}
		// dPt, trendline and errBars are lists, and each matching child adds a new entry in
		// document order, so three dPt elements give a list of size three.
		if("dPt".equals(localName)){
			CT_DPt element=new CT_DPt();
			dPt.add(element);
			return element;
		}
		if("dLbls".equals(localName)){
			dLbls=new CT_DLbls();
			return dLbls;
		}
		if("trendline".equals(localName)){
			CT_Trendline element=new CT_Trendline();
			trendline.add(element);
			return element;
		}
		if("errBars".equals(localName)){
			CT_ErrBars element=new CT_ErrBars();
			errBars.add(element);
			return element;
		}
		// xVal takes an axis data source while yVal takes a numeric one, so the two value sides
		// are held in different record types.
		if("xVal".equals(localName)){
			xVal=new CT_AxDataSource();
			return xVal;
		}
		if("yVal".equals(localName)){
			yVal=new CT_NumDataSource();
			return yVal;
		}
		if("smooth".equals(localName)){
			smooth=new CT_Boolean();
			return smooth;
		}
		if("extLst".equals(localName)){
			extLst=new CT_ExtensionList();
			return extLst;
		}
		// Reached only when no name above matched; the unchecked exception carries the unexpected
		// local name.
		throw new RuntimeException("Element 'CT_ScatterSer' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

}
