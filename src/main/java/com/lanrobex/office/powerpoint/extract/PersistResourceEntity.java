/*
 * Holds one already-parsed record for a resource path, with its persist type and offset;
 * getResource returns the record as stored, with no lazy loading.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.parser.PersistType;

public class PersistResourceEntity<T extends Record> extends ResourceEntity<T> {
	private static final long serialVersionUID = 1057246664952964503L;

	private T m_entity;

	private PersistType m_type;

	private int m_offset;

	public PersistResourceEntity(ResourcePath path) {
		super(path);
	}

	@Override
	public T getResource() {
		// Null until setEntity is called.
		return m_entity;
	}

	public void setEntity(T entity) {
		m_entity = entity;
	}

	public PersistType getType() {
		return m_type;
	}

	public void setType(PersistType type) {
		this.m_type = type;
	}

	public int getOffset() {
		return m_offset;
	}

	public void setOffset(int offset) {
		this.m_offset = offset;
	}
}
