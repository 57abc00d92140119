/*
 * Follows the same pattern for a 2D area chart: each child element name maps to one freshly
 * created record that is stored and returned, ser and axId entries accumulate in lists, and an
 * unlisted name throws. Unlike the 3D variant there is no gapDepth branch, so a gapDepth child
 * here throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AreaChart extends ElementRecord {
	//Chart Grouping
	public CT_Grouping grouping;
	//Vary Colors by Point
	public CT_Boolean varyColors;
	//Area Chart Series
	public List<CT_AreaSer> ser = new ArrayList<CT_AreaSer>();
	//Chart Data Labels
	public CT_DLbls dLbls;
	//(Drop Lines);//Chart Lines
	public CT_ChartLines dropLines;
	//(Axis Ids);//Axis Ids
	public List<CT_UnsignedInt> axId = new ArrayList<CT_UnsignedInt>();
	//Chart Extensibility
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("grouping".equals(localName)){
			grouping = new CT_Grouping();
			return grouping;	
		}else if("varyColors".equals(localName)){
			varyColors = new CT_Boolean();
			return varyColors;	
		}else if("ser".equals(localName)){
			// Each ser element gets its own CT_AreaSer, added before it is returned, so list order
			// matches document order; two series give ser.size() == 2 with the first at index 0.
			CT_AreaSer _ser = new CT_AreaSer();
			ser.add(_ser);
			return _ser;
		}else if("dLbls".equals(localName)){
			dLbls = new CT_DLbls();
			return dLbls;	
		}else if("dropLines".equals(localName)){
			dropLines = new CT_ChartLines();
			return dropLines;	
		}else if("axId".equals(localName)){
			CT_UnsignedInt ctui = new CT_UnsignedInt();
			axId.add(ctui);
			return ctui;	
		}else if("extLst".equals(localName)){
			extLst = new CT_ExtensionList();
			return extLst;	
		}else{
			throw new RuntimeException("Element 'CT_AreaChart' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes arg) throws SAXException {
	}

}
