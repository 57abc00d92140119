/*
 * Span style holding span properties and the id of a linked style, both of which are carried over
 * when the style is copied.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.impl.DocumentMapper;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public class SpanStyle extends Style {
	
	private static final long serialVersionUID = 836442031041706837L;
	
	private ElementProperties _spanProps;
	/**
	 * -1 means no linked style.
	 */
	int _linkStyleID = -1;
	
	public int getLinkID() {
		return this._linkStyleID;
	}
	
	public ElementProperties getSpanProps() {
		return this._spanProps;
	}
	
	@Override
	public void initCopy(DocumentMapper mapper) {
		// Style remaps the base id first. A set link id is then replaced by the id
		// mapper.copyStyle returns, and the span properties are handed to the mapper.
		super.initCopy(mapper);
		
		int linkID = getLinkID();
		if (linkID!= -1)
			setLinkID(mapper.copyStyle(linkID));
		
		mapper.initProperties(_spanProps);
	}

	public void setLinkID(int linkID) {
		this._linkStyleID = linkID;
	}
	
	public void setSpanProps(ElementProperties spanProps) {
		this._spanProps = spanProps;
	}
	
	@Override
	public int getType() {
		
		return SPAN_STYLE;
	}
}
