/*
 * Models an ink shape carrying an InkType. The Builder keeps the ink until build, then sets it on
 * the shape that Shape.Builder.build creates through createShape.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extractor.pptx.ink.InkType;
import com.lanrobex.office.powerpoint.util.Key;

public class InkShape extends Shape {
	
	protected InkType ink;
	
	protected InkShape(PPTContext context, Key ID, String name) {
		super(context, ID, name);
	}
	
	public InkType getInk() {
		return ink;
	}

	public static class Builder extends Shape.Builder<InkShape> {
		private InkType ink;

		public Builder(Key k, String type) {
			super(k, type);
		}
		
		public Builder setInk(InkType ink) {
			this.ink = ink;
			return this;
		}

		@Override
		public InkShape build(PPTContext context) {
			// super.build calls this builder's createShape, so the shape here is a new InkShape.
			// The ink is set afterwards and stays null if setInk was never called.
			InkShape s = super.build(context);
			s.ink = ink;
			return s;
		}

		@Override
		protected InkShape createShape(PPTContext context, Key ID, String name) {
			return new InkShape(context, ID, name);
		}
	}

}
