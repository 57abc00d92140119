/*
 * Builds one area-chart series from its child elements. idx, order, tx, spPr and the data sources
 * cat and val are held as single records, while dPt, trendline and errBars gather every occurrence
 * in lists. getHandlerWithSetMember creates the record for each child, stores it and returns it
 * for filling. The series has no attributes of its own, so setAttributes does nothing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AreaSer extends ElementRecord {
	//Index
	public CT_UnsignedInt idx;
	//Order
	public CT_UnsignedInt order;
	//Series Text
	public CT_SerTx tx;
	//Shape Properties
	public CT_ShapeProperties spPr;
	//Picture Options
	public CT_PictureOptions pictureOptions;
	//(Data Point);//Data Point
	public List<CT_DPt> dPt = new ArrayList<CT_DPt>();
	//(Data Labels);//Chart Data Labels
	public CT_DLbls dLbls;
	//(Trendline);//Trendline
	public List<CT_Trendline> trendline = new ArrayList<CT_Trendline>();
	//(Error Bars);//Error Bars
	public List<CT_ErrBars> errBars = new ArrayList<CT_ErrBars>();
	//Category Axis Data//Axis Data Source
	public CT_AxDataSource cat;
	//Values//Numerical Data Source
	public CT_NumDataSource val;
	//Chart Extensibility
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// A repeated single-valued child such as idx replaces the earlier record, so only the last
		// one survives.
		if("idx".equals(localName)){
			idx = new CT_UnsignedInt();
			return idx;
		}else if("order".equals(localName)){
			order = new CT_UnsignedInt();
			return order;
		}else if("tx".equals(localName)){
			tx = new CT_SerTx();
			return tx;
		}else if("spPr".equals(localName)){
			// spPr is built from the dml package's CT_ShapeProperties, not from this chart
			// package.
			spPr = new CT_ShapeProperties();
			return spPr;
		}else if("pictureOptions".equals(localName)){
			pictureOptions = new CT_PictureOptions();
			return pictureOptions;
		}else if("dPt".equals(localName)){
			// dPt, trendline and errBars children are appended rather than replaced; three dPt
			// elements leave three entries in dPt.
			CT_DPt _dpt = new CT_DPt();
			dPt.add(_dpt);
			return _dpt;
		}else if("dLbls".equals(localName)){
			dLbls = new CT_DLbls();
			return dLbls;
		}else if("trendline".equals(localName)){
			CT_Trendline trend = new CT_Trendline();
			trendline.add(trend);
			return trend;
		}else if("errBars".equals(localName)){
			CT_ErrBars err = new CT_ErrBars();
			errBars.add(err);
			return err;
		}else if("cat".equals(localName)){
			cat = new CT_AxDataSource();
			return cat;
		}else if("val".equals(localName)){
			val = new CT_NumDataSource();
			return val;
		}else if("extLst".equals(localName)){
			extLst = new CT_ExtensionList();
			return extLst;
		}else{
			// An unknown child name throws a RuntimeException naming both this element and the
			// child.
			throw new RuntimeException("Element 'CT_AreaSer' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes arg) throws SAXException {

	}

}
