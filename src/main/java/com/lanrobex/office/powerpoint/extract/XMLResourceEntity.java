/*
 * Wraps a parse handler for an XML part, returns the handler's root element as the resource and
 * records the part's XML type.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseHandler;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.XMLType;

public class XMLResourceEntity extends ResourceEntity<ElementRecord> {

	private static final long serialVersionUID = 3862058115356296124L;

	private BaseHandler entity;

	private XMLType type;

	public XMLResourceEntity(ResourcePath path) {
		super(path);
	}

	@Override
	public ElementRecord getResource() {
		// The root is asked of whatever handler setEntity last stored, on each call.
		return entity.getRoot();
	}

	public void setEntity(BaseHandler entity) {
		this.entity = entity;
	}

	public XMLType getType() {
		return type;
	}

	public void setType(XMLType type) {
		this.type = type;
	}

}
