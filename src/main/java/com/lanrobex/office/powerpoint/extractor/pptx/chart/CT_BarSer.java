/*
 * Builds one bar-chart series from its children. Each child name creates its record, stores it and
 * returns it for filling. dPt and trendline gather every occurrence in lists, while idx, order,
 * tx, spPr, the data sources cat and val, shape and the rest keep only the last one. The series
 * carries no attributes, so setAttributes is empty, and an unknown child throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BarSer extends ElementRecord {
	//Index
	public CT_UnsignedInt idx;
	//Order
	public CT_UnsignedInt order;
	//Series Text
	public CT_SerTx tx;
	//Shape Properties
	public CT_ShapeProperties spPr;
	//Invert if Negative
	public CT_Boolean invertIfNegative;
	//Picture Options
	public CT_PictureOptions pictureOptions;
	//(Data Point);//Data Point
	public List<CT_DPt> dPt = new ArrayList<CT_DPt>();
	//(Data Labels);//Chart Data Labels
	public CT_DLbls dLbls;
	//(Trendline);//Trendline
	public List<CT_Trendline> trendline = new ArrayList<CT_Trendline>();
	//(Error Bars);//Error Bars
	public CT_ErrBars errBars;
	//Category Axis Data//Axis Data Source
	public CT_AxDataSource cat;
	//Values//Numerical Data Source
	public CT_NumDataSource val;
	//Shape
	public CT_Shape shape;
	//Chart Extensibility
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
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
			spPr = new CT_ShapeProperties();
			return spPr;
		}else if("invertIfNegative".equals(localName)){
			// invertIfNegative is a CT_Boolean, whose value defaults to true when the element has
			// no val attribute.
			invertIfNegative = new CT_Boolean();
			return invertIfNegative;
		}else if("pictureOptions".equals(localName)){
			pictureOptions = new CT_PictureOptions();
			return pictureOptions;
		}else if("dPt".equals(localName)){
			// Each dPt gets its own record, appended before it is returned; two dPt children leave
			// dPt.size() == 2.
			CT_DPt _dpt = new CT_DPt();
			dPt.add(_dpt);
			return _dpt;
		}else if("dLbls".equals(localName)){
			dLbls = new CT_DLbls();
			return dLbls;
		}else if("trendline".equals(localName)){
			CT_Trendline tep = new CT_Trendline();
			trendline.add(tep);
			return tep;
		}else if("errBars".equals(localName)){
			// Unlike dPt and trendline, errBars holds a single record, so a second errBars child
			// replaces the first.
			errBars = new CT_ErrBars();
			return errBars;
		}else if("cat".equals(localName)){
			cat = new CT_AxDataSource();
			return cat;
		}else if("val".equals(localName)){
			val = new CT_NumDataSource();
			return val;
		}else if("shape".equals(localName)){
			// shape is a bar-only child; the area series has no branch for it.
			shape = new CT_Shape();
			return shape;
		}else if("extLst".equals(localName)){
			extLst = new CT_ExtensionList();
			return extLst;
		}else{
			throw new RuntimeException("Element 'CT_BarSer' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes arg) throws SAXException {
	}

}
