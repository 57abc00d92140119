/*
 * Carries a shape's inner text margins and the indexed document that holds its text. Because the
 * constructor is protected, code outside the package that does not subclass this type builds
 * instances through the nested Builder. The Builder starts from margin defaults matching the field
 * initializers and copies all five values into the new instance.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.impl.IndexedTextDocument;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

public class ShapeTextProperty extends Property {

	private static final long serialVersionUID = -8067128906083384165L;
	/**
	 * These initial values are overwritten in every Builder.build(), so for built instances the
	 * Builder's own defaults are the ones that take effect.
	 */
	private WidthProperty topMargin = WidthProperty.create(2, 72L);
	private WidthProperty bottomMargin = WidthProperty.create(2, 72L);
	private WidthProperty leftMargin = WidthProperty.create(2, 144L);
	private WidthProperty rightMargin = WidthProperty.create(2, 144L);
	private IndexedTextDocument txbxContent;

	protected ShapeTextProperty(){}

	public WidthProperty getTopMargin() {
		return topMargin;
	}

	public WidthProperty getBottomMargin() {
		return bottomMargin;
	}

	public WidthProperty getLeftMargin() {
		return leftMargin;
	}

	public WidthProperty getRightMargin() {
		return rightMargin;
	}

	public IndexedTextDocument getTxbxContent() {
		return txbxContent;
	}

	/**
	 * Returns this instance rather than a copy, so a "clone" shares its margins and content with
	 * the source.
	 */
	@Override
	public ShapeTextProperty clone() throws CloneNotSupportedException {
		return this;
	}

	/**
	 * Returns false for every argument, including this same instance.
	 */
	@Override
	public boolean equals(Property property) {
		return false;
	}
	
	@Override
	public String toString() {
		return "ShapeTextProperty";
	}

	public static class Builder {

		private WidthProperty topMargin = WidthProperty
				.create(2, 72L);
		private WidthProperty bottomMargin = WidthProperty.create(2, 72L);
		private WidthProperty leftMargin = WidthProperty.create(2, 144L);
		private WidthProperty rightMargin = WidthProperty.create(2, 144L);
		private IndexedTextDocument txbxContent;

		private ShapeTextProperty createShapeTextProperty() {
			return new ShapeTextProperty();
		}

		public Builder setTopMargin(WidthProperty topMargin) {
			this.topMargin = topMargin;
			return this;
		}

		public Builder setBottomMargin(WidthProperty bottomMargin) {
			this.bottomMargin = bottomMargin;
			return this;
		}

		public Builder setLeftMargin(WidthProperty leftMargin) {
			this.leftMargin = leftMargin;
			return this;
		}

		public Builder setRightMargin(WidthProperty rightMargin) {
			this.rightMargin = rightMargin;
			return this;
		}

		public Builder setTxbxContent(IndexedTextDocument txbxContent) {
			this.txbxContent = txbxContent;
			return this;
		}

		/**
		 * Copies all five fields by reference, including a null txbxContent when none was set.
		 */
		public ShapeTextProperty build() {
			ShapeTextProperty shapeTextProperty = this
					.createShapeTextProperty();
			shapeTextProperty.topMargin = this.topMargin;
			shapeTextProperty.bottomMargin = this.bottomMargin;
			shapeTextProperty.leftMargin = this.leftMargin;
			shapeTextProperty.rightMargin = this.rightMargin;
			shapeTextProperty.txbxContent = this.txbxContent;
			return shapeTextProperty;
		}
	}
}
