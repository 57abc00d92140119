/*
 * Holds a group shape's non-visual drawing properties: a group-locking record and an extension
 * list, each created and returned when its child element arrives, with attributes ignored and
 * unknown children rejected by exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NonVisualGroupDrawingShapeProps
	extends ElementRecord
{
	public CT_GroupLocking grpSpLocks;

	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if ("grpSpLocks".equals(localName))
		{
			// Left null when the group has no grpSpLocks child.
			grpSpLocks = new CT_GroupLocking();
			return grpSpLocks;
		}
		else if ("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
		{
			throw new RuntimeException("Element 'CT_NonVisualGroupDrawingShapeProps' sholdn't have child element '" + localName
					+ "'!");
		}
	}
}
