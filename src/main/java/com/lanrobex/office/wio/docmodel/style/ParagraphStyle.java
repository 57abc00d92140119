/*
 * Paragraph style that adds paragraph properties and the id of a following style on top of the
 * span style. Copying works in order: base id, link id, next id, then properties, with each set id
 * remapped through the mapper.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.impl.DocumentMapper;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public class ParagraphStyle extends SpanStyle {
	
	private static final long serialVersionUID = -8397901372070110579L;
	
	private ElementProperties _paragraphProps;
	/**
	 * -1 means no next style is set, and initCopy then skips remapping it.
	 */
	int _nextID = -1;
	
	
	public int getNextID() {
		return this._nextID;
	}
	
	public ElementProperties getParagraphProps() {
		return this._paragraphProps;
	}
	
	@Override
	public void initCopy(DocumentMapper mapper) {
		super.initCopy(mapper);
		
		int nextID = getNextID();
		if (nextID != -1)
			setNextID(mapper.copyStyle(nextID));
		
		mapper.initProperties(_paragraphProps);
	}

	public void setNextID(int nextID) {
		this._nextID = nextID;
	}
	
	public void setParagraphProps(ElementProperties paragraphProps) {
		
		this._paragraphProps = paragraphProps;
	}

	@Override
	public int getType() {

		return PARAGRAPH_STYLE;
	}
}
