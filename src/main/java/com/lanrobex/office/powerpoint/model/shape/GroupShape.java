/*
 * Models a group shape that owns an ordered list of child shapes together with fill, black and
 * white mode and lock flags for rotation and ungrouping. The Builder collects the children and
 * checks each one as it is added. Placeholder children are rejected through an overridable hook.
 * build copies the collected children into the new shape's own list. The shape's lock flags are
 * stored as "locked" and exposed as inverted abilities such as isRotatable and canUngroup.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.shape.ext.BlackWhiteMode;
import com.lanrobex.office.powerpoint.properties.EffectProperties;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.PlaceHolderProperties;
import com.lanrobex.office.powerpoint.properties.Scene3DProperties;
import com.lanrobex.office.powerpoint.properties.Shape3DProperties;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class GroupShape extends Shape {

	protected BlackWhiteMode bwMode;
	@Nonnull
	protected List<Shape> children = new ArrayList<Shape>();

	@Nullable
	protected FillProperty fill;
	protected Scene3DProperties scene3d;
	protected Shape3DProperties sp3d;
	protected EffectProperties effect;

	/**
	 * The stored value means "locked", so isRotatable returns its negation. Both flags start
	 * false, meaning unlocked.
	 */
	private boolean lockRotation;

	private boolean lockUngroup;
	
	

	protected GroupShape(PPTContext context, Key ID, String name) {
		super(context, ID, name);
	}

	public int getChildCount(){
		return children.size();
	}
	
	/**
	 * This is a live iterator over the internal list, so remove, add or set calls made through it
	 * change the group's children directly.
	 */
	public ListIterator<Shape> getChildIterator() {
		return children.listIterator();
	}

	public ListIterator<Shape> getChildIterator(int index){
		return children.listIterator(index);
	}
	
	public boolean isRotatable() {
		return !lockRotation;
	}

	public void lockRotation() {
		lockRotation = true;
	}

	public void unlockRotation() {
		lockRotation = false;
	}

	public boolean canUngroup() {
		return !lockUngroup;
	}

	public void enableUngroup() {
		lockUngroup = false;
	}

	public void disableUngroup() {
		lockUngroup = true;
	}
	
	@Override
	public final boolean isPlaceHolder(){
		return false;
	}
	
	public static class Builder extends Shape.Builder<GroupShape> {

		/**
		 * Both locks default to false, so a group built without noRotation or noUngroup can rotate
		 * and ungroup.
		 */
		private boolean lockRoataion = false;
		private boolean lockUngroup = false;

		private List<Shape> children = new ArrayList<Shape>();
		
		private FillProperty fill;
		private BlackWhiteMode bwMode;

		public Builder(Key k, String name) {
			super(k, name);
		}

		@Override
		public GroupShape build(PPTContext context) {
			GroupShape shape = super.build(context);
			shape.lockRotation = lockRoataion;
			shape.lockUngroup = lockUngroup;

			// The builder's children are appended into the shape's own list. Later addChild calls
			// on the builder do not reach a shape that is already built, but the child Shape
			// objects themselves are shared.
			shape.children.addAll(children);
			
			shape.fill = fill;
			
			shape.bwMode = this.bwMode;

			return shape;
		}

		public Builder noRotation(boolean flag) {
			lockRoataion = flag;
			return this;
		}

		public Builder noUngroup(boolean flag) {
			lockUngroup = flag;
			return this;
		}

		public Builder addChild(Shape child){
			// Placeholder children go through the hook, which throws in this class. Subclasses can
			// override the hook to allow them, and a child is added only if the hook returns
			// normally.
			if (child.isPlaceHolder()){
				throwIfDisallowChildIsPlaceHolder();
			}
			children.add(child);
			return this;
		}

		/**
		 * The default policy throws IllegalStateException with no message. Overriding it with an
		 * empty body makes addChild accept placeholder children.
		 */
		protected void throwIfDisallowChildIsPlaceHolder() {
			throw new IllegalStateException();
		}
		
		public Builder setFill(FillProperty fill){
			this.fill = fill;
			return this;
		}

		public Builder setBWMode(BlackWhiteMode blackWhiteMode) {
			this.bwMode = blackWhiteMode;
			return this;
		}

		@Override
		protected GroupShape createShape(PPTContext context, Key ID, String name) {
			return new GroupShape(context, ID, name);
		}

		@Override
		public Builder setPlaceHolder(PlaceHolderProperties placeHolder) {
			throw new IllegalStateException("GroupShape is a placeHolder??");
		}
	}

}
