/*
 * The top-level group of a shape tree. It differs from GroupShape only in the shape type it
 * creates and in accepting placeholder shapes as children.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.util.Key;

public class RootShape extends GroupShape {

	protected RootShape(PPTContext context, Key ID, String name) {
		super(context, ID, name);
	}

	public static class Builder extends GroupShape.Builder {

		public Builder(Key k, String name) {
			super(k, name);
		}

		@Override
		protected RootShape createShape(PPTContext context, Key ID, String name) {
			return new RootShape(context, ID, name);
		}

		/**
		 * Overriding the hook with an empty body makes the inherited addChild accept placeholder
		 * children instead of throwing.
		 */
		@Override
		protected void throwIfDisallowChildIsPlaceHolder() {
			//Allow place holder as root's children.
		}
	}

}
