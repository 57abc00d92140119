/*
 * Wraps the one vector child of a variant-list property in a CT_Vector; CT_Properties uses it for
 * HeadingPairs and HLinks. Other children throw, a second vector replaces the first, and
 * attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.prop;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.propv.CT_Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_VectorVariant  extends ElementRecord {
	public CT_Vector vector;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ( "vector".equals ( name )) {
			vector = new CT_Vector();
			return vector;
		}
		else throw new RuntimeException ( "Element 'CT_VectorVariant' sholdn't have child element '" + name + "'!" );
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException {
		
	}
}
