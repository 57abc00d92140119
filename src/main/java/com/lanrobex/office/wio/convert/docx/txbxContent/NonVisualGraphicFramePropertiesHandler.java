/*
 * Builds a CT_NonVisualGraphicFrameProperties for the cNvGraphicFramePr element. It recognises a
 * graphicFrameLocks child and delegates it to a GraphicalObjectFrameLockingHandler, which reports
 * back through addGraphicFrameLocks; the result is appended to the properties object. When the
 * element ends, OnTagEnd hands the object to the consumer, so it carries every lock parsed inside.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GraphicalObjectFrameLocking;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <xsd:complexType name="CT_NonVisualGraphicFrameProperties">
 * 	<xsd:sequence>
 * 		<xsd:element name="graphicFrameLocks" type="CT_GraphicalObjectFrameLocking" minOccurs="0"/>
 * 	</xsd:sequence>
 * </xsd:complexType> 
 */
public class NonVisualGraphicFramePropertiesHandler extends
		OOXMLFixedTagWithChildrenHandler implements GraphicalObjectFrameLockingHandler.IGraphicalObjectFrameLockingConsumer {

	private INonVisualGraphicFramePropertiesConsumer parentConsumer;
	private CT_NonVisualGraphicFrameProperties cNvGraphicFramePr;
	
	public interface INonVisualGraphicFramePropertiesConsumer {
		void addCNvGraphicFramePr(CT_NonVisualGraphicFrameProperties cNvGraphicFramePr);
	}
	
	public NonVisualGraphicFramePropertiesHandler(INonVisualGraphicFramePropertiesConsumer consumer){
		super(-1001, "cNvGraphicFramePr");
		parentConsumer = consumer;
		cNvGraphicFramePr = new CT_NonVisualGraphicFrameProperties();
		cNvGraphicFramePr.setTagName("cNvGraphicFramePr");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addCNvGraphicFramePr(cNvGraphicFramePr);
	}
	
	@Override
	public void StartParsingTag(String localName, Attributes attr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attr, parser);
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String localName, Attributes atrr) throws SAXException {
		// The child's name is stripped against the namespace with id -1000 before comparison, so
		// only a graphicFrameLocks tag under that namespace matches; any other child goes to the
		// unknown-tag path.
		String lTag = StripTagName(localName, parser.GetNameSpaceByID(-1000));
		GraphicalObjectFrameLockingHandler frameLock = null;
		if("graphicFrameLocks".equals(lTag)){
			frameLock = new GraphicalObjectFrameLockingHandler(this);
			// The unstripped name is what the pushed handler receives, and this handler is passed
			// in as its consumer.
			StartAndPushHandler(frameLock, parser, localName, atrr);
		}else{
			parser.StartUnknownTag();
		}
	}

	@Override
	public void  addGraphicFrameLocks(CT_GraphicalObjectFrameLocking graphicFrameLocks){
		// Each lock reported is appended in arrival order, so repeated graphicFrameLocks children
		// would each add one member.
		cNvGraphicFramePr.appendMember(graphicFrameLocks);
	}
}
