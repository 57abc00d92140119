package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.22 CT_GvmlGroupShape (Grouped Shapes)
 * 
 * This element specifies the group that allows shapes, connectors, pictures, and graphic frames to
 * exist together as a single shape representation. It also exists to specify the transform for the
 * group which is applied to all child objects within the group. The following types may be present
 * within a group: Group Shape: This also may be another group of objects which allows for
 * recursive definition of grouped objects. Shape Identifies a single shape within a group.
 * Connection Shape Identifies a single connector within a group. Picture Identifies a single
 * image within a group. Graphic Frame Identifies a single graphic frame within a group.
 * 
 * @see A.3.2.22 CT_GvmlGroupShape (Grouped Shapes)
 * 
 */
public class CT_GvmlGroupShape extends ElementRecord {

	/**
	 * Single-valued children are replaced on repeat, while the list fields below keep every
	 * occurrence in document order.
	 */
	public CT_GvmlGroupShapeNonVisual nvGrpSpPr;

	public CT_GroupShapeProperties grpSpPr;

	/**
	 * Each shape kind goes in its own list, so the relative order between different kinds, such as
	 * a shape before a picture, is lost.
	 */
	public List<CT_GvmlTextShape> txSp = new ArrayList<CT_GvmlTextShape>();

	public List<CT_GvmlShape> sp = new ArrayList<CT_GvmlShape>();

	public List<CT_GvmlConnector> cxnSp = new ArrayList<CT_GvmlConnector>();

	public List<CT_GvmlPicture> pic = new ArrayList<CT_GvmlPicture>();

	public List<CT_GvmlGraphicalObjectFrame> graphicFrame = new ArrayList<CT_GvmlGraphicalObjectFrame>();

	public List<CT_GvmlGroupShape> grpSp = new ArrayList<CT_GvmlGroupShape>();

	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("nvGrpSpPr".equals(qName)) {
			nvGrpSpPr = new CT_GvmlGroupShapeNonVisual();
			return nvGrpSpPr;
		} else if ("grpSpPr".equals(qName)) {
			grpSpPr = new CT_GroupShapeProperties();
			return grpSpPr;
		} else if ("txSp".equals(qName)) {
			CT_GvmlTextShape sp = new CT_GvmlTextShape();
			txSp.add(sp);
			return sp;
		} else if ("sp".equals(qName)) {
			CT_GvmlShape shape = new CT_GvmlShape();
			sp.add(shape);
			return shape;
		} else if ("cxnSp".equals(qName)) {
			CT_GvmlConnector cxnShape = new CT_GvmlConnector();
			cxnSp.add(cxnShape);
			return cxnShape;
		} else if ("pic".equals(qName)) {
			CT_GvmlPicture picture = new CT_GvmlPicture();
			pic.add(picture);
			return picture;
		} else if ("graphicFrame".equals(qName)) {
			CT_GvmlGraphicalObjectFrame frame = new CT_GvmlGraphicalObjectFrame();
			graphicFrame.add(frame);
			return frame;
		} else if ("grpSp".equals(qName)) {
			// Nested groups reuse this class, so groups can nest to any depth the XML gives.
			CT_GvmlGroupShape sp = new CT_GvmlGroupShape();
			grpSp.add(sp);
			return sp;
		} else if ("extLst".equals(qName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}

		// A child of any other name aborts parsing of the group with an unchecked exception.
		throw new RuntimeException("Element 'CT_GvmlGroupShape' sholdn't have child element '"
				+ qName + "'!");

	}
}
