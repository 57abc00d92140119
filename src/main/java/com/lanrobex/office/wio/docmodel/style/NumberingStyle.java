/*
 * Numbering style that holds a paragraph property set, reads a base list id from it, and carries
 * that set through document copies after Style remaps the base id.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.impl.DocumentMapper;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public class NumberingStyle extends Style {
	
	private static final long serialVersionUID = 5842206735772806434L;
	
	private ElementProperties _paragraphProps;

	public int getBaseListId() {
		// Reads property 209 of the paragraph set with -1 passed as the fallback, and gives -1
		// when no set is attached.
		return this._paragraphProps != null ? this._paragraphProps.getIntProperty(209, -1) : -1;
	}
	
	public ElementProperties getParagraphProps() {
		return this._paragraphProps;
	}
	
	@Override
	public void initCopy(DocumentMapper mapper) {
		super.initCopy(mapper);
		
		mapper.initProperties(_paragraphProps);
	}

	public void setParagraphProps(ElementProperties paragraphProps) {
		this._paragraphProps = paragraphProps;
	}

	@Override
	public int getType() {

		return NUMBERING_STYLE;
	}
}
