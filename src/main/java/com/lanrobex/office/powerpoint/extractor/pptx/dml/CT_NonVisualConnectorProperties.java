/*
 * Records the children of a connector's non-visual properties: a locking record, start and end
 * connection records and an extension list, each created when its element is met and returned for
 * the caller to populate. Attributes are ignored, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NonVisualConnectorProperties
	extends ElementRecord
{
	public CT_ConnectorLocking cxnSpLocks;

	public CT_Connection stCxn;

	public CT_Connection endCxn;

	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if ("cxnSpLocks".equals(localName))
		{
			cxnSpLocks = new CT_ConnectorLocking();
			return cxnSpLocks;
		}
		else if ("stCxn".equals(localName))
		{
			// stCxn and endCxn share one record type and are told apart only by element name.
			stCxn = new CT_Connection();
			return stCxn;
		}
		else if ("endCxn".equals(localName))
		{
			endCxn = new CT_Connection();
			return endCxn;
		}
		else if ("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
		{
			throw new RuntimeException("Element 'CT_NonVisualConnectorProperties' sholdn't have child element '" + localName
					+ "'!");
		}
	}
}
