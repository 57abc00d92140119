/*
 * Records the children of a 3D bar chart: direction, grouping, color variation, series, data
 * labels, gap width and depth, shape, axis ids and extensions. getHandlerWithSetMember creates the
 * record for each child name, stores it and returns that object. ser and axId accumulate in
 * document order, and every other field keeps only the last occurrence. setAttributes ignores the
 * element's attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Bar3DChart extends ElementRecord {
	/**
	 * Stays null when no barDir child appears. The "col" default lives inside CT_BarDir, so it
	 * applies only once a barDir child creates the record.
	 */
	public CT_BarDir barDir;
	public CT_BarGrouping grouping;
	public CT_Boolean varyColors;
	public List<CT_BarSer> ser = new ArrayList<CT_BarSer>();
	public CT_DLbls dLbls;
	/**
	 * gapWidth and gapDepth share the CT_GapAmount type but are filled by separate branches keyed
	 * on their element names.
	 */
	public CT_GapAmount gapWidth;
	public CT_GapAmount gapDepth;
	public CT_Shape shape;
	public List<CT_UnsignedInt> axId = new ArrayList<CT_UnsignedInt>();
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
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
		}else if("gapDepth".equals(localName)){
			gapDepth = new CT_GapAmount();
			return gapDepth;
		}else if("shape".equals(localName)){
			shape = new CT_Shape();
			return shape;
		}else if("axId".equals(localName)){
			CT_UnsignedInt ctui = new CT_UnsignedInt();
			axId.add(ctui);
			return ctui;
		}else if("extLst".equals(localName)){
			extLst = new CT_ExtensionList();
			return extLst;
		}else{
			throw new RuntimeException("Element 'CT_Bar3DChart' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes arg) throws SAXException {

	}

}
