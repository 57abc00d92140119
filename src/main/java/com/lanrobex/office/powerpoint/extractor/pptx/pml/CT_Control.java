/*
 * Holds one embedded control: shape id, optional name, icon flag, relationship id and image size,
 * plus an optional extension list.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Control extends ElementRecord {

	public String spid;
	public String name;
	public boolean showAsIcon = false;
	/**
	 * imgW and imgH stay 0 when their attributes are absent.
	 */
	public int imgW;
	public int imgH;
	public String id;
	public CT_ExtensionList extLst;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// spid is required. A missing one makes the String constructor throw NullPointerException
		// before any other attribute is read.
		spid = new String(attrs.getValue("spid"));
		String value = attrs.getValue("name");
		if (value != null) {
			name = new String(value);
		}
		value = attrs.getValue("showAsIcon");
		if (value != null) {
			showAsIcon = Boolean.parseBoolean(value) || "1".equals(value);
		}
		// The id is looked up by namespace URI and local name, so it matches whatever prefix the
		// document binds to that relationships namespace.
		value = attrs
				.getValue(
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"id");
		if (value != null) {
			id = new String(value);
		}
		// Integer.parseInt throws NumberFormatException on non-integer text such as "12.5" and on
		// values beyond the int range.
		value = attrs.getValue("imgW");
		if (value != null) {
			imgW = Integer.parseInt(value);
		}
		value = attrs.getValue("imgH");
		if (value != null) {
			imgH = Integer.parseInt(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("extLst".equals(localName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_Control' sholdn't have child element '"
							+ localName + "'!");
		}
	}

}
