/*
 * Holds the non-visual properties of an ink content part: an isComment flag taken from the
 * attributes, and two optional children, a cpLocks locking record and an extension list. Each
 * child is created fresh, stored in its field and returned for the caller to fill; any other child
 * throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_OfficeArtExtensionList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* Non-visual properties for an ink content part.
* 
* 
* Part of complex type.
*/
public class CT_NonVisualInkContentPartProperties extends ElementRecord
{
	/**
	 * Defaults to true, so an absent attribute leaves it true, and only a value other than "true"
	 * (in any case) or "1" turns it off.
	 */
	public boolean isComment = true; 
	public CT_ContentPartLocking cpLocks; 
	public CT_OfficeArtExtensionList extLst; 

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val;

				val = attrs.getValue("", "isComment");
		if (val != null)
			isComment = Boolean.parseBoolean(val) || "1".equals(val);

			}

	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String lName) {
				if ("cpLocks".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			cpLocks = new CT_ContentPartLocking();
			return cpLocks;
		}
		else if ("extLst".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
			throw new RuntimeException("Element 'CT_NonVisualInkContentPartProperties' sholdn't have child element '" + lName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String lName) {
		return getHandlerWithSetMember(null,lName);
	}
}
