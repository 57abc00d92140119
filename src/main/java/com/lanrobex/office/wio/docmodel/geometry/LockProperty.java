/*
 * Holds thirteen independent lock flags for a drawing object, each a BooleanProperty that stays
 * null unless set. Instances are created through the nested Builder: callers chain setters, then
 * build() takes an empty instance from the overridable createLockProperty() and copies every
 * builder field into it. The getters return the stored objects directly. equals compares the flags
 * pairwise through the null-aware flagEquals, and clone copies each non-null flag into a fresh
 * Builder, so null flags stay null in the copy.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

public class LockProperty extends Property {

	private static final long serialVersionUID = 988814906475413872L;

	/**
	 * A null flag means the builder never set it. All thirteen fields are assigned only in
	 * Builder.build(), and no method of this class changes them afterwards.
	 */
	private BooleanProperty lockAdjustHandles;
	private BooleanProperty lockAspectRatio;
	private BooleanProperty lockCropping;
	private BooleanProperty lockGrouping;
	private BooleanProperty lockPosition;
	private BooleanProperty lockRotation;
	private BooleanProperty lockSelection;
	private BooleanProperty lockShapeType;
	private BooleanProperty lockText;
	private BooleanProperty lockUnGrouping;
	private BooleanProperty lockVerticies;
	private BooleanProperty lockArrowHeads;
	private BooleanProperty lockResize;
	
	/**
	 * Returns the stored instance itself, or null when the flag was never set; the other getters
	 * behave the same way.
	 */
	public BooleanProperty getLockAdjustHandles() {
		return lockAdjustHandles;
	}

	public BooleanProperty getLockArrowHeads() {
		return lockArrowHeads;
	}
	
	public BooleanProperty getLockAspectRatio() {
		return lockAspectRatio;
	}
	
	public BooleanProperty getLockCropping() {
		return lockCropping;
	}
	
	public BooleanProperty getLockGrouping() {
		return lockGrouping;
	}
	
	public BooleanProperty getLockPosition() {
		return lockPosition;
	}
	
	public BooleanProperty getLockRotation() {
		return lockRotation;
	}
	
	public BooleanProperty getLockSelection() {
		return lockSelection;
	}
	
	public BooleanProperty getLockShapeType() {
		return lockShapeType;
	}
	
	public BooleanProperty getLockText() {
		return lockText;
	}
	
	public BooleanProperty getLockUnGrouping() {
		return lockUnGrouping;
	}
	
	public BooleanProperty getLockVerticies() {
		return lockVerticies;
	}
	
	public BooleanProperty getLockResize() {
		return lockResize;
	}

	/**
	 * Returns true only for another LockProperty whose thirteen flags match pairwise. A null flag
	 * matches only null, so an unset flag differs from one set to a BooleanProperty holding false.
	 * Any other Property type, and null, fail the instanceof check and give false.
	 */
	@Override
	public boolean equals(Property property) {
		if (property instanceof LockProperty) {
			LockProperty other = (LockProperty) property;
			return flagEquals(this.lockAdjustHandles, other.lockAdjustHandles)
					&& flagEquals(this.lockAspectRatio, other.lockAspectRatio)
					&& flagEquals(this.lockCropping, other.lockCropping)
					&& flagEquals(this.lockGrouping, other.lockGrouping)
					&& flagEquals(this.lockPosition, other.lockPosition)
					&& flagEquals(this.lockRotation, other.lockRotation)
					&& flagEquals(this.lockSelection, other.lockSelection)
					&& flagEquals(this.lockShapeType, other.lockShapeType)
					&& flagEquals(this.lockText, other.lockText)
					&& flagEquals(this.lockUnGrouping, other.lockUnGrouping)
					&& flagEquals(this.lockVerticies, other.lockVerticies)
					&& flagEquals(this.lockArrowHeads, other.lockArrowHeads)
					&& flagEquals(this.lockResize, other.lockResize);
		}
		return false;
	}

	/**
	 * Both null gives true, exactly one null gives false, and otherwise the result comes from
	 * BooleanProperty.equals. For example, a=null with b=null is true, but a=null with b set is
	 * false.
	 */
	private static boolean flagEquals(BooleanProperty a, BooleanProperty b) {
		return a == null ? b == null : b != null && a.equals(b);
	}
	
	/**
	 * Builds the copy through a plain Builder, so the result always comes from the base
	 * createLockProperty(). Each set flag is replaced by its own clone, and unset flags stay null
	 * because a new Builder starts with every field null.
	 */
	@Override
	public LockProperty clone() throws CloneNotSupportedException {
		LockProperty.Builder builder = new LockProperty.Builder();
		if (lockAdjustHandles != null) {
			builder.setLockAdjustHandles(lockAdjustHandles.clone());
		}
		if (lockAspectRatio != null) {
			builder.setLockAspectRatio(lockAspectRatio.clone());
		}
		if (lockCropping != null) {
			builder.setLockCropping(lockCropping.clone());
		}
		if (lockGrouping != null) {
			builder.setLockGrouping(lockGrouping.clone());
		}
		if (lockPosition != null) {
			builder.setLockPosition(lockPosition.clone());
		}
		if (lockRotation != null) {
			builder.setLockRotation(lockRotation.clone());
		}
		if (lockSelection != null) {
			builder.setLockSelection(lockSelection.clone());
		}
		if (lockShapeType != null) {
			builder.setLockShapeType(lockShapeType.clone());
		}
		if (lockText != null) {
			builder.setLockText(lockText.clone());
		}
		if (lockUnGrouping != null) {
			builder.setLockUnGrouping(lockUnGrouping.clone());
		}
		if (lockVerticies != null) {
			builder.setLockVerticies(lockVerticies.clone());
		}
		if (lockArrowHeads != null) {
			builder.setLockArrowHeads(lockArrowHeads.clone());
		}
		if (lockResize != null) {
			builder.setLockResize(lockResize.clone());
		}
		return builder.build();
	}

	/**
	 * Lists the thirteen flags in a fixed order; string concatenation prints unset flags as null.
	 */
	@Override
	public String toString() {
		return "LockProperty: [" + "lockAdjustHandles=" + lockAdjustHandles
				+ ", lockAspectRatio=" + lockAspectRatio + ", lockCropping="
				+ lockCropping + ", lockGrouping=" + lockGrouping
				+ ", lockPosition=" + lockPosition + ", lockRotation="
				+ lockRotation + ", lockSelection=" + lockSelection
				+ ", lockShapeType=" + lockShapeType + ", lockText=" + lockText
				+ ", lockUnGrouping=" + lockUnGrouping + ", lockVerticies="
				+ lockVerticies + ", lockArrowHeads=" + lockArrowHeads
				+ ", lockResize=" + lockResize + "]";
	}

	/**
	 * Setters only store the reference and return this for chaining. Nothing is validated, so
	 * passing null simply leaves the flag unset. Several build() calls on one Builder give
	 * instances that share the same BooleanProperty objects.
	 */
	public static class Builder {
		private BooleanProperty lockAdjustHandles;
		private BooleanProperty lockAspectRatio;
		private BooleanProperty lockCropping;
		private BooleanProperty lockGrouping;
		private BooleanProperty lockPosition;
		private BooleanProperty lockRotation;
		private BooleanProperty lockSelection;
		private BooleanProperty lockShapeType;
		private BooleanProperty lockText;
		private BooleanProperty lockUnGrouping;
		private BooleanProperty lockVerticies;
		private BooleanProperty lockArrowHeads;
		private BooleanProperty lockResize;

		public Builder() {
			super();
		}
		
		/**
		 * Factory method; subclasses may override it to customize the
		 * lock property created by the builder.
		 */
		protected LockProperty createLockProperty() {
			return new LockProperty();
		}

		public Builder setLockAdjustHandles(BooleanProperty lockAdjustHandles) {
			this.lockAdjustHandles = lockAdjustHandles;
			return this;
		}

		public Builder setLockAspectRatio(BooleanProperty lockAspectRatio) {
			this.lockAspectRatio = lockAspectRatio;
			return this;
		}

		public Builder setLockCropping(BooleanProperty lockCropping) {
			this.lockCropping = lockCropping;
			return this;
		}

		public Builder setLockGrouping(BooleanProperty lockGrouping) {
			this.lockGrouping = lockGrouping;
			return this;
		}
		
		public Builder setLockPosition(BooleanProperty lockPosition) {
			this.lockPosition = lockPosition;
			return this;
		}
		
		public Builder setLockRotation(BooleanProperty lockRotation) {
			this.lockRotation = lockRotation;
			return this;
		}
		
		public Builder setLockSelection(BooleanProperty lockSelection) {
			this.lockSelection = lockSelection;
			return this;
		}
		
		public Builder setLockShapeType(BooleanProperty lockShapeType) {
			this.lockShapeType = lockShapeType;
			return this;
		}
		
		public Builder setLockText(BooleanProperty lockText) {
			this.lockText = lockText;
			return this;
		}
		
		public Builder setLockUnGrouping(BooleanProperty lockUnGrouping) {
			this.lockUnGrouping = lockUnGrouping;
			return this;
		}
		
		public Builder setLockVerticies(BooleanProperty lockVerticies) {
			this.lockVerticies = lockVerticies;
			return this;
		}
		
		public Builder setLockArrowHeads(BooleanProperty lockArrowHeads) {
			this.lockArrowHeads = lockArrowHeads;
			return this;
		}

		public Builder setLockResize(BooleanProperty lockResize) {
			this.lockResize = lockResize;
			return this;
		}
		
		/**
		 * Assigns every field, nulls included, onto the object from createLockProperty(), so any
		 * flag an override pre-fills is overwritten here.
		 */
		public LockProperty build () {
			LockProperty prop = this.createLockProperty();
			prop.lockAdjustHandles = lockAdjustHandles;
			prop.lockAspectRatio = lockAspectRatio;
			prop.lockCropping = lockCropping;
			prop.lockGrouping = lockGrouping;
			prop.lockPosition = lockPosition;
			prop.lockRotation = lockRotation;
			prop.lockSelection = lockSelection;
			prop.lockShapeType = lockShapeType;
			prop.lockText = lockText;
			prop.lockUnGrouping = lockUnGrouping;
			prop.lockVerticies = lockVerticies;
			prop.lockArrowHeads = lockArrowHeads;
			prop.lockResize = lockResize;
			return prop;
		}
		
	}
}
