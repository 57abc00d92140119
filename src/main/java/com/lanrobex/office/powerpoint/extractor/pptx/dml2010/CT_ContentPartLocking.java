/*
 * Collects ten boolean locking flags from the element's attributes, plus an optional extension
 * list child. Each flag starts false and is overwritten only when its attribute is present. An
 * attribute counts as true when it is "true" in any letter case or exactly "1", so "0", "false" or
 * "yes" all give false. The only accepted child is extLst in the namespace tested below; it
 * becomes a new CT_OfficeArtExtensionList, which is stored in the field and returned so the caller
 * can fill it.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_OfficeArtExtensionList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* Locking properties for a content part.
* 
* 
* Part of complex type.
*/
public class CT_ContentPartLocking extends ElementRecord
{
	public boolean noGrp = false; 
	public boolean noSelect = false; 
	public boolean noRot = false; 
	public boolean noChangeAspect = false; 
	public boolean noMove = false; 
	public boolean noResize = false; 
	public boolean noEditPoints = false; 
	public boolean noAdjustHandles = false; 
	public boolean noChangeArrowheads = false; 
	public boolean noChangeShapeType = false; 
	public CT_OfficeArtExtensionList extLst; 

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val;

				val = attrs.getValue("", "noGrp");
		if (val != null)
			noGrp = Boolean.parseBoolean(val) || "1".equals(val);

				val = attrs.getValue("", "noSelect");
		if (val != null)
			noSelect = Boolean.parseBoolean(val) || "1".equals(val);

				val = attrs.getValue("", "noRot");
		if (val != null)
			noRot = Boolean.parseBoolean(val) || "1".equals(val);

				val = attrs.getValue("", "noChangeAspect");
		if (val != null)
			noChangeAspect = Boolean.parseBoolean(val) || "1".equals(val);

				val = attrs.getValue("", "noMove");
		if (val != null)
			noMove = Boolean.parseBoolean(val) || "1".equals(val);

				val = attrs.getValue("", "noResize");
		if (val != null)
			noResize = Boolean.parseBoolean(val) || "1".equals(val);

				val = attrs.getValue("", "noEditPoints");
		if (val != null)
			noEditPoints = Boolean.parseBoolean(val) || "1".equals(val);

				val = attrs.getValue("", "noAdjustHandles");
		if (val != null)
			noAdjustHandles = Boolean.parseBoolean(val) || "1".equals(val);

				val = attrs.getValue("", "noChangeArrowheads");
		if (val != null)
			noChangeArrowheads = Boolean.parseBoolean(val) || "1".equals(val);

				val = attrs.getValue("", "noChangeShapeType");
		if (val != null)
			noChangeShapeType = Boolean.parseBoolean(val) || "1".equals(val);

			}

	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String lName) {
				// A second extLst child replaces the first record in the field, so only the last
				// one is kept.
				if ("extLst".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
			throw new RuntimeException("Element 'CT_ContentPartLocking' sholdn't have child element '" + lName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String lName) {
		return getHandlerWithSetMember(null,lName);
	}
}
