/*
 * Holds the table markers recorded at one text position: the cell, row and table properties that
 * end there, and the nesting level of a table that begins there. A non-null property field marks
 * the end of that element at this position. A positive _beginElementLevel marks a table start.
 * clone copies both levels and clones each non-null property object rather than sharing it.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;

import java.io.Serializable;

import com.google.common.base.Preconditions;

import javax.annotation.Nullable;

public class TablePropertiesHolder implements  Serializable, Cloneable{
	private static final long serialVersionUID = -3444512853962857304L;

	public int _beginElementLevel; // Level of the nested table that has a begin property in this position.
	/**
	 * Nesting level of the table that an end marker at this position belongs to. The loader sets
	 * it when it creates a holder for an end marker.
	 */
	public int _tableLevel;
	public ElementProperties _cellProperties;
	public ElementProperties _rowProperties;
	public ElementProperties _tableProperties;

	public TablePropertiesHolder() {
		_beginElementLevel = 0;
		_tableLevel = 0;
		_cellProperties = null;
		_rowProperties = null;
		_tableProperties = null;
	}
	
	@Override
	protected TablePropertiesHolder clone() {
		TablePropertiesHolder clone = new TablePropertiesHolder();
		clone._beginElementLevel = _beginElementLevel;
		clone._tableLevel = _tableLevel;
		if(_cellProperties != null)
			clone._cellProperties = _cellProperties.clone();
		if(_rowProperties != null)
			clone._rowProperties = _rowProperties.clone();
		if(_tableProperties != null)
			clone._tableProperties = _tableProperties.clone();
		return clone;
	}
	
	// Level of the table that this belongs to.
	public int getBeginElementLevel() {
		// Valid only where no table ends at this position, otherwise the state check throws. A
		// table starting here gives its begin level; otherwise the enclosing table level is used,
		// so begin level 0 with table level 2 returns 2.
		Preconditions.checkState(_tableProperties == null);
		return _beginElementLevel <= 0 ? _tableLevel : _beginElementLevel;
	}

	/**
	 * Throws for any type other than the three table element types. A null result means no element
	 * of that type ends here.
	 */
	@Nullable public ElementProperties getProperties(ElementPropertiesType type) {
		if (type == ElementPropertiesType.cellProperties) {
			return _cellProperties;
		} else if (type == ElementPropertiesType.tableRowProperties) {
			return _rowProperties;
		} else if (type == ElementPropertiesType.tableProperties) {
			return _tableProperties;
		} else {
			throw new IllegalArgumentException("Not a table element.");
		}
	}

	public final boolean isElementBegin(ElementPropertiesType type) {
		if (type == ElementPropertiesType.cellProperties) {
			// A cell counts as beginning here unless a table ends at this position.
			return _tableProperties == null;
		} else if (type == ElementPropertiesType.tableRowProperties) {
			// A row begins where a table starts, or where a row ends without the table ending too.
			return _beginElementLevel > 0
					|| _rowProperties != null && _tableProperties == null;
		} else if (type == ElementPropertiesType.tableProperties) {
			return _beginElementLevel > 0;
		} else {
			throw new IllegalStateException("Not a table element.");
		}
	}

	/**
	 * Any non-null properties object, including EmptyProperties, marks an end, so end markers with
	 * no real properties still count.
	 */
	public final boolean isElementEnd(ElementPropertiesType type) {
		if (type == ElementPropertiesType.cellProperties) {
			return _cellProperties != null;
		} else if (type == ElementPropertiesType.tableRowProperties) {
			return _rowProperties != null;
		} else if (type == ElementPropertiesType.tableProperties) {
			return _tableProperties != null;
		} else {
			throw new IllegalArgumentException("Not a table element.");
		}
	}

	public void setBeginLevel(int level) {
		_beginElementLevel = level;
	}
}
