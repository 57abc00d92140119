/*
 * Contract for a slide shape: its key and name, placeholder details and transform, plus paired
 * hide/show and lock/unlock operations whose current state is read back through the matching is or
 * can query, so a change made through one call is observed through its query.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.component.TransformComponent;
import com.lanrobex.office.powerpoint.properties.getter.PlaceHolderPropertiesGetter;
import com.lanrobex.office.powerpoint.util.Key;

/**
 * Interface for shapes.
 */
public interface IShape {
	Key getID();

	String getName();

	boolean isPlaceHolder();

	boolean isHidden();

	void hide();

	void show();

	PlaceHolderPropertiesGetter getPlaceHolderInfo();

	TransformComponent getTransformProperties();

	boolean isLockAspectRatio();

	void lockAspectRatio();

	void unlockAspectRatio();

	boolean isMoveable();

	void lockPosition();

	void unlockPosition();

	boolean isResizable();

	void lockSize();

	void unlockSize();

	boolean isSelectable();

	void lockSelection();

	void unlockSelection();

	boolean canGroup();

	void lockGroup();

	void unlockGroup();
}
