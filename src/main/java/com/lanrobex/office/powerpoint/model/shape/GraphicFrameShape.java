/*
 * Base for shapes held in a graphic frame, adding a drilldown lock flag to Shape. The generic
 * Builder keeps the flag until build, then sets it on the shape returned by Shape.Builder.build.
 * Subclass builders call this build through super.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.util.Key;

public abstract class GraphicFrameShape extends Shape {

	private boolean lockDrilldown;

	public GraphicFrameShape(PPTContext context, Key ID, String name) {
		super(context, ID, name);
	}

	public boolean isLockDrilldown() {
		return lockDrilldown;
	}

	public void lockDrilldown() {
		lockDrilldown = true;
	}

	public void unlockDrilldown() {
		lockDrilldown = false;
	}

	public static abstract class Builder<T extends GraphicFrameShape> extends Shape.Builder<T> {

		/**
		 * Drilldown stays unlocked unless noDrilldown(true) is called before build.
		 */
		private boolean lockDrilldown = false;

		public Builder(Key k, String clientType) {
			super(k, clientType);
		}

		public Builder<T> noDrilldown(boolean flag) {
			lockDrilldown = flag;
			return this;
		}

		@SuppressWarnings("unchecked")
		@Override
		public T build(PPTContext context) {
			// The shape comes from Shape.Builder.build. The flag is applied afterwards, so the
			// builder's value always wins.
			GraphicFrameShape shape = super.build(context);
			shape.lockDrilldown = lockDrilldown;
			return (T) shape;
		}

	}

}
