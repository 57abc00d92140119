/*
 * Builds a LockProperty from a possibly null CT_Lock, turning each lock attribute string into a
 * BooleanProperty or leaving it null.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.wio.docmodel.geometry.ILockPropertyFactory;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;

/**
 * Maps the attributes of a VML o:lock element onto a LockProperty; an attribute that is absent
 * leaves its lock unset.
 */
public class LockPropertyFactory implements ILockPropertyFactory {
	/**
	 * May be null; getLockProperty then returns null instead of a property with no locks set.
	 */
	CT_Lock ctLock;

	public LockPropertyFactory(CT_Lock ctLock) {
		this.ctLock = ctLock;
	}

	@Override
	public LockProperty getLockProperty() {
		if (ctLock == null) {
			return null;
		}
		// Each of the eleven attributes goes through lock(), so an attribute missing from the
		// element reaches the builder as null.
		LockProperty.Builder builder = new LockProperty.Builder();
		builder.setLockPosition(lock(ctLock.position));
		builder.setLockSelection(lock(ctLock.selection));
		builder.setLockGrouping(lock(ctLock.grouping));
		builder.setLockUnGrouping(lock(ctLock.ungrouping));
		builder.setLockRotation(lock(ctLock.rotation));
		builder.setLockCropping(lock(ctLock.cropping));
		builder.setLockVerticies(lock(ctLock.verticies));
		builder.setLockAdjustHandles(lock(ctLock.adjusthandles));
		builder.setLockText(lock(ctLock.text));
		builder.setLockAspectRatio(lock(ctLock.aspectratio));
		builder.setLockShapeType(lock(ctLock.shapetype));
		return builder.build();
	}

	/**
	 * A null attribute stays null, so the lock is left unset rather than false; any other value is
	 * parsed by DocxShapeUtils.getBoolean.
	 */
	private static BooleanProperty lock(String value) {
		return value == null ? null : BooleanProperty.create(DocxShapeUtils.getBoolean(value));
	}
}
