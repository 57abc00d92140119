/*
 * Records the children of a 3D area chart element while it is parsed. getHandlerWithSetMember is
 * called with each child's local name, builds the matching record, stores it and returns that same
 * object, so whatever later fills the returned record also fills this chart's field. A
 * single-valued child overwrites an earlier one of the same name, while ser and axId children are
 * appended in document order. setAttributes keeps nothing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Area3DChart extends ElementRecord {
	// Chart Grouping
	public CT_Grouping grouping;
	// Vary Colors by Point
	public CT_Boolean varyColors;
	// Area Chart Series
	public List<CT_AreaSer> ser = new ArrayList<CT_AreaSer>();
	//Chart Data Labels
	public CT_DLbls dLbls;
	//Drop Lines;//Chart Lines
	public CT_ChartLines dropLines;
	//Gap Depth;//Depth Percent
	public CT_GapAmount gapDepth;
	//Axis Ids
	public List<CT_UnsignedInt> axId = new ArrayList<CT_UnsignedInt>();
	//(ExtensionList);//Chart Extensibility
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Names are compared exactly and case-sensitively, so "Grouping" falls through to the
		// exception.
		if("grouping".equals(localName)){
			grouping = new CT_Grouping();
			return grouping;	
		}else if("varyColors".equals(localName)){
			varyColors = new CT_Boolean();
			return varyColors;	
		}else if("ser".equals(localName)){
			CT_AreaSer _ser = new CT_AreaSer();
			ser.add(_ser);
			return _ser;	
		}else if("dLbls".equals(localName)){
			dLbls = new CT_DLbls();
			return dLbls;	
		}else if("dropLines".equals(localName)){
			dropLines = new CT_ChartLines();
			return dropLines;	
		}else if("gapDepth".equals(localName)){
			gapDepth = new CT_GapAmount();
			return gapDepth;	
		}else if("axId".equals(localName)){
			CT_UnsignedInt ctui = new CT_UnsignedInt();
			axId.add(ctui);
			return ctui;
		}else if("extLst".equals(localName)){
			extLst = new CT_ExtensionList();
			return extLst;	
		}else{
			// Any child not listed above throws an unchecked RuntimeException instead of being
			// skipped, so accepting a new child means adding a branch here.
			throw new RuntimeException("Element 'CT_Area3DChart' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes arg) throws SAXException {
	}

}
