/*
 * Gathers the entries of an animation build list into four lists, one per entry kind. Each
 * matching child element appends a new record to its list and is returned for filling. Entries of
 * one kind therefore keep document order, but the order across kinds is not recorded.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BuildList extends ElementRecord {
	/**
	 * The lists start empty rather than null, so a build list with no children yields four empty
	 * lists.
	 */
	public List<CT_TLBuildParagraph> bldP = new ArrayList<CT_TLBuildParagraph>();
	public List<CT_TLBuildDiagram> bldDgm = new ArrayList<CT_TLBuildDiagram>();
	public List<CT_TLOleBuildChart> bldOleChart = new ArrayList<CT_TLOleBuildChart>();
	public List<CT_TLGraphicalObjectBuild> bldGraphic = new ArrayList<CT_TLGraphicalObjectBuild>();

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("bldP".equals(localName)) {
			CT_TLBuildParagraph temp = new CT_TLBuildParagraph();
			bldP.add(temp);
			return temp;
		} else if ("bldDgm".equals(localName)) {
			CT_TLBuildDiagram temp = new CT_TLBuildDiagram();
			bldDgm.add(temp);
			return temp;
		} else if ("bldOleChart".equals(localName)) {
			CT_TLOleBuildChart temp = new CT_TLOleBuildChart();
			bldOleChart.add(temp);
			return temp;
		} else if ("bldGraphic".equals(localName)) {
			CT_TLGraphicalObjectBuild temp = new CT_TLGraphicalObjectBuild();
			bldGraphic.add(temp);
			return temp;
		} else {
			throw new RuntimeException(
					"Element 'CT_BuildList' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	/**
	 * No attributes are read, and any that are present are ignored.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

}
