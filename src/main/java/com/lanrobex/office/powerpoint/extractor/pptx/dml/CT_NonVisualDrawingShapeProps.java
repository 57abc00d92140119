/*
 * Reads the txBox flag of a shape's non-visual drawing properties and builds records for its
 * shape-locking and extension-list children, throwing on any other child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NonVisualDrawingShapeProps
	extends ElementRecord
{
	public boolean txBox = false;

	public CT_ShapeLocking spLocks;

	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
		String str_txBox = attrs.getValue("txBox");
		if (str_txBox != null)
		{
			// Only "true" (any case) or "1" turn txBox on; when the attribute is absent the field
			// keeps its initializer value of false.
			txBox = Boolean.parseBoolean(str_txBox) || "1".equals(str_txBox);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if ("spLocks".equals(localName))
		{
			spLocks = new CT_ShapeLocking();
			return spLocks;
		}
		else if ("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
		{
			throw new RuntimeException("Element 'CT_NonVisualDrawingShapeProps' sholdn't have child element '" + localName + "'!");
		}
	}
}
