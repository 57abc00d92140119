/*
 * Models a slide shape's identity, visibility, lock flags, placeholder data and transform, and is
 * the base for concrete shapes. The nested Builder gathers these settings and build() turns them
 * into a shape. It asks the subclass's createShape for an instance, then writes the transform,
 * placeholder, lock flags and hidden flag straight into that instance's private fields. The lock
 * and hide methods change those flags after construction, and the matching is/can queries read
 * them back.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.component.TransformComponent;
import com.lanrobex.office.powerpoint.model.IShape;
import com.lanrobex.office.powerpoint.properties.HyperlinkProperties;
import com.lanrobex.office.powerpoint.properties.PlaceHolderProperties;
import com.lanrobex.office.powerpoint.properties.getter.PlaceHolderPropertiesGetter;
import com.lanrobex.office.powerpoint.util.Key;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Represent simple shape
 * <p>
 * Note all shape including group shape, picture, connector,Comment and shape
 * need to implement this class.
 * </p>
 */
@NotThreadSafe
public abstract class Shape implements IShape {

	/**
	 * Set only by the constructor. It is returned by getID and printed by toString.
	 */
	private Key ID;
	/**
	 * the Name attribute specifies the name of the shape that is defined by the
	 * parent non-visual shape properties element.
	 */
	private String name;
	private boolean lockAspectRatio;
	private boolean lockPosition;
	private boolean lockSize;
	private boolean hidden;
	private boolean lockSelection;
	private boolean lockGroup;

	private HyperlinkProperties clickHyperlink;
	private HyperlinkProperties mouseOverHyperlink;
	
	/**
	 * indicate whether this shape is placeholder
	 */
	private PlaceHolderProperties placeHolder;

	/* Common element */
	protected PPTContext context;
	/**
	 * Filled in by Builder.build, which passes the builder's own TransformComponent: a fresh one
	 * unless setTransform replaced it.
	 */
	private TransformComponent transform;

	/**
	 * Create simple shape with meta data setup.
	 * 
	 * @param context
	 * @param ID
	 * @param name
	 */
	protected Shape(PPTContext context, Key ID, String name) {
		// Only identity and four flags are set here. lockSelection and lockGroup keep Java's
		// default false. Placeholder and transform are assigned later by Builder.build, after
		// createShape returns.
		this.context = context;
		this.ID = ID;
		this.name = name;
		this.lockAspectRatio = false;
		this.lockPosition = false;
		this.lockSize = false;
		this.hidden = false;
	}

	@Override
	public Key getID() {
		return ID;
	}

	@Override
	public String getName() {
		return name;
	}


	@Override
	public boolean isPlaceHolder() {
		// A non-null placeholder is the only test; getPlaceHolderInfo and canGroup both rely on
		// it.
		return this.placeHolder != null;
	}

	@Override
	public boolean isHidden() {
		return this.hidden;
	}

	@Override
	public void hide() {
		this.hidden = true;
	}

	@Override
	public void show() {
		this.hidden = false;
	}

	@Nonnull
	@Override
	public PlaceHolderPropertiesGetter getPlaceHolderInfo() {
		// checkNotNull throws NullPointerException when the shape is not a placeholder, so check
		// isPlaceHolder first.
		return new PlaceHolderPropertiesGetter(Preconditions.checkNotNull(placeHolder));
	}

	@Override
	@Nonnull
	public TransformComponent getTransformProperties() {
		return transform;
	}



	/* ************************************** */
	/* shape extenion */
	@Override
	public boolean isLockAspectRatio() {
		return lockAspectRatio;
	}

	@Override
	public void lockAspectRatio() {
		lockAspectRatio = true;
	}

	@Override
	public void unlockAspectRatio() {
		lockAspectRatio = false;
	}

	@Override
	public boolean isMoveable() {
		// The movable, resizable and selectable queries return the inverse of their lock flag; for
		// example, after lockPosition() isMoveable() returns false.
		return !(lockPosition);
	}

	@Override
	public void lockPosition() {
		lockPosition = true;
	}

	@Override
	public void unlockPosition() {
		lockPosition = false;
	}

	@Override
	public boolean isResizable() {
		return !(lockSize);
	}

	@Override
	public void lockSize() {
		lockSize = true;
	}

	@Override
	public void unlockSize() {
		lockSize = false;
	}

	@Override
	public boolean isSelectable() {
		return !lockSelection;
	}

	@Override
	public void lockSelection() {
		lockSelection = true;
	}

	@Override
	public void unlockSelection() {
		lockSelection = false;
	}

	@Override
	public boolean canGroup() {
		// Grouping needs both conditions: a placeholder stays ungroupable even after
		// unlockGroup().
		return !lockGroup && !isPlaceHolder();
	}

	@Override
	public void lockGroup() {
		lockGroup = true;
	}

	@Override
	public void unlockGroup() {
		lockGroup = false;
	}
	
	@Override
	public String toString() {
		return "Shape [ID=" + ID + ", name=" + name + "]";
	}

	/**
	 * Stores settings for a Shape subclass. Every setter returns this for chaining, and build
	 * reads the stored values.
	 */
	public abstract static class Builder<T extends Shape> {
		private Key ID;
		private String name;
		private boolean lockAspectRatio;
		private boolean lockPosition;
		private boolean lockSize;
		private boolean lockSelection;
		private boolean lockGroup;
		private boolean hidden;
		private HyperlinkProperties onMouseClick;
		private HyperlinkProperties onMouseOver;
		private PlaceHolderProperties placeHolder;
		private TransformComponent xfrm;

		public Builder(Key id, String name) {
			this.ID = id;
			this.name = name;
			this.lockAspectRatio = false;
			this.lockPosition = false;
			this.lockSize = false;
			this.lockSelection = false;
			this.lockGroup = false;
			this.hidden = false;
			// One TransformComponent per builder, so every shape built from this builder without
			// setTransform gets the same instance.
			this.xfrm = new TransformComponent();
		}

		/**
		 * The argument is dropped; the method only keeps the chain going.
		 */
		public Builder<T> description(String description) {
			// the description is ignored
			return this;
		}

		public Builder<T> setTransform(TransformComponent xfrm) {
			this.xfrm = xfrm;
			return this;
		}

		public Builder<T> setPlaceHolder(PlaceHolderProperties ph) {
			this.placeHolder = ph;
			return this;
		}

		public Builder<T> noChangeAspect(boolean isLock) {
			this.lockAspectRatio = isLock;
			return this;
		}

		public Builder<T> noMove(boolean isLock) {
			this.lockPosition = isLock;
			return this;
		}

		public Builder<T> noResize(boolean isLock) {
			this.lockSize = isLock;
			return this;
		}

		public Builder<T> noSlection(boolean noSelection) {
			this.lockSelection = noSelection;
			return this;
		}

		public Builder<T> noGroup(boolean noGroup) {
			this.lockGroup = noGroup;
			return this;
		}

		public Builder<T> hidden(boolean hidden) {
			this.hidden = hidden;
			return this;
		}

		/**
		 * The concrete instance comes from createShape, then every field below overwrites what the
		 * subclass constructor set. The cast to Shape is needed because Shape's private fields
		 * cannot be reached through the type variable T.
		 */
		public T build(PPTContext context) {
			T s = createShape(context, ID, name);

			((Shape) s).transform = xfrm;
			((Shape) s).placeHolder = placeHolder;

			/* Extensions */
			((Shape) s).lockAspectRatio = lockAspectRatio;
			((Shape) s).lockPosition = lockPosition;
			((Shape) s).lockSize = lockSize;
			((Shape) s).lockSelection = lockSelection;
			((Shape) s).lockGroup = lockGroup;
			((Shape) s).hidden = hidden;

			return s;
		}

		/**
		 * Subclasses return a new instance of their own type. Values they give to the fields
		 * assigned in build are replaced once this returns.
		 */
		protected abstract T createShape(PPTContext context, Key id, String name);
	}
}
