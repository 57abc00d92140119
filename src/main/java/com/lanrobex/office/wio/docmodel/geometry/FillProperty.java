/*
 * Models how a shape is filled: a base fill type holds the opacity and rotate-with-shape settings
 * that every fill kind shares, and nested subclasses add the data for each kind. The kinds are no
 * fill, a follow-text fill, solid colour, linear and path gradients, pattern, group, reference and
 * picture fills. Gradient fills are put together by a Builder: setters collect values, then
 * build() asks the subclass for an empty instance through createFill() and copies the values into
 * it. Every concrete fill overrides equals(Property), which calls the base check through
 * super.equals and then compares its own fields. Each concrete fill also overrides clone(), which
 * makes a new fill from clone() of each non-null property field; gradient fills clone by copying
 * themselves into a fresh Builder and calling build().
 */
package com.lanrobex.office.wio.docmodel.geometry;

import android.util.Log;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.util.GradientColorType;
import com.lanrobex.office.wio.docmodel.geometry.util.PathShadeType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShaderTileMode;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Base of all fill kinds. It keeps only fillOpacity and isRotate; each subclass adds the fields of
 * its own kind and supplies clone().
 */
public abstract class FillProperty extends Property implements FollowTextProperty {

	private static final long serialVersionUID = 45891089899633244L;
	/**
	 * Null means unset. It is set by the one-argument constructor or by setFillOpacity, and
	 * GradientFill.Builder.build writes it directly.
	 */
	protected PercentageProperty fillOpacity;
	/**
	 * Null means unset. It is written only through setRotate, or directly by
	 * GradientFill.Builder.build.
	 */
	protected BooleanProperty isRotate;

	public void setRotate(BooleanProperty isRotate) {
		this.isRotate = isRotate;
	}

	public BooleanProperty isRotate() {
		return isRotate;
	}

	/**
	 * One shared instance of an unnamed subclass. It carries no data of its own and differs from
	 * other fills only because isFollowText returns true.
	 */
	public static final FillProperty AUTO_FILL = new FillProperty() {

		private static final long serialVersionUID = 7064672003430261708L;

		@Override
		public boolean equals(Property value) {
			if (value instanceof FillProperty) {
				// The base check covers opacity and rotate, and the follow-text flag must also
				// match. A fill of another kind with the same opacity and rotate still compares
				// unequal, because its isFollowText gives false while this one gives true.
				return super.equals(value) && ((FillProperty) value).isFollowText() == isFollowText();
			} else {
				return false;
			}
		}

		@Override
		public String toString() {
			return "AUTO_FILL: [" + super.toString() + ", " + "isFollowText=" + isFollowText() + "]";
		}

		@Override
		public FillProperty clone() throws CloneNotSupportedException {
			final FillProperty fill = AUTO_FILL;
			if (isRotate != null) {
				fill.setRotate(isRotate.clone());
			}
			if (fillOpacity != null) {
				fill.setFillOpacity(fillOpacity.clone());
			}
			return fill;
		}

		@Override
		public boolean isFollowText() {
			return true;
		}

	};
	
	/**
	 * Leaves fillOpacity and isRotate null, so any subclass built through it starts with both
	 * settings unset.
	 */
	protected FillProperty() {

	}

	/**
	 * Compares only the two shared fields; subclasses add their own fields after calling this
	 * through super.equals. A null argument fails the instanceof test, so the result is false
	 * rather than an exception.
	 */
	public boolean equals(Property value) {
		if (value instanceof FillProperty) {
			// An unset fillOpacity or isRotate equals only an unset field on the other fill; the
			// no-arg constructor leaves both null.
			return (fillOpacity == null ? ((FillProperty) value).fillOpacity == null : fillOpacity.equals(((FillProperty) value).fillOpacity))
					&& (isRotate == null ? ((FillProperty) value).isRotate == null : isRotate.equals(((FillProperty) value).isRotate));
		} else {
			return false;
		}
	}

	/**
	 * String concatenation prints an unset field as "null". Subclass toString methods wrap this
	 * text in their own brackets.
	 */
	public String toString() {
		return "fillOpacity=" + fillOpacity + ", isRotate=" + isRotate;
	}

	/**
	 * Sets only the opacity; isRotate stays null until setRotate is called.
	 */
	protected FillProperty(PercentageProperty fillOpacity) {

		this.fillOpacity = fillOpacity;
	}

	public PercentageProperty getFillOpacity() {
		return fillOpacity;
	}

	public void setFillOpacity(PercentageProperty fillOpacity) {
		this.fillOpacity = fillOpacity;
	}

	/**
	 * Narrows the return type so callers get a FillProperty without a cast. Each concrete kind
	 * decides how its own fields are copied.
	 */
	@Override
	public abstract FillProperty clone() throws CloneNotSupportedException;

	// No fill.
	public static class NoFill extends FillProperty {

		private static final long serialVersionUID = -6498522908687478180L;

		/**
		 * The private constructor together with the static instance below makes this the only
		 * NoFill object that can exist.
		 */
		private NoFill() {
			super();
		}

		private final static NoFill instance = new NoFill();

		public static final NoFill getInstance() {
			return instance;
		}

		@Override
		public FillProperty clone() throws CloneNotSupportedException {
			// Returns the singleton instead of a copy, so a cloned NoFill still passes the
			// identity test in equals.
			return getInstance();
		}

		@Override
		public boolean equals(Property value) {
			// Equality is identity, so fillOpacity and isRotate are never compared. Only the
			// singleton equals itself.
			return this == value;
		}

		@Override
		public String toString() {
			return "NoFill";
		}

	}

	/**
	 * A fill of one colour plus the shared opacity and rotate settings.
	 */
	public static final class SolidFill extends FillProperty {

		private static final long serialVersionUID = 7300152194034158537L;
		protected ColorPropertyExt fillColor;

		/**
		 * Without an opacity argument, fillOpacity stays null.
		 */
		public SolidFill(ColorPropertyExt fillColor) {
			super();
			this.fillColor = fillColor;
		}

		public SolidFill(ColorPropertyExt fillColor, PercentageProperty fillOpacity) {
			super(fillOpacity);
			this.fillColor = fillColor;
		}

		public ColorPropertyExt getFillColor() {
			return fillColor;
		}

		public boolean equals(Property value) {
			// The instanceof test runs first, so the cast in the last operand only happens for a
			// SolidFill. The colours are then compared by calling equals on the other fill's
			// colour.
			return value instanceof SolidFill && super.equals(value) && ((SolidFill) value).fillColor.equals(this.fillColor);
		}

		public String toString() {
			return "SolidFill: [" + super.toString() + ", " + "fillColor=" + fillColor + "]";
		}

		@Override
		public FillProperty clone() throws CloneNotSupportedException {
			// Returns null when no colour is set. Otherwise the colour is cloned into a new fill
			// through the one-argument constructor. Opacity and rotate are cloned separately
			// afterwards, because that constructor leaves them null.
			if (fillColor != null) {
				SolidFill fill = new SolidFill(fillColor.clone());
				if (fillOpacity != null) {
					fill.setFillOpacity(fillOpacity.clone());
				}
				if (isRotate != null) {
					fill.setRotate(isRotate.clone());
				}
				return fill;
			} else {
				return null;
			}
		}

	}

	/**
	 * Holds the stops as two parallel lists, colour i paired with position i. Both build() and
	 * Builder.clone report a mismatch in length or fewer than two entries, but neither one rejects
	 * the fill.
	 */
	public abstract static class GradientFill extends FillProperty {

		private static final long serialVersionUID = -3007997436041283883L;

		/**
		 * Set by Builder.build to the builder's own list, which starts as an empty ArrayList.
		 */
		protected List<ColorPropertyExt> stopColors;

		protected List<Float> stopPositions;

		protected IntProperty focus;

		protected EnumProperty<ShaderTileMode> tileMode;

		// In %.
		protected PercentageProperty leftTile;
		protected PercentageProperty topTile;
		protected PercentageProperty rightTile;
		protected PercentageProperty bottomTile;

		/**
		 * Leaves every field null. Instances are expected to be filled by Builder.build after
		 * createFill returns them.
		 */
		protected GradientFill() {

		}

		/**
		 * Returns the stored list itself, so any change made through it also changes this fill.
		 */
		public List<ColorPropertyExt> getStopColors() {
			return stopColors;
		}

		public List<Float> getStopPositions() {
			return stopPositions;
		}

		public IntProperty getFocus() {
			return focus;
		}

		public EnumProperty<ShaderTileMode> getTileMode() {
			return tileMode;
		}

		public PercentageProperty getLeftTile() {
			return leftTile;
		}

		public PercentageProperty getTopTile() {
			return topTile;
		}

		public PercentageProperty getRightTile() {
			return rightTile;
		}

		public PercentageProperty getBottomTile() {
			return bottomTile;
		}

		/**
		 * Fluent builder: each setter stores a value and returns this. build() supplies the shared
		 * fields, and the subclass Builder adds its own fields by overriding build() and
		 * createFill().
		 */
		public abstract static class Builder<T extends GradientFill> {

			/**
			 * Each addStopColor appends to this list. The call order sets the stop order, and the
			 * index pairs a colour with the position at the same index.
			 */
			protected List<ColorPropertyExt> stopColors = new ArrayList<ColorPropertyExt>();

			protected List<Float> stopPositions = new ArrayList<Float>();

			protected IntProperty focus;

			protected EnumProperty<ShaderTileMode> tileMode;

			// In %.
			protected PercentageProperty leftTile;
			protected PercentageProperty topTile;
			protected PercentageProperty rightTile;
			protected PercentageProperty bottomTile;

			protected PercentageProperty fillOpacity;
			protected BooleanProperty isRotate;

			protected EnumProperty<GradientColorType> gradientColorType;

			public Builder<T> addStopColor(ColorPropertyExt color) {
				stopColors.add(color);
				return this;
			}

			/**
			 * Positions are stored boxed, in call order, beside the colours with the same index.
			 */
			public Builder<T> addStopPosition(float position) {
				stopPositions.add(position);
				return this;
			}

			public Builder<T> setGradientColorType(EnumProperty<GradientColorType> gradientColorType) {
				this.gradientColorType = gradientColorType;
				return this;
			}

			public Builder<T> setFocus(IntProperty focus) {
				this.focus = focus;
				return this;
			}

			public Builder<T> setTileMode(EnumProperty<ShaderTileMode> tileMode) {
				this.tileMode = tileMode;
				return this;
			}

			public Builder<T> setLeftTile(PercentageProperty leftTile) {
				this.leftTile = leftTile;
				return this;
			}

			public Builder<T> setTopTile(PercentageProperty topTile) {
				this.topTile = topTile;
				return this;
			}

			public Builder<T> setRightTile(PercentageProperty rightTile) {
				this.rightTile = rightTile;
				return this;
			}

			public Builder<T> setBottomTile(PercentageProperty bottomTile) {
				this.bottomTile = bottomTile;
				return this;
			}

			public Builder<T> setFillOpacity(PercentageProperty fillOpacity) {
				this.fillOpacity = fillOpacity;
				return this;
			}

			public Builder<T> setIsRotate(BooleanProperty isRotate) {
				this.isRotate = isRotate;
				return this;
			}

			/**
			 * Copies every collected value by reference into the fill from createFill. For
			 * example, two addStopColor calls with one addStopPosition give sizes 2 and 1, which
			 * triggers the different-size warning, but the fill is still returned.
			 */
			public T build() {
				T fill = createFill();

				// The fill takes these exact list objects. Stops added to this builder after
				// build() therefore also show up in the fill that was already built.
				fill.stopColors = this.stopColors;
				fill.stopPositions = this.stopPositions;
				fill.focus = this.focus;
				fill.tileMode = this.tileMode;
				fill.leftTile = this.leftTile;
				fill.topTile = this.topTile;
				fill.rightTile = this.rightTile;
				fill.bottomTile = this.bottomTile;
				fill.fillOpacity = this.fillOpacity;
				fill.isRotate = this.isRotate;
				fill.gradientColorType = this.gradientColorType;
				
				// Sizes 0 or 1 on both lists reach the inner warning; unequal sizes reach the
				// outer one. In both cases the code only warns and goes on.
				if (fill.stopColors.size() == fill.stopPositions.size()) {
					if (fill.stopColors.size() < 2 || fill.stopPositions.size() < 2) {
						DebugConfig.w("Olive Word: Gradient entry size : " + fill.stopColors.size());
					}
				} else {
					DebugConfig.w("Olive Word: Gradient Different Size : Colors " + fill.stopColors.size() + " Positions " + fill.stopPositions.size());
				}

				return fill;
			}
			
			/**
			 * Loads this builder from an existing fill, cloning each non-null property and copying
			 * positions as plain floats. Stops are appended, not replaced, so it must run on a new
			 * builder, as the LinearGradientFill and PathGradientFill clone methods do. A null
			 * fill leaves the builder unchanged.
			 */
			protected void clone(GradientFill fill) throws CloneNotSupportedException {
				if (fill != null) {
					if (fill.stopColors != null) {
						for (ColorPropertyExt prop : fill.stopColors) {
							addStopColor(prop.clone());
						}
					}
					
					if (fill.stopPositions != null) {
						// Each boxed Float is unboxed here and boxed again by addStopPosition, so
						// the copy holds new Float objects with the same values.
						for (float prop : fill.stopPositions) {
							addStopPosition(prop);
						}
					}
					
					if (fill.focus != null) {
						setFocus(fill.focus.clone());
					}
									
					if (fill.tileMode != null) {
						setTileMode(fill.tileMode.clone());
					}
					
					if (fill.leftTile != null) {
						setLeftTile(fill.leftTile.clone());
					}
					
					if (fill.topTile != null) {
						setTopTile(fill.topTile.clone());
					}
					
					if (fill.rightTile != null) {
						setRightTile(fill.rightTile.clone());
					}
					
					if (fill.bottomTile != null) {
						setBottomTile(fill.bottomTile.clone());
					}
					
					if (fill.fillOpacity != null) {
						setFillOpacity(fill.fillOpacity.clone());
					}
					
					if (fill.isRotate != null) {
						setIsRotate(fill.isRotate.clone());
					}

					if (fill.gradientColorType != null) {
						setGradientColorType(fill.gradientColorType.clone());
					}
					
					// Same size check as build(), but it logs at info level and prints the stack
					// trace of a new Throwable that is never thrown, so cloning still goes on.
					if (stopColors.size() == stopPositions.size()) {
						if (stopColors.size() < 2 || stopPositions.size() < 2) {
							Log.i("Olive Word", "Gradient color size : " + stopColors.size() + "Gradient position size : " + stopPositions.size());
							new Throwable().printStackTrace();
						}
					} else {
						Log.i("Olive Word", "Gradient Different Size : Colors " + stopColors.size() + " Positions " + stopPositions.size());
						new Throwable().printStackTrace();
					}
				}
			}

			/**
			 * Must return a new, empty instance of the concrete type. build() fills it, and
			 * build() is the only caller shown.
			 */
			protected abstract T createFill();

		}

		/**
		 * Any two GradientFill subclasses pass the instanceof check here. The subclass overrides
		 * are what restrict equality to the same kind.
		 */
		@Override
		public boolean equals(Property value) {
			if (value instanceof GradientFill) {
				GradientFill other = (GradientFill) value;
				boolean colorEqual;
				boolean positionEqual;

				// Checking both sizes first keeps every other.get(i) below inside the list's
				// range. A size mismatch makes the fills unequal without any looping.
				if (this.stopColors.size() == other.stopColors.size() && this.stopPositions.size() == other.stopPositions.size()) {

					// Does gradient fill equal?
					colorEqual = true;
					for (int i = 0; i < this.stopColors.size(); i++) {
						if (!this.stopColors.get(i).equals(other.stopColors.get(i))) {
							colorEqual = false;
							break;
						}
					}

					positionEqual = true;
					for (int i = 0; i < this.stopPositions.size(); i++) {
						// Float.equals compares bit patterns, so 0.0f and -0.0f count as different
						// positions, while NaN equals NaN.
						if (!this.stopPositions.get(i).equals(other.stopPositions.get(i))) {
							positionEqual = false;
							break;
						}
					}
				} else {
					colorEqual = false;
					positionEqual = false;
				}

				// An optional field left unset, for example when the builder never set focus or
				// tileMode, equals only an unset field on the other fill.
				return super.equals(value) && colorEqual && positionEqual && (tileMode == null ? other.tileMode == null : tileMode.equals(other.tileMode))
						&& (leftTile == null ? other.leftTile == null : leftTile.equals(other.leftTile))
						&& (gradientColorType == null ? other.gradientColorType == null : gradientColorType.equals(other.gradientColorType))
						&& (focus == null ? other.focus == null : focus.equals(other.focus)) && (topTile == null ? other.topTile == null : topTile.equals(other.topTile))
						&& (rightTile == null ? other.rightTile == null : rightTile.equals(other.rightTile))
						&& (bottomTile == null ? other.bottomTile == null : bottomTile.equals(other.bottomTile));
			} else {
				return false;
			}
		}

		@Override
		public String toString() {
			// Each non-null list prints as its elements separated by ", " inside brackets. For
			// example, stops red and blue give "StopColors: [red, blue], ".
			StringBuilder builder = new StringBuilder();
			if (stopColors != null) {
				builder.append("StopColors: [");
				for (int i = 0; i != stopColors.size(); i++) {
					builder.append(stopColors.get(i).toString());
					// Skips the separator after the last element. With size 2, the separator is
					// written only when i is 0.
					if (i != stopColors.size() - 1) {
						builder.append(", ");
					}
				}
				builder.append("], ");
			}

			if (stopPositions != null) {
				builder.append("StopPositions: [");
				for (int i = 0; i != stopPositions.size(); i++) {
					builder.append(stopPositions.get(i).toString());
					if (i != stopPositions.size() - 1) {
						builder.append(", ");
					}
				}
				builder.append("], ");

			}

			builder.append("gradientColorType=" + gradientColorType + ", ");

			builder.append("focus=" + focus + ", ");

			builder.append("tileMode=" + tileMode + ", ");

			builder.append("leftTile=" + leftTile + ", ");

			builder.append("topTile=" + topTile + ", ");

			builder.append("rightTile=" + rightTile + ", ");

			builder.append("bottomTile=" + bottomTile + ", ");
			
			builder.append("isRotate=" + isRotate);

			return builder.toString();
		}

		/**
		 * Declared here but written only by Builder.build. It takes part in equals, toString and
		 * Builder.clone like the other gradient fields.
		 */
		protected EnumProperty<GradientColorType> gradientColorType;

		public EnumProperty<GradientColorType> getGradientColorType() {
			return gradientColorType;
		}
	}

	/**
	 * Gradient along a straight line, adding an angle and a scaled flag to the shared gradient
	 * fields.
	 */
	public static final class LinearGradientFill extends GradientFill {

		private static final long serialVersionUID = 6136043482362752733L;

		private DegreeProperty degree;

		private BooleanProperty scaled;

		protected LinearGradientFill() {

		}

		public DegreeProperty getDegree() {
			return degree;
		}

		public BooleanProperty isScaled() {
			return scaled;
		}

		/**
		 * Collects degree and scaled in addition to the fields that the base Builder collects.
		 */
		public static class Builder extends GradientFill.Builder<LinearGradientFill> {

			private DegreeProperty degree;

			private BooleanProperty scaled;

			public Builder setDegree(DegreeProperty degree) {
				this.degree = degree;

				return this;
			}

			public Builder setScaled(BooleanProperty scaled) {
				this.scaled = scaled;

				return this;
			}

			@Override
			public LinearGradientFill build() {
				// super.build() creates the fill through createFill and sets all shared fields.
				// Only the two linear fields are left to set here.
				LinearGradientFill fill = super.build();

				fill.degree = degree;
				fill.scaled = scaled;
				
				return fill;
			}

			@Override
			protected LinearGradientFill createFill() {
				return new LinearGradientFill();
			}

		}

		@Override
		public boolean equals(Property value) {
			// Restricting to LinearGradientFill keeps a path gradient with identical stops from
			// comparing equal. The base check alone would accept it.
			if (value instanceof LinearGradientFill) {
				LinearGradientFill linearFill = (LinearGradientFill) value;

				// degree and scaled left unset by the builder equal only unset fields on the
				// other fill.
				return super.equals(value) && (degree == null ? linearFill.degree == null : degree.equals(linearFill.degree))
						&& (scaled == null ? linearFill.scaled == null : scaled.equals(linearFill.scaled));
			} else {
				return false;
			}
		}

		@Override
		public LinearGradientFill clone() throws CloneNotSupportedException {
			// A fresh builder receives clones of the shared fields through Builder.clone, and then
			// clones of degree and scaled. The result therefore gets its own new stop lists rather
			// than sharing this fill's lists.
			LinearGradientFill.Builder builder = new LinearGradientFill.Builder();
			builder.clone(this);
			
			if (degree != null) {
				builder.setDegree(degree.clone());
			}
			
			if (scaled != null) {
				builder.setScaled(scaled.clone());
			}
			
			return builder.build();
		}
		
		@Override
		public String toString() {
			return "LinearGradientFill: [" + super.toString() + ", degree=" + degree + ", scaled=" + scaled + "]";
		}
	}

	/**
	 * Gradient shaded along a path, adding a shade type and four offsets to the shared gradient
	 * fields.
	 */
	public static final class PathGradientFill extends GradientFill {

		private static final long serialVersionUID = -4245690048907258520L;

		private EnumProperty<PathShadeType> shadeType;

		private PercentageProperty leftOffset;

		private PercentageProperty topOffset;

		private PercentageProperty rightOffset;

		private PercentageProperty bottomOffset;

		protected PathGradientFill() {

		}

		@Nonnull
		public EnumProperty<PathShadeType> getShadeType() {
			return shadeType;
		}

		@Nullable
		public PercentageProperty getLeftOffset() {
			return leftOffset;
		}

		@Nullable
		public PercentageProperty getTopOffset() {
			return topOffset;
		}

		@Nullable
		public PercentageProperty getRightOffset() {
			return rightOffset;
		}

		@Nullable
		public PercentageProperty getBottomOffset() {
			return bottomOffset;
		}

		public static class Builder extends GradientFill.Builder<PathGradientFill> {

			private EnumProperty<PathShadeType> shadeType;

			private PercentageProperty leftOffset;

			private PercentageProperty topOffset;

			private PercentageProperty rightOffset;

			private PercentageProperty bottomOffset;

			/**
			 * Each setter stores its value and returns this Builder, typed as the path builder, so
			 * calls can be chained.
			 */
			public Builder setShadeType(EnumProperty<PathShadeType> shadeType) {
				this.shadeType = shadeType;

				return this;
			}

			public Builder setLeftOffset(PercentageProperty left) {
				this.leftOffset = left;

				return this;
			}

			public Builder setRightOffset(PercentageProperty right) {
				this.rightOffset = right;

				return this;
			}

			public Builder setTopOffset(PercentageProperty top) {
				this.topOffset = top;

				return this;
			}

			public Builder setBottomOffset(PercentageProperty bottom) {
				this.bottomOffset = bottom;

				return this;
			}

			@Override
			public PathGradientFill build() {
				// super.build() creates the fill and sets the shared fields; the shade type and
				// offsets are then copied over, staying null if their setters were never called.
				PathGradientFill fill = super.build();

				fill.shadeType = shadeType;
				fill.leftOffset = leftOffset;
				fill.rightOffset = rightOffset;
				fill.topOffset = topOffset;
				fill.bottomOffset = bottomOffset;

				return fill;
			}

			@Override
			protected PathGradientFill createFill() {
				return new PathGradientFill();
			}

		}

		@Override
		public boolean equals(Property value) {
			// Restricting to PathGradientFill keeps a linear gradient with identical stops from
			// comparing equal.
			if (value instanceof PathGradientFill) {
				PathGradientFill pathFill = (PathGradientFill) value;

				// The offsets are marked @Nullable on their getters; an unset offset equals only
				// an unset offset on the other fill.
				return super.equals(value) && shadeType.equals(pathFill.shadeType) && (leftOffset == null ? pathFill.leftOffset == null : leftOffset.equals(pathFill.leftOffset))
						&& (topOffset == null ? pathFill.topOffset == null : topOffset.equals(pathFill.topOffset))
						&& (rightOffset == null ? pathFill.rightOffset == null : rightOffset.equals(pathFill.rightOffset))
						&& (bottomOffset == null ? pathFill.bottomOffset == null : bottomOffset.equals(pathFill.bottomOffset));
			} else {
				return false;
			}
		}
		
		@Override
		public String toString() {
			return "PathGradientFill: [" + super.toString() + ", shadeType=" + shadeType + ", leftOffset=" + leftOffset + ", topOffset=" + topOffset + ", rightOffset=" + rightOffset + ", bottomOffset" + bottomOffset + "]";
		}

		@Override
		public PathGradientFill clone() throws CloneNotSupportedException {
			// A fresh builder is loaded with clones of the shared fields through Builder.clone and
			// then with clones of the path fields. build() returns a new fill with new lists.
			PathGradientFill.Builder builder = new PathGradientFill.Builder();
			builder.clone(this);
			
			if (shadeType != null) {
				builder.setShadeType(shadeType.clone());
			}
			
			if (leftOffset != null) {
				builder.setLeftOffset(leftOffset.clone());
			}
			
			if (topOffset != null) {
				builder.setTopOffset(topOffset.clone());
			}
			
			if (rightOffset != null) {
				builder.setRightOffset(rightOffset.clone());
			}
			
			if (bottomOffset != null) {
				builder.setBottomOffset(bottomOffset.clone());
			}
			
			return builder.build();
		}
	}

	/**
	 * Pattern fill with background and foreground colours. The pattern is identified either by an
	 * int id or by a PresetPattern, depending on which constructor was used; the other one stays
	 * null.
	 */
	public static final class PatternFill extends FillProperty {
		private static final long serialVersionUID = -8612423883885976937L;
		private IntProperty patternId;

		private PresetPattern patternEnum;

		private ColorPropertyExt bgColor;

		private ColorPropertyExt fgColor;

		/**
		 * Identifies the pattern by id, leaving patternEnum null; this constructor does not set
		 * opacity.
		 */
		public PatternFill(IntProperty patternId, ColorPropertyExt bgColor, ColorPropertyExt fgColor) {
			super();
			this.patternId = patternId;
			this.bgColor = bgColor;
			this.fgColor = fgColor;
		}

		public PatternFill(IntProperty patternId, ColorPropertyExt bgColor, ColorPropertyExt fgColor, PercentageProperty fillOpacity) {
			super(fillOpacity);
			this.patternId = patternId;
			this.bgColor = bgColor;
			this.fgColor = fgColor;
		}

		/**
		 * Identifies the pattern by PresetPattern, leaving patternId null.
		 */
		public PatternFill(PresetPattern patternEnum, ColorPropertyExt bgColor, ColorPropertyExt fgColor) {
			super();
			this.patternEnum = patternEnum;
			this.bgColor = bgColor;
			this.fgColor = fgColor;
		}

		public PatternFill(PresetPattern patternEnum, ColorPropertyExt bgColor, ColorPropertyExt fgColor, PercentageProperty fillOpacity) {
			super(fillOpacity);
			this.patternEnum = patternEnum;
			this.bgColor = bgColor;
			this.fgColor = fgColor;
		}

		public IntProperty getPatternId() {
			return patternId;
		}

		public PresetPattern getPatternEnum() {
			return patternEnum;
		}

		public ColorPropertyExt getBgColor() {
			return bgColor;
		}

		public ColorPropertyExt getFgColor() {
			return fgColor;
		}

		/**
		 * Uses a 31-based sum over the four pattern fields, with each null field counting as 0, so
		 * a fill with all four unset hashes to 923521. fillOpacity and isRotate do not contribute.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((bgColor == null) ? 0 : bgColor.hashCode());
			result = prime * result + ((fgColor == null) ? 0 : fgColor.hashCode());
			result = prime * result + ((patternId == null) ? 0 : patternId.hashCode());
			result = prime * result + ((patternEnum == null) ? 0 : patternEnum.hashCode());
			return result;
		}

		@Override
		public boolean equals(Property value) {
			// The base check must pass before any pattern field is compared. Each colour is equal
			// only when both are null or equals holds.
			if (value instanceof PatternFill && super.equals(value)) {
				PatternFill other = (PatternFill) value;
				if (bgColor == null) {
					if (other.bgColor != null) {
						return false;
					}
				} else if (!bgColor.equals(other.bgColor)) {
					return false;
				}
				if (fgColor == null) {
					if (other.fgColor != null) {
						return false;
					}
				} else if (!fgColor.equals(other.fgColor)) {
					return false;
				}
				// When this fill has an id, only the ids are compared and patternEnum is ignored.
				// The enum is compared only when this fill has no id.
				if (patternId != null) {
					if (!patternId.equals(other.patternId)) {
						return false;
					}
				} else if (patternEnum != null) {
					if (!patternEnum.equals(other.patternEnum)) {
						return false;
					}
				}

				return true;
			} else {
				return false;
			}
		}

		@Override
		public String toString() {
			return "PatternFill: [" + super.toString() + ", patternId=" + patternId + ", patternEnum=" + patternEnum + ", bgColor=" + bgColor + ", fgColor=" + fgColor + "]";
		}

		@Override
		public PatternFill clone() throws CloneNotSupportedException {
			// Each property is cloned when present. patternEnum is passed on as the same reference
			// rather than cloned.
			IntProperty patternIdClone = patternId != null ? patternId.clone() : null;
			PresetPattern patternEnumClone = patternEnum != null ? patternEnum : null;
			ColorPropertyExt bgColorClone = bgColor != null ? bgColor.clone() : null;
			ColorPropertyExt fgColorClone = fgColor != null ? fgColor.clone() : null;
			PercentageProperty fillOpacityClone = fillOpacity != null ? fillOpacity.clone() : null;
			PatternFill fill = null;
			// The id takes precedence over the enum, which matches the order used in equals.
			if (patternIdClone != null) {
				fill = new PatternFill(patternIdClone, bgColorClone, fgColorClone, fillOpacityClone);
			} else if (patternEnumClone != null) {
				fill = new PatternFill(patternEnumClone, bgColorClone, fgColorClone, fillOpacityClone);
			}
			if (isRotate != null) {
				fill.setRotate(isRotate.clone());
			}
			return fill;
		}
	}

	/**
	 * Combines a picture fill with a second fill, each of which may be null.
	 */
	public static final class GroupFill extends FillProperty {

		private static final long serialVersionUID = -2126305604366046893L;
		private BlipFill blipFill;
		private FillProperty backFill;

		public GroupFill(BlipFill blipFill, FillProperty backFill) {
			this.blipFill = blipFill;
			this.backFill = backFill;
		}

		/**
		 * Leaves both blipFill and backFill null.
		 */
		public GroupFill() {
			super();
		}

		public BlipFill getBlipFill() {
			return blipFill;
		}

		public FillProperty getBackFill() {
			return backFill;
		}

		/**
		 * Shared default instance with both blipFill and backFill null.
		 */
		private final static GroupFill instance = new GroupFill();

		/**
		 * Returns the shared instance created with the no-argument constructor.
		 */
		public static final GroupFill getInstance() {
			return instance;
		}

		@Override
		public boolean equals(Property value) {
			if (value instanceof GroupFill) {
				GroupFill fill = (GroupFill) value;
				// The base check runs first. Each nested fill is then equal only when both are
				// null or its own equals holds.
				return super.equals(fill) && (blipFill == null ? fill.blipFill == null : blipFill.equals(fill.blipFill))
						&& (backFill == null ? fill.backFill == null : backFill.equals(fill.backFill));
			} else {
				return false;
			}
		}

		@Override
		public GroupFill clone() throws CloneNotSupportedException {
			// Each nested fill is copied through its own clone, so the copy does not share them
			// with this fill.
			BlipFill blipfillClone = blipFill != null ? blipFill.clone() : null;
			FillProperty backFillClone = backFill != null ? backFill.clone() : null;
			return new GroupFill(blipfillClone, backFillClone);
		}
		
		@Override
		public String toString() {
			final String blipfillString = "{" + "blipFill=" + blipFill + "}";
			final String backFillString = "{" + "backFill=" + backFill + "}";
			return "GroupFill: [" + blipfillString + backFillString + "]";
		}
	}

	/**
	 * Refers to another fill by a string id, with an optional colour.
	 */
	public static final class RefferenceFill extends FillProperty {
		private static final long serialVersionUID = -3146501974254264067L;
		private StringProperty ID;
		private ColorPropertyExt color;


		/**
		 * Leaves the colour null; the two-argument constructor sets both.
		 */
		public RefferenceFill(StringProperty refId) {
			super();
			ID = refId;
		}

		public RefferenceFill(StringProperty refId, ColorPropertyExt color) {
			super();
			this.ID = refId;
			this.color = color;
		}

		/**
		 * Unwraps the stored StringProperty and returns its string value.
		 */
		public String getID() {
			return ID.getValue();
		}

		public ColorPropertyExt getColor() {
			return color;
		}

		@Override
		public String toString() {
			return "RefferenceFill: [" + super.toString() + ", refId=" + ID + ", color=" + color + "]";
		}

		@Override
		public boolean equals(Property value) {
			if (value instanceof RefferenceFill) {
				RefferenceFill refFill = (RefferenceFill) value;
				// A fill made by the one-argument constructor has a null color, which equals only
				// a null color on the other fill.
				return super.equals(value) && ID.equals(refFill.ID) && (color == null ? refFill.color == null : color.equals(refFill.color));
			} else {
				return false;
			}
		}

		@Override
		public RefferenceFill clone() throws CloneNotSupportedException {
			// Clones the id and the colour when present. Opacity and rotate are then cloned
			// separately, because the constructor leaves them null.
			StringProperty idClone = ID != null ? ID.clone() : null;
			ColorPropertyExt colorClone = color != null ? color.clone() : null;
			RefferenceFill refFill = new RefferenceFill(idClone, colorClone);
			if (fillOpacity != null) {
				refFill.setFillOpacity(fillOpacity.clone());
			}
			if (isRotate != null) {
				refFill.setRotate(isRotate.clone());
			}
			return refFill;
		}
	}

	/**
	 * Picture fill in one of two modes: tiled when tile is set, or stretched when stretch is set.
	 * The constructor used picks the mode and leaves the other field null.
	 */
	public static final class BlipFill extends FillProperty {

		private static final long serialVersionUID = 5828275895993875318L;
		private IntProperty ID;
		private PercentageBoundProperty srcRect;
		private TileProperty tile;
		private PercentageBoundProperty stretch;
		private ColorPropertyExt fillColor;

		/**
		 * Tiled mode: stretch stays null.
		 */
		public BlipFill(@Nonnull IntProperty blipRef, @Nonnull PercentageBoundProperty srcRect, @Nonnull TileProperty tile, PercentageProperty fillOpacity, ColorPropertyExt fillColor) {
			super(fillOpacity);
			this.ID = blipRef;
			this.srcRect = srcRect;
			this.tile = tile;
			this.fillColor = fillColor;
		}

		/**
		 * Stretched mode: tile stays null.
		 */
		public BlipFill(@Nonnull IntProperty blipRef, @Nonnull PercentageBoundProperty srcRect, @Nonnull PercentageBoundProperty stretch, PercentageProperty fillOpacity, ColorPropertyExt fillColor) {
			super(fillOpacity);
			this.ID = blipRef;
			this.srcRect = srcRect;
			this.stretch = stretch;
			this.fillColor = fillColor;
		}

		public IntProperty getBlipRef() {
			return ID;
		}

		public PercentageBoundProperty getSrcRect() {
			return srcRect;
		}

		public PercentageBoundProperty getStrech() {
			return stretch;
		}

		public TileProperty getTile() {
			return tile;
		}

		public ColorPropertyExt getFillColor() {
			return fillColor;
		}

		@Override
		public String toString() {
			// Labels a tiled fill "Texture" and a stretched fill "Picture". When neither field is
			// set, it returns an empty string.
			StringBuilder builder = new StringBuilder();
			if (tile != null) {
				builder.append("Texture: [");
				builder.append(super.toString() + ", ");
				builder.append("ID=" + ID + ", ");
				builder.append("srcRect=" + srcRect + ", ");
				builder.append("tile=" + tile + ", ");
				builder.append("fillColor=" + fillColor);
				builder.append("]");
			} else if (stretch != null) {
				builder.append("Picture: [");
				builder.append(super.toString() + ", ");
				builder.append("ID=" + ID + ", ");
				builder.append("srcRect=" + srcRect + ", ");
				builder.append("stretch=" + stretch + ", ");
				builder.append("fillColor=" + fillColor);
				builder.append("]");
			}
			return builder.toString();
		}

		@Override
		public boolean equals(Property value) {

			if (value instanceof BlipFill) {
				BlipFill other = (BlipFill) value;

				// Both fills must be in the same mode; a tiled fill compared with a stretched one
				// is unequal.
				if (tile != null && other.tile != null) {
					// In tiled mode, the id, source rectangle, tile and colour must all match, in
					// addition to the base fields.
					return super.equals(value) && ID.equals(other.ID) && srcRect.equals(other.srcRect) && tile.equals(other.tile) && fillColor.equals(other.fillColor);
				} else if (stretch != null && other.stretch != null) {
					return super.equals(value) && ID.equals(other.ID) && srcRect.equals(other.srcRect) && stretch.equals(other.stretch) && fillColor.equals(other.fillColor);
				} else {
					return false;
				}
			} else {
				return false;
			}
		}

		@Override
		public BlipFill clone() throws CloneNotSupportedException {
			// Follows the same mode choice as the constructors, checking tile first. It returns
			// null when neither tile nor stretch is set.
			if (tile != null) {
				BlipFill fill = null;
				IntProperty idClone = ID != null ? ID.clone() : null;
				PercentageBoundProperty srcRectClone = srcRect != null ? srcRect.clone() : null;
				TileProperty tileClone = tile.clone();
				PercentageProperty opacityClone = fillOpacity != null ? fillOpacity.clone() : null;
				ColorPropertyExt colorClone = fillColor != null ? fillColor.clone() : null;
				fill = new BlipFill(idClone, srcRectClone, tileClone, opacityClone, colorClone);
				if (isRotate != null) {
					fill.setRotate(isRotate.clone());
				}
				return fill;

			} else if (stretch != null) {
				BlipFill fill = null;
				IntProperty idClone = ID != null ? ID.clone() : null;
				PercentageBoundProperty srcRectClone = srcRect != null ? srcRect.clone() : null;
				PercentageBoundProperty stretchClone = stretch.clone();
				PercentageProperty opacityClone = fillOpacity != null ? fillOpacity.clone() : null;
				ColorPropertyExt colorClone = fillColor != null ? fillColor.clone() : null;
				fill = new BlipFill(idClone, srcRectClone, stretchClone, opacityClone, colorClone);
				if (isRotate != null) {
					fill.setRotate(isRotate.clone());
				}
				return fill;
			} else {
				return null;
			}
		}
	}

	/**
	 * Base answer for all fills; of the fills declared here, only AUTO_FILL overrides it to return
	 * true.
	 */
	public boolean isFollowText() {
		return false;
	}
}
