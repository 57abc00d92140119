/*
 * Records the children of a 2D bar chart while it is parsed. Each recognised child name yields a
 * new record that is stored in its field and returned, so filling the returned object fills the
 * chart. ser, serLines and axId collect every occurrence in order, while the other fields keep the
 * last one. Unlike the 3D bar chart, it accepts overlap and serLines and has no gapDepth or shape
 * branch, so those children throw here.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BarChart  extends ElementRecord {
	//Bar Direction
	public CT_BarDir barDir;
	//Bar Grouping
	public CT_BarGrouping grouping;
	//Vary Colors by Point
	public CT_Boolean varyColors;
	//Bar Chart Series
	public List<CT_BarSer> ser = new ArrayList<CT_BarSer>();
	//Chart Data Labels
	public CT_DLbls dLbls;
	//Gap Width
	public CT_GapAmount gapWidth;
	//Overlap
	public CT_Overlap overlap;
	//(Series Lines);//Series Lines
	public List<CT_ChartLines> serLines = new ArrayList<CT_ChartLines>();
	//(Axis Ids);//Axis Ids
	public List<CT_UnsignedInt> axId = new ArrayList<CT_UnsignedInt>();
	//Chart Extensibility
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// barDir and grouping stay null until their child appears; their own defaults, "col" and
		// "clustered", take effect only inside records that have been created.
		if("barDir".equals(localName)){
			barDir = new CT_BarDir();
			return barDir;
		}else if("grouping".equals(localName)){
			grouping = new CT_BarGrouping();
			return grouping;
		}else if("varyColors".equals(localName)){
			varyColors = new CT_Boolean();
			return varyColors;
		}else if("ser".equals(localName)){
			CT_BarSer _ser = new CT_BarSer();
			ser.add(_ser);
			return _ser;
		}else if("dLbls".equals(localName)){
			dLbls = new CT_DLbls();
			return dLbls;
		}else if("gapWidth".equals(localName)){
			gapWidth = new CT_GapAmount();
			return gapWidth;
		}else if("overlap".equals(localName)){
			overlap = new CT_Overlap();
			return overlap;
		}else if("serLines".equals(localName)){
			CT_ChartLines _line = new CT_ChartLines();
			serLines.add(_line);
			return _line;
		}else if("axId".equals(localName)){
			CT_UnsignedInt ctui = new CT_UnsignedInt();
			axId.add(ctui);
			return ctui;
		}else if("extLst".equals(localName)){
			extLst = new CT_ExtensionList();
			return extLst;
		}else{
			throw new RuntimeException("Element 'CT_BarChart' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes arg) throws SAXException {

	}

}
