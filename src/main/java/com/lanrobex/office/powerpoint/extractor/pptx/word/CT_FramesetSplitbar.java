/*
 * Holds the split-bar settings of a frameset as child records: a width, a color and two on/off
 * flags. Each is created on demand and returned to the caller, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FramesetSplitbar extends ElementRecord {

	public CT_TwipsMeasure w2;
	
	public CT_Color color;
	
	public CT_OnOff noBorder;
	
	public CT_OnOff flatBorders;

	@Override
	public ElementRecord getHandlerWithSetMember(String ns) {
		// The child element named 'w' is stored in the field w2; a repeated child overwrites the
		// earlier record.
		if ("w".equals(ns)) {
			w2 = new CT_TwipsMeasure();
			return w2;
		}
		if ("color".equals(ns)) {
			color = new CT_Color();
			return color;
		}
		if ("noBorder".equals(ns)) {
			noBorder = new CT_OnOff();
			return noBorder;
		}
		if ("flatBorders".equals(ns)) {
			flatBorders = new CT_OnOff();
			return flatBorders;
		}
		throw new RuntimeException("Element 'CT_FramesetSplitbar' sholdn't have child element '" + ns + "'!");
	}
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}


}
