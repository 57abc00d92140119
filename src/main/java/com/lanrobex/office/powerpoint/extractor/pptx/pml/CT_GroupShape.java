/*
 * Models a group of shapes: the nvGrpSpPr, grpSpPr and extLst children each go to a field, while
 * every nested shape child is appended to one mixed list and AlternateContent children go to a
 * separate list. Because grpSp creates another CT_GroupShape, groups nest to any depth, and each
 * level holds its own lists.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.compact.CT_AlternateContent;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GroupShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GroupShape extends ElementRecord {
	public CT_GroupShapeNonVisual nvGrpSpPr;
	public CT_GroupShapeProperties grpSpPr;
	/**
	 * Holds CT_Shape, CT_GroupShape, CT_GraphicalObjectFrame, CT_Connector and CT_Picture records
	 * in the order they appear, so readers must check each entry's type.
	 */
	public List<ElementRecord> shapeList;
	public CT_ExtensionListModify extLst;
	public List<CT_AlternateContent> alternateContents;

	/**
	 * Both lists start empty, so a group without such children yields empty lists rather than
	 * null.
	 */
	public CT_GroupShape() {
		shapeList = new ArrayList<ElementRecord>();
		alternateContents = new ArrayList<CT_AlternateContent>();
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("nvGrpSpPr".equals(elementName)) {
			nvGrpSpPr = new CT_GroupShapeNonVisual();
			return nvGrpSpPr;
		}
		else if ("grpSpPr".equals(elementName)) {
			grpSpPr = new CT_GroupShapeProperties();
			return grpSpPr;
		}
		else if ("sp".equals(elementName)) {
			CT_Shape temp = new CT_Shape();
			shapeList.add(temp);
			return temp;
		}
		else if ("grpSp".equals(elementName)) {
			CT_GroupShape temp = new CT_GroupShape();
			shapeList.add(temp);
			return temp;
		}
		else if ("graphicFrame".equals(elementName)) {
			CT_GraphicalObjectFrame temp = new CT_GraphicalObjectFrame();
			shapeList.add(temp);
			return temp;
		}

		else if ("cxnSp".equals(elementName)) {
			CT_Connector temp = new CT_Connector();
			shapeList.add(temp);
			return temp;
		}
		else if ("pic".equals(elementName)) {
			CT_Picture temp = new CT_Picture();
			shapeList.add(temp);
			return temp;
		}
		else if ("extLst".equals(elementName)) {
			extLst = new CT_ExtensionListModify();
			return extLst;
		}
		else if ("AlternateContent".equals(elementName)) {
			CT_AlternateContent temp = new CT_AlternateContent();
			alternateContents.add(temp);
			return temp;
		}
		throw new RuntimeException("Element 'CT_GroupShape' sholdn't have child element '" + elementName + "'!");
	}

}
