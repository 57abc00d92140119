/*
 * Reads the preferRelativeResize flag of a picture's non-visual properties and creates records for
 * its picture-locking and extension-list children. The flag starts true, so only an explicit
 * attribute can clear it.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NonVisualPictureProperties
	extends ElementRecord
{
	public boolean preferRelativeResize;

	public CT_PictureLocking picLocks;

	public CT_OfficeArtExtensionList extLst;

	public CT_NonVisualPictureProperties()
	{
		preferRelativeResize = true;
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
		String str_preferRelativeResize = attrs.getValue("preferRelativeResize");
		if (str_preferRelativeResize != null)
		{
			// For example "0" or "false" gives false, while "1" or "TRUE" gives true; an absent
			// attribute leaves the constructor's true in place.
			preferRelativeResize = Boolean.parseBoolean(str_preferRelativeResize) || "1".equals(str_preferRelativeResize);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if ("picLocks".equals(localName))
		{
			picLocks = new CT_PictureLocking();
			return picLocks;
		}
		else if ("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
		{
			throw new RuntimeException("Element 'CT_NonVisualPictureProperties' sholdn't have child element '" + localName + "'!");
		}
	}
}
