/*
 * Builds the in-memory form of a chart element from its children. Each recognised child name
 * yields a new record, which is stored in its own field and returned for filling. floor, sideWall
 * and backWall share the CT_Surface type and differ only by the field that holds them. No
 * attributes are kept.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Chart extends ElementRecord {
	public CT_Title title;
	public CT_Boolean autoTitleDeleted;
	public CT_PivotFmts pivotFmts;
	public CT_View3D view3D;
	public CT_Surface floor;
	public CT_Surface sideWall;
	public CT_Surface backWall;
	public CT_PlotArea plotArea;
	public CT_Legend legend;
	public CT_Boolean plotVisOnly;
	public CT_DispBlanksAs dispBlanksAs;
	public CT_Boolean showDLblsOverMax;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Lookup is an exact, case-sensitive equals chain. A repeated child replaces the earlier
		// record, and absent children leave their fields null, so every field may be null when it
		// is read.
		if ("title".equals(name)) {
			this.title = new CT_Title();
			return this.title;
		} else if ("autoTitleDeleted".equals(name)) {
			this.autoTitleDeleted = new CT_Boolean();
			return this.autoTitleDeleted;
		} else if ("pivotFmts".equals(name)) {
			this.pivotFmts = new CT_PivotFmts();
			return this.pivotFmts;
		} else if ("view3D".equals(name)) {
			this.view3D = new CT_View3D();
			return this.view3D;
		} else if ("floor".equals(name)) {
			this.floor = new CT_Surface();
			return this.floor;
		} else if ("sideWall".equals(name)) {
			this.sideWall = new CT_Surface();
			return this.sideWall;
		} else if ("backWall".equals(name)) {
			this.backWall = new CT_Surface();
			return this.backWall;
		} else if ("plotArea".equals(name)) {
			this.plotArea = new CT_PlotArea();
			return this.plotArea;
		} else if ("legend".equals(name)) {
			this.legend = new CT_Legend();
			return this.legend;
		} else if ("plotVisOnly".equals(name)) {
			this.plotVisOnly = new CT_Boolean();
			return this.plotVisOnly;
		} else if ("dispBlanksAs".equals(name)) {
			this.dispBlanksAs = new CT_DispBlanksAs();
			return this.dispBlanksAs;
		} else if ("showDLblsOverMax".equals(name)) {
			this.showDLblsOverMax = new CT_Boolean();
			return this.showDLblsOverMax;
		} else if ("extLst".equals(name)) {
			this.extLst = new CT_ExtensionList();
			return this.extLst;
		} else {
			// Unknown names, including null, end in an unchecked RuntimeException instead of being
			// skipped.
			throw new RuntimeException("Element 'CT_Chart' sholdn't have child element '" + name + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		
	}

}
