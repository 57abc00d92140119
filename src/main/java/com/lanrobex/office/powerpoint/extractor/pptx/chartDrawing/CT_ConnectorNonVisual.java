/*
 * Collects the two non-visual property children of a connector. Each recognised name creates a
 * fresh record, stores it in the matching field and returns it; a repeat replaces the earlier
 * record, and any other name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualConnectorProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ConnectorNonVisual extends ElementRecord
{

	public CT_NonVisualDrawingProps cNvPr;
	public CT_NonVisualConnectorProperties cNvCxnSpPr;
	
	/**
	 * The element carries no attributes of its own, so nothing is read.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if("cNvPr".equals(name))
		{
			cNvPr = new CT_NonVisualDrawingProps();
			return cNvPr;
		}
		else if("cNvCxnSpPr".equals(name))
		{
			cNvCxnSpPr = new CT_NonVisualConnectorProperties();
			return cNvCxnSpPr;
		}
		else
			throw new RuntimeException("Element 'CT_ConnectorNonVisual' sholdn't have child element '"+name+"'!");
	}

}
