/*
 * Models a picture shape whose image is a required BlipFill, together with a crop lock and a
 * relative-resize preference. The Builder passes the blip to the constructor through createShape,
 * which throws if no blip was set. build then copies the two flags. Background fill is not
 * available on pictures: the getter always returns false and the builder setter throws.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.util.Key;

import javax.annotation.Nonnull;

public class PictureShape extends SimpleShape {

	@Nonnull
	protected FillProperty.BlipFill blipFill;
	/**
	 * The stored value means "locked", so canCrop returns its negation.
	 */
	protected boolean lockCrop;
	protected boolean preferRelativeResize;
	
	protected PictureShape(PPTContext context, Key ID, String name, FillProperty.BlipFill blipFill) {
		super(context, ID, name);
		this.blipFill = blipFill;
	}

	@Nonnull
	public FillProperty.BlipFill getBlipFill() {
		return blipFill;
	}
	
	public boolean canCrop(){
		return !lockCrop;
	}
	
	public void enableCrop(){
		lockCrop = false;
	}
	
	public void disableCrop(){
		lockCrop = true;
	}
	
	/**
	 * @return the preferRelativeResize
	 */
	public boolean isPreferRelativeResize() {
		return preferRelativeResize;
	}

	/**
	 * @param preferRelativeResize the preferRelativeResize to set
	 */
	public void setPreferRelativeResize(boolean preferRelativeResize) {
		this.preferRelativeResize = preferRelativeResize;
	}

	/** Make UseBackgroundFill not supported */
	@Override
	public final boolean isUseBackgourdFill(){
		return false;
	}

	public static class Builder extends SimpleShape.Builder<PictureShape> {
		private FillProperty.BlipFill blipFill;
		private boolean lockCrop = false;
		/**
		 * Relative resize defaults to true, while the crop lock defaults to false.
		 */
		private boolean preferRelativeResize = true;

		public Builder(Key k, String clientType) {
			super(k, clientType);
		}

		@Override
		public PictureShape build(PPTContext context) {
			// The blip is already in place through createShape, so only the two flags are copied
			// here.
			PictureShape shape = super.build(context);
			shape.lockCrop = lockCrop;
			shape.preferRelativeResize =  preferRelativeResize;
			return shape;
		}

		public Builder noCrop(boolean lockCrop) {
			this.lockCrop = lockCrop;
			return this;
		}

		public Builder preferRelativeResize(boolean prefer){
			this.preferRelativeResize = prefer;
			return this;
		}

		@Override
		public Builder setUseBackgroudFill(boolean useBackgroundFill) {
			throw new UnsupportedOperationException();
		}
		
		public Builder setBlipFill(FillProperty.BlipFill blipFill){
			this.blipFill = blipFill;
			return this;
		}

		@Override
		protected PictureShape createShape(PPTContext context,
				Key ID, String name) {
			// setBlipFill must be called before build, or creation fails here with a
			// RuntimeException.
			if (blipFill == null)
				throw new RuntimeException("Must have picture blip");
			return new PictureShape(context, ID, name, blipFill);
		}
	}


}
