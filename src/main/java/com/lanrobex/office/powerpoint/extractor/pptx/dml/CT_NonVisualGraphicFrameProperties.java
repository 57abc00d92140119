/*
 * Holds the two optional children of a graphic frame's non-visual properties, a frame-locking
 * record and an extension list, creating each when its element is reached; attributes are ignored
 * and any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NonVisualGraphicFrameProperties
	extends ElementRecord
{
	public CT_GraphicalObjectFrameLocking graphicFrameLocks;

	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if ("graphicFrameLocks".equals(localName))
		{
			// A repeated graphicFrameLocks element replaces the earlier record.
			graphicFrameLocks = new CT_GraphicalObjectFrameLocking();
			return graphicFrameLocks;
		}
		else if ("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
		{
			throw new RuntimeException("Element 'CT_NonVisualGraphicFrameProperties' sholdn't have child element '" + localName
					+ "'!");
		}
	}
}
