/*
 * Models how a shape sits relative to surrounding text: an abstract wrap property plus one final
 * nested subclass per wrapping mode, each pinning its own ShapeAroundType in its constructor. Most
 * subclasses carry optional spacing and position properties, which are filled only through a
 * nested Builder whose build method creates the instance and assigns every field at once. Cloning
 * runs the same path in reverse: it feeds clones of the non-null fields into a fresh Builder, so a
 * copy never shares those property objects with its source. Equality first requires the same
 * concrete class and an equal mode, then compares each optional field, treating two nulls as
 * equal.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.TextWrappingSide;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

/**
 * Callers can read the mode, the side text flows on and the two position properties from this type
 * without knowing which subclass they hold; subclasses that do not support an attribute return a
 * fixed value or null instead.
 */
public abstract class WrapProperty extends Property {

	private static final long serialVersionUID = -4340628924176120026L;

	/**
	 * Holds the wrapping mode; every nested subclass sets it once in its constructor and nothing
	 * in this type reassigns it afterwards.
	 */
	protected EnumProperty<ShapeAroundType> aroundType;

	/**
	 * Leaves the mode unset; none of the nested subclasses use this constructor, so their equals
	 * calls always find a non-null mode on the receiver.
	 */
	public WrapProperty() {
		this.aroundType = null;
	}

	public WrapProperty(EnumProperty<ShapeAroundType> aroundType) {
		this.aroundType = aroundType;
	}

	public EnumProperty<ShapeAroundType> getAroundType() {
		return aroundType;
	}

	/**
	 * Each of these three accessors is implemented by every subclass, so a caller may pass any
	 * WrapProperty to layout code and ask for side and position directly.
	 */
	public abstract TextWrappingSide getTextWrappingSide();

	public abstract HorizontalPositionProperty getPositionH();

	public abstract VerticalPositionProperty getPositionV();

	/**
	 * Overloads the Property comparison; it matches only on the mode, and the subclasses call it
	 * first and then add their own field checks.
	 */
	@Override
	public boolean equals(final Property r) {
		if (r instanceof WrapProperty) {
			final WrapProperty wp = (WrapProperty) r;
			// Dereferences the receiver's mode, so a receiver created through the no-argument
			// constructor must not reach this line.
			return aroundType.equals(wp.aroundType);
		}
		return false;
	}

	/**
	 * Narrows the return type so that callers get a WrapProperty back without a cast; every
	 * subclass builds a new instance rather than calling Object.clone.
	 */
	@Override
	public abstract WrapProperty clone() throws CloneNotSupportedException;

	@Override
	public String toString() {
		return "aroundType=" + aroundType;
	}

	/**
	 * Square wrapping keeps text off all four edges, so this is the only mode that stores both the
	 * top/bottom and the left/right spacing along with a side choice and both positions; all of
	 * them may be null.
	 */
	public final static class WrapSquare extends WrapProperty {
		private static final long serialVersionUID = -714463132424385384L;
		private EnumProperty<TextWrappingSide> textWrappingSide;

		private WidthProperty wrapDistanceTop;
		private WidthProperty wrapDistanceBottom;
		private WidthProperty wrapDistanceLeft;
		private WidthProperty wrapDistanceRight;

		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public WrapSquare() {
			// The mode is fixed here, so two squares can only differ in the optional fields
			// compared below.
			super(EnumProperty.create(ShapeAroundType.Square));
		}

		/**
		 * An unset side falls back to Both, so a square built without setTextWrappingSide reports
		 * Both rather than null.
		 */
		@Override
		public TextWrappingSide getTextWrappingSide() {
			if (textWrappingSide != null) {
				return textWrappingSide.getValue();
			}
			return TextWrappingSide.Both;
		}

		public WidthProperty getWrapDistanceTop() {
			return wrapDistanceTop;
		}

		public WidthProperty getWrapDistanceBottom() {
			return wrapDistanceBottom;
		}

		public WidthProperty getWrapDistanceLeft() {
			return wrapDistanceLeft;
		}

		public WidthProperty getWrapDistanceRight() {
			return wrapDistanceRight;
		}

		public HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		public VerticalPositionProperty getPositionV() {
			return positionV;
		}

		/**
		 * Two squares match only when every optional field matches; for instance, if both have a
		 * null top spacing but only one has a left spacing, the result is false.
		 */
		@Override
		public boolean equals(final Property r) {
			// The instanceof check comes first, so a Tight or Through wrap holding the same values
			// never equals a square.
			if (r instanceof WrapSquare && super.equals(r)) {
				final WrapSquare ws = (WrapSquare) r;
				return (textWrappingSide == null ? ws.textWrappingSide == null : textWrappingSide.equals(ws.textWrappingSide))
						&& (wrapDistanceTop == null ? ws.wrapDistanceTop == null : wrapDistanceTop.equals(ws.wrapDistanceTop))
						&& (wrapDistanceBottom == null ? ws.wrapDistanceBottom == null : wrapDistanceBottom.equals(ws.wrapDistanceBottom))
						&& (wrapDistanceLeft == null ? ws.wrapDistanceLeft == null : wrapDistanceLeft.equals(ws.wrapDistanceLeft))
						&& (wrapDistanceRight == null ? ws.wrapDistanceRight == null : wrapDistanceRight.equals(ws.wrapDistanceRight))
						&& (positionH == null ? ws.positionH == null : positionH.equals(ws.positionH))
						&& (positionV == null ? ws.positionV == null : positionV.equals(ws.positionV));
			}
			return false;
		}

		/**
		 * Produces a deep copy field by field through the Builder; the mode is not copied because
		 * the new instance's constructor recreates it.
		 */
		@Override
		public WrapProperty clone() throws CloneNotSupportedException {
			Builder b = new Builder();
			// Each null check keeps an unset field unset in the copy, since the Builder's fields
			// start as null and clone is only called on present values.
			if (this.textWrappingSide != null) {
				b.setTextWrappingSide(textWrappingSide.clone());
			}
			if (this.wrapDistanceTop != null) {
				b.setWrapDistanceTop(this.wrapDistanceTop.clone());
			}
			if (this.wrapDistanceBottom != null) {
				b.setWrapDistanceBottom(this.wrapDistanceBottom.clone());
			}
			if (this.wrapDistanceLeft != null) {
				b.setWrapDistanceLeft(this.wrapDistanceLeft.clone());
			}
			if (this.wrapDistanceRight != null) {
				b.setWrapDistanceRight(this.wrapDistanceRight.clone());
			}
			if (this.positionH != null) {
				b.setPositionH(this.positionH.clone());
			}
			if (this.positionV != null) {
				b.setPositionV(this.positionV.clone());
			}
			return b.build();
		}

		@Override
		public String toString() {
			return "WrapSquare: [" + super.toString() + ", textWrappingSide="
					+ textWrappingSide + ", wrapDistanceTop=" + wrapDistanceTop
					+ ", wrapDistanceBottom=" + wrapDistanceBottom
					+ ", wrapDistanceLeft=" + wrapDistanceLeft
					+ ", wrapDistanceRight=" + wrapDistanceRight + ", positionH="
					+ positionH + ", positionV=" + positionV + "]";
		}

		/**
		 * Collects optional values before the square exists; setters return the builder so calls
		 * can be chained, and build may be called more than once.
		 */
		public static class Builder {

			/**
			 * Package-private hook that build calls to obtain the empty instance before filling
			 * it.
			 */
			WrapSquare createWrapSquare() {
				return new WrapSquare();
			}

			private EnumProperty<TextWrappingSide> textWrappingSide;
			private WidthProperty wrapDistanceTop;
			private WidthProperty wrapDistanceBottom;
			private WidthProperty wrapDistanceLeft;
			private WidthProperty wrapDistanceRight;
			private HorizontalPositionProperty positionH;
			private VerticalPositionProperty positionV;

			public Builder setTextWrappingSide(
					EnumProperty<TextWrappingSide> textWrappingSide) {
				this.textWrappingSide = textWrappingSide;
				return this;
			}

			public Builder setWrapDistanceTop(WidthProperty wrapDistanceTop) {
				this.wrapDistanceTop = wrapDistanceTop;
				return this;
			}

			public Builder setWrapDistanceBottom(WidthProperty wrapDistanceBottom) {
				this.wrapDistanceBottom = wrapDistanceBottom;
				return this;
			}

			public Builder setWrapDistanceLeft(WidthProperty wrapDistanceLeft) {
				this.wrapDistanceLeft = wrapDistanceLeft;
				return this;
			}

			public Builder setWrapDistanceRight(WidthProperty wrapDistanceRight) {
				this.wrapDistanceRight = wrapDistanceRight;
				return this;
			}

			public Builder setPositionH(HorizontalPositionProperty positionH) {
				this.positionH = positionH;
				return this;
			}

			public Builder setPositionV(VerticalPositionProperty positionV) {
				this.positionV = positionV;
				return this;
			}

			/**
			 * Stores the references passed to the setters as they are, so the built square and any
			 * later square from the same builder share those property objects unless the caller
			 * passes clones.
			 */
			public WrapSquare build() {
				WrapSquare result = createWrapSquare();
				result.textWrappingSide = this.textWrappingSide;
				result.wrapDistanceTop = this.wrapDistanceTop;
				result.wrapDistanceBottom = this.wrapDistanceBottom;
				result.wrapDistanceLeft = this.wrapDistanceLeft;
				result.wrapDistanceRight = this.wrapDistanceRight;
				result.positionH = this.positionH;
				result.positionV = this.positionV;
				return result;
			}
		}
	}

	/**
	 * Tight wrapping stores only left and right spacing, a side choice and both positions; it has
	 * no top or bottom spacing.
	 */
	public final static class WrapTight extends WrapProperty {

		private static final long serialVersionUID = 783824454227522508L;
		private EnumProperty<TextWrappingSide> textWrappingSide;

		private WidthProperty wrapDistanceLeft;
		private WidthProperty wrapDistanceRight;
		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public WrapTight() {
			super(EnumProperty.create(ShapeAroundType.Tight));
		}

		/**
		 * Same fallback as the square: a missing side yields Both.
		 */
		@Override
		public TextWrappingSide getTextWrappingSide() {
			if (textWrappingSide != null) {
				return textWrappingSide.getValue();
			}
			return TextWrappingSide.Both;
		}

		public WidthProperty getWrapDistanceLeft() {
			return wrapDistanceLeft;
		}

		public WidthProperty getWrapDistanceRight() {
			return wrapDistanceRight;
		}

		public HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		public VerticalPositionProperty getPositionV() {
			return positionV;
		}

		/**
		 * Compares the mode through super and then the five optional fields, each null-safe.
		 */
		@Override
		public boolean equals(final Property r) {
			if (r instanceof WrapTight && super.equals(r)) {
				final WrapTight wt = (WrapTight) r;
				return (textWrappingSide == null ? wt.textWrappingSide == null : textWrappingSide.equals(wt.textWrappingSide))
						&& (wrapDistanceLeft == null ? wt.wrapDistanceLeft == null : wrapDistanceLeft.equals(wt.wrapDistanceLeft))
						&& (wrapDistanceRight == null ? wt.wrapDistanceRight == null : wrapDistanceRight.equals(wt.wrapDistanceRight))
						&& (positionH == null ? wt.positionH == null : positionH.equals(wt.positionH))
						&& (positionV == null ? wt.positionV == null : positionV.equals(wt.positionV));
			}
			return false;
		}

		/**
		 * Copies the five optional fields through a fresh Builder, cloning only those that are
		 * set.
		 */
		@Override
		public WrapProperty clone() throws CloneNotSupportedException {
			Builder b = new Builder();
			if (this.textWrappingSide != null) {
				b.setTextWrappingSide(textWrappingSide.clone());
			}
			if (this.wrapDistanceLeft != null) {
				b.setWrapDistanceLeft(this.wrapDistanceLeft.clone());
			}
			if (this.wrapDistanceRight != null) {
				b.setWrapDistanceRight(this.wrapDistanceRight.clone());
			}
			if (this.positionH != null) {
				b.setPositionH(this.positionH.clone());
			}
			if (this.positionV != null) {
				b.setPositionV(this.positionV.clone());
			}
			return b.build();
		}

		@Override
		public String toString() {
			return "WrapTight: [" + super.toString() + ", textWrappingSide="
					+ textWrappingSide + ", wrapDistanceLeft=" + wrapDistanceLeft
					+ ", wrapDistanceRight=" + wrapDistanceRight + ", positionH="
					+ positionH + ", positionV=" + positionV + "]";
		}

		/**
		 * Works like the square's builder but without the top and bottom setters.
		 */
		public static class Builder {

			WrapTight createWrapTight() {
				return new WrapTight();
			}

			private EnumProperty<TextWrappingSide> textWrappingSide;
			private WidthProperty wrapDistanceLeft;
			private WidthProperty wrapDistanceRight;
			private HorizontalPositionProperty positionH;
			private VerticalPositionProperty positionV;

			public Builder setTextWrappingSide(
					EnumProperty<TextWrappingSide> textWrappingSide) {
				this.textWrappingSide = textWrappingSide;
				return this;
			}

			public Builder setWrapDistanceLeft(WidthProperty wrapDistanceLeft) {
				this.wrapDistanceLeft = wrapDistanceLeft;
				return this;
			}

			public Builder setWrapDistanceRight(WidthProperty wrapDistanceRight) {
				this.wrapDistanceRight = wrapDistanceRight;
				return this;
			}

			public Builder setPositionH(HorizontalPositionProperty positionH) {
				this.positionH = positionH;
				return this;
			}

			public Builder setPositionV(VerticalPositionProperty positionV) {
				this.positionV = positionV;
				return this;
			}

			/**
			 * Assigns the stored references directly, so the new instance shares them with the
			 * builder.
			 */
			public WrapTight build() {
				WrapTight result = createWrapTight();
				result.textWrappingSide = this.textWrappingSide;
				result.wrapDistanceLeft = this.wrapDistanceLeft;
				result.wrapDistanceRight = this.wrapDistanceRight;
				result.positionH = this.positionH;
				result.positionV = this.positionV;
				return result;
			}
		}
	}

	/**
	 * Through wrapping holds exactly the same fields as the tight mode; only the mode given to the
	 * constructor and the concrete class differ, so equals keeps the two apart.
	 */
	public final static class WrapThrough extends WrapProperty {

		private static final long serialVersionUID = -893552332134729301L;
		private EnumProperty<TextWrappingSide> textWrappingSide;

		private WidthProperty wrapDistanceLeft;
		private WidthProperty wrapDistanceRight;
		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public WrapThrough() {
			super(EnumProperty.create(ShapeAroundType.Through));
		}

		/**
		 * An unset side is reported as Both.
		 */
		@Override
		public TextWrappingSide getTextWrappingSide() {
			if (textWrappingSide != null) {
				return textWrappingSide.getValue();
			}
			return TextWrappingSide.Both;
		}

		public WidthProperty getWrapDistanceLeft() {
			return wrapDistanceLeft;
		}

		public WidthProperty getWrapDistanceRight() {
			return wrapDistanceRight;
		}

		public HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		public VerticalPositionProperty getPositionV() {
			return positionV;
		}

		/**
		 * Requires the same concrete class and mode, then matches the five optional fields
		 * pairwise.
		 */
		@Override
		public boolean equals(final Property r) {
			if (r instanceof WrapThrough && super.equals(r)) {
				final WrapThrough wt = (WrapThrough) r;
				return (textWrappingSide == null ? wt.textWrappingSide == null : textWrappingSide.equals(wt.textWrappingSide))
						&& (wrapDistanceLeft == null ? wt.wrapDistanceLeft == null : wrapDistanceLeft.equals(wt.wrapDistanceLeft))
						&& (wrapDistanceRight == null ? wt.wrapDistanceRight == null : wrapDistanceRight.equals(wt.wrapDistanceRight))
						&& (positionH == null ? wt.positionH == null : positionH.equals(wt.positionH))
						&& (positionV == null ? wt.positionV == null : positionV.equals(wt.positionV));
			}
			return false;
		}

		/**
		 * Rebuilds the instance with clones of each non-null field; the constructor supplies the
		 * mode.
		 */
		@Override
		public WrapProperty clone() throws CloneNotSupportedException {
			Builder b = new Builder();
			if (this.textWrappingSide != null) {
				b.setTextWrappingSide(textWrappingSide.clone());
			}
			if (this.wrapDistanceLeft != null) {
				b.setWrapDistanceLeft(this.wrapDistanceLeft.clone());
			}
			if (this.wrapDistanceRight != null) {
				b.setWrapDistanceRight(this.wrapDistanceRight.clone());
			}
			if (this.positionH != null) {
				b.setPositionH(this.positionH.clone());
			}
			if (this.positionV != null) {
				b.setPositionV(this.positionV.clone());
			}
			return b.build();
		}

		@Override
		public String toString() {
			return "WrapThrough: [" + super.toString() + ", textWrappingSide="
					+ textWrappingSide + ", wrapDistanceLeft=" + wrapDistanceLeft
					+ ", wrapDistanceRight=" + wrapDistanceRight + ", positionH="
					+ positionH + ", positionV=" + positionV + "]";
		}

		/**
		 * Fills a new instance's five optional fields; unset values remain null.
		 */
		public static class Builder {

			WrapThrough createWrapThrough() {
				return new WrapThrough();
			}

			private EnumProperty<TextWrappingSide> textWrappingSide;
			private WidthProperty wrapDistanceLeft;
			private WidthProperty wrapDistanceRight;
			private HorizontalPositionProperty positionH;
			private VerticalPositionProperty positionV;

			public Builder setTextWrappingSide(
					EnumProperty<TextWrappingSide> textWrappingSide) {
				this.textWrappingSide = textWrappingSide;
				return this;
			}

			public Builder setWrapDistanceLeft(WidthProperty wrapDistanceLeft) {
				this.wrapDistanceLeft = wrapDistanceLeft;
				return this;
			}

			public Builder setWrapDistanceRight(WidthProperty wrapDistanceRight) {
				this.wrapDistanceRight = wrapDistanceRight;
				return this;
			}

			public Builder setPositionH(HorizontalPositionProperty positionH) {
				this.positionH = positionH;
				return this;
			}

			public Builder setPositionV(VerticalPositionProperty positionV) {
				this.positionV = positionV;
				return this;
			}

			public WrapThrough build() {
				WrapThrough result = createWrapThrough();
				result.textWrappingSide = this.textWrappingSide;
				result.wrapDistanceLeft = this.wrapDistanceLeft;
				result.wrapDistanceRight = this.wrapDistanceRight;
				result.positionH = this.positionH;
				result.positionV = this.positionV;
				return result;
			}
		}
	}

	/**
	 * Top-and-bottom wrapping keeps text above and below only, so it stores vertical spacing and
	 * positions but no left/right spacing and no side field.
	 */
	public final static class WrapTopAndBottom extends WrapProperty {
		private static final long serialVersionUID = 4897150745675365244L;

		private WidthProperty wrapDistanceTop;
		private WidthProperty wrapDistanceBottom;

		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public WrapTopAndBottom() {
			super(EnumProperty.create(ShapeAroundType.TopAndBottom));
		}

		public WidthProperty getWrapDistanceTop() {
			return wrapDistanceTop;
		}

		public WidthProperty getWrapDistanceBottom() {
			return wrapDistanceBottom;
		}

		public HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		public VerticalPositionProperty getPositionV() {
			return positionV;
		}

		@Override
		public boolean equals(final Property r) {
			// Compares the mode and then top spacing, bottom spacing and the two positions; two
			// nulls count as a match.
			if (r instanceof WrapTopAndBottom && super.equals(r)) {
				final WrapTopAndBottom wtab = (WrapTopAndBottom) r;
				return (wrapDistanceTop == null ? wtab.wrapDistanceTop == null : wrapDistanceTop.equals(wtab.wrapDistanceTop))
						&& (wrapDistanceBottom == null ? wtab.wrapDistanceBottom == null : wrapDistanceBottom.equals(wtab.wrapDistanceBottom))
						&& (positionH == null ? wtab.positionH == null : positionH.equals(wtab.positionH))
						&& (positionV == null ? wtab.positionV == null : positionV.equals(wtab.positionV));
			}
			return false;
		}

		/**
		 * Clones only the four optional fields that are present into a new Builder.
		 */
		@Override
		public WrapProperty clone() throws CloneNotSupportedException {
			Builder b = new Builder();
			if (this.wrapDistanceTop != null) {
				b.setWrapDistanceTop(this.wrapDistanceTop.clone());
			}
			if (this.wrapDistanceBottom != null) {
				b.setWrapDistanceBottom(this.wrapDistanceBottom.clone());
			}
			if (this.positionH != null) {
				b.setPositionH(this.positionH.clone());
			}
			if (this.positionV != null) {
				b.setPositionV(this.positionV.clone());
			}
			return b.build();
		}

		@Override
		public String toString() {
			return "WrapTopAndBottom: [" + super.toString()
					+ ", wrapDistanceTop=" + wrapDistanceTop
					+ ", wrapDistanceBottom=" + wrapDistanceBottom
					+ ", positionH=" + positionH + ", positionV=" + positionV
					+ "]";
		}

		/**
		 * No side field exists here, so the answer is always Nil and never Both.
		 */
		@Override
		public TextWrappingSide getTextWrappingSide() {
			return TextWrappingSide.Nil;
		}

		/**
		 * Builder for the four optional fields; build copies its references into a new instance.
		 */
		public static class Builder {

			WrapTopAndBottom createWrapTopAndBottom() {
				return new WrapTopAndBottom();
			}

			private WidthProperty wrapDistanceTop;
			private WidthProperty wrapDistanceBottom;
			private HorizontalPositionProperty positionH;
			private VerticalPositionProperty positionV;

			public Builder setWrapDistanceTop(WidthProperty wrapDistanceTop) {
				this.wrapDistanceTop = wrapDistanceTop;
				return this;
			}

			public Builder setWrapDistanceBottom(WidthProperty wrapDistanceBottom) {
				this.wrapDistanceBottom = wrapDistanceBottom;
				return this;
			}

			public Builder setPositionH(HorizontalPositionProperty positionH) {
				this.positionH = positionH;
				return this;
			}

			public Builder setPositionV(VerticalPositionProperty positionV) {
				this.positionV = positionV;
				return this;
			}

			public WrapTopAndBottom build() {
				WrapTopAndBottom result = createWrapTopAndBottom();
				result.wrapDistanceTop = this.wrapDistanceTop;
				result.wrapDistanceBottom = this.wrapDistanceBottom;
				result.positionH = this.positionH;
				result.positionV = this.positionV;
				return result;
			}
		}
	}

	/**
	 * Float-over-text mode carries only the two position properties; spacing and side do not
	 * apply.
	 */
	public final static class WrapFloatOverText extends WrapProperty {
		private static final long serialVersionUID = -102371539324779184L;

		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public WrapFloatOverText() {
			super(EnumProperty.create(ShapeAroundType.FloatOverText));
		}

		public HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		public VerticalPositionProperty getPositionV() {
			return positionV;
		}

		@Override
		public boolean equals(final Property r) {
			// Equal when the class and mode match and both positions match, with null equal to
			// null.
			if (r instanceof WrapFloatOverText && super.equals(r)) {
				final WrapFloatOverText wfot = (WrapFloatOverText) r;
				return (positionH == null ? wfot.positionH == null : positionH.equals(wfot.positionH))
						&& (positionV == null ? wfot.positionV == null : positionV.equals(wfot.positionV));
			}
			return false;
		}

		/**
		 * A copy gets clones of whichever positions are set; absent ones stay null.
		 */
		@Override
		public WrapProperty clone() throws CloneNotSupportedException {
			Builder b = new Builder();
			if (this.positionH != null) {
				b.setPositionH(this.positionH.clone());
			}
			if (this.positionV != null) {
				b.setPositionV(this.positionV.clone());
			}
			return b.build();
		}

		@Override
		public String toString() {
			return "WrapFloatOverText: [" + super.toString() + ", positionH="
					+ positionH + ", positionV=" + positionV + "]";
		}

		/**
		 * Fixed at Nil because this mode stores no side.
		 */
		@Override
		public TextWrappingSide getTextWrappingSide() {
			return TextWrappingSide.Nil;
		}

		/**
		 * Sets the two positions and assigns them to a fresh instance on build.
		 */
		public static class Builder {

			WrapFloatOverText createWrapFloatOverText() {
				return new WrapFloatOverText();
			}

			private HorizontalPositionProperty positionH;
			private VerticalPositionProperty positionV;

			public Builder setPositionH(HorizontalPositionProperty positionH) {
				this.positionH = positionH;
				return this;
			}

			public Builder setPositionV(VerticalPositionProperty positionV) {
				this.positionV = positionV;
				return this;
			}

			public WrapFloatOverText build() {
				WrapFloatOverText result = createWrapFloatOverText();
				result.positionH = this.positionH;
				result.positionV = this.positionV;
				return result;
			}
		}
	}

	/**
	 * Inline mode has no fields of its own; every instance differs from another only by class and
	 * mode.
	 */
	public final static class WrapInline extends WrapProperty {
		private static final long serialVersionUID = 8264401146593836288L;

		public WrapInline() {
			super(EnumProperty.create(ShapeAroundType.Inline));
		}

		@Override
		public boolean equals(final Property r) {
			// With no extra fields, this reduces to the class check plus the mode comparison in
			// super.
			if (r instanceof WrapInline && super.equals(r)) {
				return true;
			}
			return false;
		}

		/**
		 * A new instance is a full copy because there is no state beyond the mode that the
		 * constructor sets.
		 */
		@Override
		public WrapProperty clone() throws CloneNotSupportedException {
			return new WrapInline();
		}

		@Override
		public String toString() {
			return "WrapInline: [" + super.toString() + "]";
		}

		/**
		 * Side and both positions are constant for this mode: Nil and null, null.
		 */
		@Override
		public TextWrappingSide getTextWrappingSide() {
			return TextWrappingSide.Nil;
		}

		/**
		 * Callers must handle a null horizontal position when they receive an inline wrap.
		 */
		@Override
		public HorizontalPositionProperty getPositionH() {
			return null;
		}

		@Override
		public VerticalPositionProperty getPositionV() {
			return null;
		}
	}

	/**
	 * Mode that carries only the two positions, like float-over-text, but with its own class and
	 * mode so the two never compare equal.
	 */
	public final static class WrapLineInTextBelow extends WrapProperty {
		private static final long serialVersionUID = -5634964678037356464L;

		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;

		public WrapLineInTextBelow() {
			super(EnumProperty.create(ShapeAroundType.LineInTextBelow));
		}

		public HorizontalPositionProperty getPositionH() {
			return positionH;
		}

		public VerticalPositionProperty getPositionV() {
			return positionV;
		}

		@Override
		public boolean equals(final Property r) {
			// Matches class and mode first, then both positions, null-safe.
			if (r instanceof WrapLineInTextBelow && super.equals(r)) {
				final WrapLineInTextBelow wfot = (WrapLineInTextBelow) r;
				return (positionH == null ? wfot.positionH == null : positionH.equals(wfot.positionH))
						&& (positionV == null ? wfot.positionV == null : positionV.equals(wfot.positionV));
			}
			return false;
		}

		/**
		 * Clones whichever positions are set into a fresh Builder; the copy shares no position
		 * object with the source.
		 */
		@Override
		public WrapProperty clone() throws CloneNotSupportedException {
			Builder b = new Builder();
			if (this.positionH != null) {
				b.setPositionH(this.positionH.clone());
			}
			if (this.positionV != null) {
				b.setPositionV(this.positionV.clone());
			}
			return b.build();
		}

		@Override
		public String toString() {
			// Concatenates the mode and both positions into the description.
			return "WrapLineInTextBelow: [" + super.toString() + "positionH="
					+ positionH + "positionV=" + positionV + "]";
		}

		/**
		 * Fixed at Nil because this mode stores no side.
		 */
		@Override
		public TextWrappingSide getTextWrappingSide() {
			return TextWrappingSide.Nil;
		}

		/**
		 * Holds the two positions until build creates the instance and assigns them by reference.
		 */
		public static class Builder {

			WrapLineInTextBelow createWrapLineInTextBelow() {
				return new WrapLineInTextBelow();
			}

			private HorizontalPositionProperty positionH;
			private VerticalPositionProperty positionV;

			public Builder setPositionH(HorizontalPositionProperty positionH) {
				this.positionH = positionH;
				return this;
			}

			public Builder setPositionV(VerticalPositionProperty positionV) {
				this.positionV = positionV;
				return this;
			}

			public WrapLineInTextBelow build() {
				WrapLineInTextBelow result = createWrapLineInTextBelow();
				result.positionH = this.positionH;
				result.positionV = this.positionV;
				return result;
			}
		}
	}
}
