package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.geometry.IGeometryProvider;
import com.lanrobex.office.powerpoint.geometry.PresetGeometryProvider;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.model.shape.ext.BlackWhiteMode;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.EffectProperties;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.PresetGeometryProperty;
import com.lanrobex.office.powerpoint.properties.ReferenceProperty;
import com.lanrobex.office.powerpoint.properties.Scene3DProperties;
import com.lanrobex.office.powerpoint.properties.Shape3DProperties;
import com.lanrobex.office.powerpoint.util.Key;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Represent simple shape
 */
public abstract class SimpleShape extends Shape {

	
	/* fill property */
	private FillProperty shapeFillStyle;
	/**
	 * Theme-relative fill, resolved per Theme when asked for, as opposed to the explicit
	 * shapeFillStyle.
	 */
	private ReferenceProperty<FillProperty> defaultFillStyle;
	
	/* outline property */
	private LineProperties outlineStyle;
	private ReferenceProperty<ContainerProperty<LineProperties>> defaultOutlineStyle;
	
	/**
	 * Black and White Modes
	 * <br>
	 * these mode proive hint to the renderer that adjustments should be made to
	 * the images and colors within the shape
	 */
	private BlackWhiteMode bwMode;


	/* default text property */
	private ReferenceProperty<ContainerProperty<FontProperties>> defualtTypeface;

	/**
	 * the shape geometry provider for this shape, can be null
	 */
	@CheckForNull
	protected IGeometryProvider geometry;

	/**
	 * the 3D property of this shape
	 */
	protected Shape3DProperties sp3d;
	
	/**
	 * the 3D scene properties of this shape
	 */
	protected Scene3DProperties scene3d;
	
	/**
	 * the reference object of effect properties
	 */
	protected ReferenceProperty<ContainerProperty<EffectProperties>> defaultEffect;
	/**
	 * Explicit effects, kept alongside the theme-relative defaultEffect reference above.
	 */
	protected EffectProperties effect;
	
	/**
	 * indicate whether it use a background fill for this shape
	 */
	private boolean useBackgroudFill;

	/**
	 * Create simple shape with meta data setup.
	 * 
	 * @param context
	 * @param ID
	 * @param name
	 */
	protected SimpleShape(PPTContext context, Key ID, String name) {
		super(context, ID, name);
		// The constructor's NoFill default holds only for shapes made without the builder, because
		// Builder.build always overwrites it with its shapeFill, which may be null.
		shapeFillStyle = FillProperty.NoFill.getInstance();
		
	}
	

	/**
	 * Returns the mode itself rather than a boolean; builders default it to Automatic, but a shape
	 * made without the builder returns null.
	 */
	public BlackWhiteMode isBWMode() {
		return this.bwMode;
	}

	public boolean isUseBackgourdFill() {
		return this.useBackgroudFill;
	}
	
	/**
	 * Get the fill property of this shape.
	 * 
	 * @return user defined fill; or {@code null} if the fill is undefined by
	 *         the user
	 */
	@CheckForNull
	public FillProperty getShapeFillStyle() {
		// Null means no explicit fill was given; callers then fall back to getDefaultFillStyle.
		return shapeFillStyle;
	}

	/**
	 * Get the default fill property of this shape.
	 * <p/>
	 * Shape use default fill when use doesn't define fill by him self.
	 *
	 * @return default fill property; or {@code null} if there is no default
	 *         fill.
	 */
	@CheckForNull
	public FillProperty getDefaultFillStyle(Theme theme) {
		if (defaultFillStyle != null) {
			// The fill is resolved against the given theme on every call, so results change with
			// the theme passed in.
			return defaultFillStyle.getProperty(theme);
		}
		return null;
	}

	/**
	 * Get the default color of the fill.
	 * 
	 * @return {@link ColorProperty} instance or {@code null}
	 */
	public ColorProperty getDefaultFillColor() {
		if (defaultFillStyle != null) {
			// Unlike the style itself, the color is taken from the reference without a theme.
			return defaultFillStyle.getStyleColor();
		}
		return null;
	}
	
	/**
	 * get the line property of this shape
	 */
	@Nonnull
	public LineProperties getOutlineStyle() {
		// Builders always start with an empty LineProperties, but setShapeOutlineStyle(null) would
		// make this null despite the annotation.
		return this.outlineStyle;
	}

	/**
	 * get the default outline style of this shape
	 */
	@CheckForNull
	public LineProperties getDefaultOutlineStyle(Theme theme) {
		if (this.defaultOutlineStyle == null) {
			return null;
		}
		// Assumes the reference resolves to a non-null container for this theme; only a missing
		// reference gives null here.
		return this.defaultOutlineStyle.getProperty(theme).getProperties();
	}

	/**
	 * get the default color of this outline, shape's outline can be no line and still have a default color
	 */
	@CheckForNull
	public ColorProperty getDefaultOutlineColor() {
		if (this.defaultOutlineStyle == null) {
			return null;
		}
		// Taken from the reference even when the explicit outline draws no line, so a color can
		// exist without a visible stroke.
		return this.defaultOutlineStyle.getStyleColor();
	}
	
	/**
	 * get the default typeface of this shape
	 * @return the default typeface of this shape for the given {@link Theme}, or null if there is none
	 */
	@CheckForNull
	public FontProperties getDefaultTypeface(Theme theme) {
		if (this.defualtTypeface == null) {
			return null;
		}
		// Like the outline, only a missing reference yields null; the reference must resolve for
		// the given theme.
		return this.defualtTypeface.getProperty(theme).getProperties();
	}

	@CheckForNull
	public ColorProperty getDefaultTypefaceColor() {
		if (this.defualtTypeface == null){
			return null;
		}
		return this.defualtTypeface.getStyleColor();
	}

	
	/**
	 * get the geometry of this shape
	 * @return the geometry of this shape, can be custom geometry file or predefined shape description
	 */
	@CheckForNull
	public IGeometryProvider getGeometry() {
		return geometry;
	}

	/* ******************************* */
	/* shape attributes */
	private boolean lockRotation;
	private boolean lockEditPoints;
	private boolean lockAdjustHandles;
	private boolean lockShapeType;
	private boolean lockArrowheads;

	public boolean isRotatable() {
		return !(lockRotation);
	}

	public void lockRotation() {
		lockRotation = true;
	}

	public void unlockRotation() {
		lockRotation = false;
	}

	public boolean isPointsEditable() {
		return !(this.lockEditPoints);
	}

	public void lockEditPoints() {
		this.lockEditPoints = true;
	}

	public void unlockEditPoints() {
		this.lockEditPoints = false;
	}

	/**
	 * The adjust-handle flag is stored as a lock, so enable clears it and disable sets it.
	 */
	public boolean isAdjustHandlesEnable() {
		return !(this.lockAdjustHandles);
	}

	public void enableAdjustHandles() {
		this.lockAdjustHandles = false;
	}

	public void disableAdjustHandles() {
		this.lockAdjustHandles = true;
	}

	public boolean isLockShapeType() {
		return lockShapeType;
	}

	public void lockShapeType() {
		lockShapeType = true;
	}

	public void unlockShapeType() {
		lockShapeType = false;
	}

	public boolean isLockArrowheads() {
		return lockArrowheads;
	}

	public void lockArrowheads() {
		this.lockArrowheads = true;
	}

	public void unlockArrowheads() {
		this.lockArrowheads = false;
	}

	public abstract static class Builder<T extends SimpleShape> extends
			Shape.Builder<T> {
		/**
		 * All shape locks default to false, so a built shape is fully editable unless the parsed
		 * data says otherwise.
		 */
		private boolean lockRoataion = false;
		private boolean lockEditPoints = false;
		private boolean lockAdjustHandles = false;
		private boolean lockShapeType = false;
		private boolean lockArrowheads = false;
		private IGeometryProvider geometry;
		private FillProperty shapeFill;
		private ReferenceProperty<FillProperty> defShapeFill;
		private LineProperties outlineStyle;
		private ReferenceProperty<ContainerProperty<LineProperties>> defOutlineStyle;
		/**
		 * Automatic is the default black and white mode for every built shape unless setBWMode
		 * replaces it.
		 */
		private BlackWhiteMode bwMode = BlackWhiteMode.Automatic;
		private ReferenceProperty<ContainerProperty<FontProperties>> defaultTypeface;
		private boolean useBackgroudFill = false;

		public Builder(Key id, String name) {
			super(id, name);
			// Each builder gets its own empty outline, so build always hands a non-null outline to
			// the shape unless the setter replaces it.
			outlineStyle = new LineProperties();
		}
		
		
		/* ******************************* */
		/* shape related */
		public Builder<T> noRotation(boolean isLock) {
			this.lockRoataion = isLock;
			return this;
		}

		public Builder<T> noEditPoints(boolean isLock) {
			this.lockEditPoints = isLock;
			return this;
		}

		public Builder<T> noAdjustHandles(boolean isLock) {
			this.lockAdjustHandles = isLock;
			return this;
		}

		public Builder<T> noChangeShapeType(boolean isLock) {
			this.lockShapeType = isLock;
			return this;
		}

		public Builder<T> noChangeArrowheads(boolean isLock) {
			this.lockArrowheads = isLock;
			return this;
		}

		@Deprecated
		public Builder<T> setPresetGeometry(PresetGeometryProperty presetGeo) {
			// Wraps the preset in a provider; it is equivalent to calling setGeometry with a
			// PresetGeometryProvider.
			this.geometry = new PresetGeometryProvider(presetGeo);
			return this;
		}

		public Builder<T> setGeometry(IGeometryProvider geometry) {
			this.geometry = geometry;
			return this;
		}
		public Builder<T> setShapeFill(FillProperty fill) {
			this.shapeFill = fill;
			return this;
		}

		public Builder<T> setDefaultShapeFill(
				ReferenceProperty<FillProperty> fillStyle) {
			this.defShapeFill = fillStyle;
			return this;
		}

		public Builder<T> setShapeOutlineStyle(LineProperties outlineStyle) {
			this.outlineStyle = outlineStyle;
			return this;
		}

		public Builder<T> setDefaultOutlineStyle(
				ReferenceProperty<ContainerProperty<LineProperties>> ref) {
			this.defOutlineStyle = ref;
			return this;
		}
		public Builder<T> setDefaultTypeface(ReferenceProperty<ContainerProperty<FontProperties>> ref) {
			this.defaultTypeface = ref;
			return this;
		}
		
		
		public Builder<T> setUseBackgroudFill(boolean use) {
			this.useBackgroudFill = use;
			return this;
		}

		public Builder<T> setBWMode(BlackWhiteMode bwMode) {
			this.bwMode = bwMode;
			return this;
		}

		@SuppressWarnings("unchecked")
		@Override
		public T build(PPTContext context) {
			// The cast holds because createShape returns T, which is bounded by SimpleShape.
			SimpleShape shape = (SimpleShape) super.build(context);
			shape.lockRotation = lockRoataion;
			shape.lockEditPoints = lockEditPoints;
			shape.lockAdjustHandles = lockAdjustHandles;
			shape.lockShapeType = lockShapeType;
			shape.lockArrowheads = lockArrowheads;
			// This copies null when setShapeFill was never called, replacing the constructor's
			// NoFill, so getShapeFillStyle returns null and callers fall back to the default fill.
			shape.shapeFillStyle = this.shapeFill;
			shape.defaultFillStyle = this.defShapeFill;
			shape.outlineStyle = this.outlineStyle;
			shape.defaultOutlineStyle = this.defOutlineStyle;
			shape.defualtTypeface = this.defaultTypeface;
			shape.bwMode = this.bwMode;
			shape.geometry = this.geometry;
			shape.useBackgroudFill = useBackgroudFill;
			// Repeats the assignment on the bwMode line above; it has no further effect.
			shape.bwMode = bwMode;
			return (T) shape;
		}
	}
}
