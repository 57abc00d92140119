/*
 * Describes a picture fill: the image reference, an optional source crop rectangle, tiling and
 * stretching info, and dpi and rotate-with-shape values read from attributes. Each child is
 * created and stored when its name is reported.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BlipFillProperties extends ElementRecord {

	public CT_Blip blip;
	public CT_RelativeRect srcRect;
	public CT_TileInfoProperties tile;
	public CT_StretchInfoProperties stretch;
	/**
	 * dpi stays 0 and rotWithShape stays false when their attributes are absent.
	 */
	public long dpi;
	public boolean rotWithShape;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = attributes.getValue("dpi");
		if (temp!=null) {
			dpi = Long.parseLong(temp);
		}
		temp = attributes.getValue("rotWithShape");
		if (temp!=null) {
			// parseBoolean accepts true in any letter case and the extra check accepts 1; false, 0
			// or any other text gives false.
			rotWithShape = Boolean.parseBoolean(temp) || "1".equals(temp);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("blip".equals(name)) {
			blip = new CT_Blip();
			return blip;
		} else if ("srcRect".equals(name)) {
			srcRect = new CT_RelativeRect();
			return srcRect;
		} else if ("tile".equals(name)) {
			tile = new CT_TileInfoProperties();
			return tile;
		} else if ("stretch".equals(name)) {
			stretch = new CT_StretchInfoProperties();
			return stretch;
		}
		throw new RuntimeException("Element 'CT_BlipFillProperties' " +
				"sholdn't have child element '"+name+"'!");
	}

}
