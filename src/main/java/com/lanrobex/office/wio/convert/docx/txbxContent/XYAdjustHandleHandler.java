/*
 * Builds a CT_XYAdjustHandle from an ahXY element. Its six attributes are copied as plain strings
 * at tag start. A pos child is parsed by a pushed AdjPoint2DHandler and appended through
 * addAdjPoint2D. At tag end the object is handed to the parent consumer. Unlike the wrap handlers,
 * it uses namespace id -1000 both when registering its tag and when stripping child prefixes.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AdjPoint2D;
import com.lanrobex.office.opc.dml.CT_XYAdjustHandle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XYAdjustHandleHandler extends OOXMLFixedTagWithChildrenHandler implements AdjPoint2DHandler.IAdjPoint2DConsumer{

	private CT_XYAdjustHandle ahXY;
	private IXYAdjustHandleConsumer parentConsumer;
	
	public XYAdjustHandleHandler(IXYAdjustHandleConsumer parentConsumer) {
		// This id must match the one passed to GetNameSpaceByID in handleStartElement.
		super(-1000, "ahXY");
		this.parentConsumer = parentConsumer;
		this.ahXY = new CT_XYAdjustHandle();
		this.ahXY.setTagName("ahXY");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Called after super.OnTagEnd, so the parent receives the handle with its pos point
		// already appended.
		this.parentConsumer.addXYAdjustHandle(ahXY);
	} 

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// All six values are kept as strings with no parsing, so unlike the dist fields of the
		// wrap handlers, no number format error can arise here. Absent attributes leave their
		// fields as constructed.
		String temp = attributes.getValue("gdRefX");
		if(temp != null)
			ahXY.gdRefX = temp;
		temp  = attributes.getValue("minX");
		if(temp != null)
			ahXY.minX = temp;
		temp = attributes.getValue("maxX");
		if(temp != null)
			ahXY.maxX = temp;
		temp = attributes.getValue("gdRefY");
		if(temp != null)
			ahXY.gdRefY = temp;
		temp = attributes.getValue("minY");
		if(temp != null)
			ahXY.minY = temp;
		temp = attributes.getValue("maxY");
		if(temp != null)
			ahXY.maxY = temp;
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String fullTagName,Attributes atts) throws SAXException{
		String tagName = StripTagName(fullTagName, parser.GetNameSpaceByID(-1000));
		if("pos".equals(tagName)){
			// The tag name pos is passed to the child handler, and the point it builds comes back
			// through addAdjPoint2D.
			StartAndPushHandler(new AdjPoint2DHandler(this, "pos"), parser, fullTagName, atts);
		}else{
			// Children other than pos go to StartUnknownTag.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addAdjPoint2D(CT_AdjPoint2D adjPoint2d) {
		this.ahXY.appendMember(adjPoint2d);
	}

	public interface IXYAdjustHandleConsumer{
		void addXYAdjustHandle(CT_XYAdjustHandle xyAdjustHandle);
	}
}
