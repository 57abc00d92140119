/*
 * Holds the display settings of one chart data point: its index plus optional property objects,
 * which are set only through the nested Builder. build copies the Builder's fields into a new
 * DataPoint. The boolean and integer getters fall back to defaults when a property was never set,
 * while the fill and line getters return null instead.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;

import javax.annotation.Nullable;

/**
 * The DataPoint contains of all the graphics information on the data, includes 3D.
 *
 */
public class DataPoint {

	private int idx;

	private BooleanProperty invertIfNegative;

	private BooleanProperty bubble3D;

	private IntProperty explosion;

	private FillProperty fillProperty;

	private LineProperties lineProperty;

	public DataPoint(int idx) {
		this.idx = idx;
	}

	public int getIndex() {
		return idx;
	}

	/**
	 * An unset property counts as true, so a point built without setInvertIfNegative reports
	 * inverted negatives.
	 */
	public boolean isInvertIfNegative() {
		if (invertIfNegative != null) {
			return invertIfNegative.getBooleanValue();
		}

		return true;
	}

	/**
	 * Also defaults to true when unset.
	 */
	public boolean isBubble3D() {
		if (bubble3D != null) {
			return bubble3D.getBooleanValue();
		}

		return true;
	}

	/**
	 * Returns 0 when no explosion property was given.
	 */
	public int getExplosion() {
		if (explosion != null) {
			return explosion.getValue();
		}

		return 0;
	}

	@Nullable
	public FillProperty getFillStyle() {
		return fillProperty;
	}

	@Nullable
	public LineProperties getLineStyle() {
		return lineProperty;
	}

	public static class Builder {
		private int idx;

		private BooleanProperty invertIfNegative;

		private BooleanProperty bubble3D;

		private IntProperty explosion;

		private FillProperty fillProperty;

		private LineProperties lineProperty;

		/**
		 * The index is fixed here; the setters only supply the optional properties and can be
		 * chained.
		 */
		public Builder(int idx) {
			this.idx = idx;
		}

		public Builder setInvertIfNegative(BooleanProperty invertIfNegative) {
			this.invertIfNegative = invertIfNegative;
			return this;
		}

		public Builder setBubble3D(BooleanProperty bubble3d) {
			this.bubble3D = bubble3d;
			return this;
		}

		public Builder setExplosion(IntProperty explosion) {
			this.explosion = explosion;
			return this;
		}

		public Builder setFill(FillProperty fill) {
			this.fillProperty = fill;
			return this;
		}

		public Builder setLine(LineProperties line) {
			this.lineProperty = line;
			return this;
		}

		/**
		 * Each call makes a separate DataPoint sharing the same property references, so one
		 * Builder can produce several points with the same index and settings.
		 */
		public DataPoint build() {
			DataPoint dp = new DataPoint(this.idx);
			dp.invertIfNegative = this.invertIfNegative;
			dp.bubble3D = this.bubble3D;
			dp.explosion = this.explosion;
			dp.fillProperty = this.fillProperty;
			dp.lineProperty = this.lineProperty;
			return dp;
		}
	}
}
