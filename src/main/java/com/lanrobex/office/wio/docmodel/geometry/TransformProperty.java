/*
 * Describes a rotation, horizontal and vertical flips, an offset and size, a child offset and
 * size, an around type and a wrap setting. Instances come from createDefault or from Builder.
 * createDefault fills eleven of the thirteen members with zero or false and leaves aroundType and
 * shapeWrap null. Builder starts from the same defaults, lets callers replace any member, and
 * build copies its fields into a fresh instance. After construction only width, height, rotation
 * and the two flips can be replaced, through the update methods. clone passes a clone of every
 * non-null member through a new Builder.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

public class TransformProperty extends Property {
    private static final long serialVersionUID = -7408531327430995439L;
    
    private DegreeProperty rotation;
    private BooleanProperty horizontalFlip;
    private BooleanProperty verticalFlip;
    private WidthProperty offsetX;
    private WidthProperty offsetY;
    private WidthProperty width;
    private WidthProperty height;
    private WidthProperty childOffsetX;
    private WidthProperty childOffsetY;
    private WidthProperty childWidth;
    private WidthProperty childHeight;
    /**
     * aroundType and shapeWrap get no default, so they stay null unless a Builder sets them.
     */
    private EnumProperty<ShapeAroundType> aroundType;
    private WrapProperty shapeWrap;

	/**
	 * Each call returns a new instance, so updating one default's width, height, rotation or flips
	 * leaves other defaults untouched; the zero and false values themselves are shared constants.
	 */
	public static TransformProperty createDefault() {
		return new TransformProperty();
	}

	/**
	 * Protected, so code outside this package and its subclasses must use createDefault or
	 * Builder; Builder.build calls it and then overwrites every member.
	 */
	protected TransformProperty() {
		initDefault();
    }
    
    /**
     * rotation gets its own DegreeProperty per instance, while the two flips and the eight offsets
     * and sizes point to the shared FALSE and ZERO_EMU constants.
     */
    private void initDefault() {
        rotation = new DegreeProperty(0);
        horizontalFlip = BooleanProperty.FALSE;
        verticalFlip = BooleanProperty.FALSE;
        offsetX = WidthProperty.ZERO_EMU;
        offsetY = WidthProperty.ZERO_EMU;
        width = WidthProperty.ZERO_EMU;
        height = WidthProperty.ZERO_EMU;
        childOffsetX = WidthProperty.ZERO_EMU;
        childOffsetY = WidthProperty.ZERO_EMU;
        childWidth = WidthProperty.ZERO_EMU;
        childHeight = WidthProperty.ZERO_EMU;
    }
    
    /**
     * Replaces the reference without copying, so the caller's object becomes shared with this
     * instance; the other update methods work the same way.
     */
    public void updateWidth(WidthProperty newWidth) {
    	this.width = newWidth;
    }
    
    public void updateHeight(WidthProperty newHeight) {
    	this.height = newHeight;
    }
    
    public void updateRotation(DegreeProperty newRotation) {
    	this.rotation = newRotation;
   }
    
    public void updateHorizontalFlip(BooleanProperty newFlip) {
    	this.horizontalFlip = newFlip;
    }

    public void updateVerticalFlip(BooleanProperty newFlip) {
    	this.verticalFlip = newFlip;
    }

    public DegreeProperty getRotation() {
        return rotation;
    }

    public BooleanProperty getHorizontalFlip() {
        return horizontalFlip;
    }

    public BooleanProperty getVerticalFlip() {
        return verticalFlip;
    }

    public WidthProperty getOffsetX() {
        return offsetX;
    }

    public WidthProperty getOffsetY() {
        return offsetY;
    }

    public WidthProperty getWidth() {
        return width;
    }

    public WidthProperty getHeight() {
        return height;
    }

    public WidthProperty getChildOffsetX() {
        return childOffsetX;
    }

    public WidthProperty getChildOffsetY() {
        return childOffsetY;
    }

    public WidthProperty getChildWidth() {
        return childWidth;
    }

    public WidthProperty getChildHeight() {
        return childHeight;
    }

    public EnumProperty<ShapeAroundType> getAroundType() {
        return aroundType;
    }

    public WrapProperty getShapeWrap() {
        return shapeWrap;
    }

    /**
     * Position and size play no part. With rotation 90 it returns true; with rotation 0 and
     * horizontalFlip reporting true it returns true; with rotation 0 and both flips reporting
     * false it returns false.
     */
    public boolean hasTransformAction() {
        return rotation.getValue() != 0 || horizontalFlip.getBooleanValue() || verticalFlip.getBooleanValue();
    }
    
    @Override
    public String toString() {
        return "TransformProperty: [rotation=" + rotation + ", horizontalFlip=" + horizontalFlip + ", verticalFlip=" + verticalFlip
                + ", offsetX=" + offsetX + ", offsetY=" + offsetY + ", width=" + width + ", height=" + height + ", childOffsetX="
                + childOffsetX + ", childOffsetY=" + childOffsetY + ", childWidth=" + childWidth + ", childHeight=" + childHeight
                + ", aroundType=" + aroundType + ", shapeWrap=" + shapeWrap + "]";
    }

	@Override
	public boolean equals(Property property) {
		// instanceof also accepts subclasses; the eleven defaulted members are compared directly
		// with equals, and the chain stops at the first mismatch.
		if (property instanceof TransformProperty) {
			TransformProperty o = (TransformProperty) property;
			// aroundType and shapeWrap have no default and may be null
			return rotation.equals(o.rotation)
					&& horizontalFlip.equals(o.horizontalFlip)
					&& verticalFlip.equals(o.verticalFlip)
					&& offsetX.equals(o.offsetX) && offsetY.equals(o.offsetY)
					&& width.equals(o.width) && height.equals(o.height)
					&& childOffsetX.equals(o.childOffsetX)
					&& childOffsetY.equals(o.childOffsetY)
					&& childWidth.equals(o.childWidth)
					&& childHeight.equals(o.childHeight)
					&& (aroundType == null ? o.aroundType == null : aroundType.equals(o.aroundType))
					&& (shapeWrap == null ? o.shapeWrap == null : shapeWrap.equals(o.shapeWrap));
		} else {
			return false;
		}
	}

	/**
	 * A member that is null here is simply not set on the builder, so the builder's default stays
	 * in its place. A null rotation, flip, offset or size therefore comes back as zero or false in
	 * the clone, while a null aroundType or shapeWrap stays null.
	 */
	@Override
	public TransformProperty clone() throws CloneNotSupportedException {
		Builder builder=new Builder();
		if(rotation!=null){
			builder.setRotaion(rotation.clone());
		}
		if(horizontalFlip!=null){
			builder.setHorizontalFlip(horizontalFlip.clone());
		}
		if(verticalFlip!=null){
			builder.setVerticalFlip(verticalFlip.clone());
		}
		if(offsetX!=null){
			builder.setOffsetX(offsetX.clone());
		}
		if(offsetY!=null){
			builder.setOffsetY(offsetY.clone());
		}
		if(width!=null){
			builder.setWidth(width.clone());
		}
		if(height!=null){
			builder.setHeight(height.clone());
		}
		if(childOffsetX!=null){
			builder.setChildOffsetX(childOffsetX.clone());
		}
		if(childOffsetY!=null){
			builder.setChildOffsetY(childOffsetY.clone());
		}
		if(childWidth!=null){
			builder.setChildWidth(childWidth.clone());
		}
		if(childHeight!=null){
			builder.setChildHeight(childHeight.clone());
		}
		if(aroundType!=null){
			builder.setAroundType(aroundType.clone());
		}
		if(shapeWrap!=null){
			builder.setShapeWrap(shapeWrap.clone());
		}
		return builder.build();
	}
    
	/**
	 * Each setter returns the builder so calls can be chained. build can be called more than once,
	 * and each result shares the member objects the builder holds at that moment.
	 */
	public static class Builder{
	    private DegreeProperty rotation;
	    private BooleanProperty horizontalFlip;
	    private BooleanProperty verticalFlip;
	    private WidthProperty offsetX;
	    private WidthProperty offsetY;
	    private WidthProperty width;
	    private WidthProperty height;
	    private WidthProperty childOffsetX;
	    private WidthProperty childOffsetY;
	    private WidthProperty childWidth;
	    private WidthProperty childHeight;
	    private EnumProperty<ShapeAroundType> aroundType;
	    private WrapProperty shapeWrap;
	   
	   public Builder(){
		   initDefault();
	   }
	    
	    /**
	     * Factory hook for build; a subclass of Builder can override it to return a
	     * TransformProperty subclass, which build then fills in.
	     */
	    protected TransformProperty createTransformProperty(){
	    	return new TransformProperty();
	    }
	    
	    /**
	     * Same defaults as TransformProperty.initDefault, so a Builder with no setter calls builds
	     * an instance with the same member values that createDefault gives.
	     */
	    private void initDefault() {
	        rotation = new DegreeProperty(0);
	        horizontalFlip = BooleanProperty.FALSE;
	        verticalFlip = BooleanProperty.FALSE;
	        offsetX = WidthProperty.ZERO_EMU;
	        offsetY = WidthProperty.ZERO_EMU;
	        width = WidthProperty.ZERO_EMU;
	        height = WidthProperty.ZERO_EMU;
	        childOffsetX = WidthProperty.ZERO_EMU;
	        childOffsetY = WidthProperty.ZERO_EMU;
	        childWidth = WidthProperty.ZERO_EMU;
	        childHeight = WidthProperty.ZERO_EMU;
	    }
	    
	    /**
	     * Setters store whatever they receive, null included, replacing the default for that
	     * member.
	     */
	    public  Builder setRotaion(DegreeProperty rotation){
	    	this.rotation=rotation;
	    	return this;
	    }
	    
	    public  Builder setHorizontalFlip(BooleanProperty horizontalFlip){
	    	this.horizontalFlip=horizontalFlip;
	    	return this;
	    }
	    
	    public  Builder setVerticalFlip(BooleanProperty verticalFlip){
	    	this.verticalFlip=verticalFlip;
	    	return this;
	    }
	    
	    public Builder setOffsetX(WidthProperty offsetX){
	    	this.offsetX=offsetX;
	    	return this;
	    }
	    
	    public Builder setOffsetY(WidthProperty offsetY){
	    	this.offsetY=offsetY;
	    	return this;
	    }
	    
	    public Builder setWidth(WidthProperty width){
	    	this.width=width;
	    	return this;
	    }
	    
	    public Builder setHeight(WidthProperty height){
	    	this.height=height;
	    	return this;
	    }
	    
	    public Builder setChildOffsetX(WidthProperty childOffsetX){
	    	this.childOffsetX=childOffsetX;
	    	return this;
	    }
	    
	    public Builder setChildOffsetY(WidthProperty childOffsetY){
	    	this.childOffsetY=childOffsetY;
	    	return this;
	    }
	    
	    public Builder setChildWidth(WidthProperty childWidth){
	    	this.childWidth=childWidth;
	    	return this;
	    }
	    
	    public Builder setChildHeight(WidthProperty childHeight){
	    	this.childHeight=childHeight;
	    	return this;
	    }
	    
	    public Builder setAroundType(EnumProperty<ShapeAroundType> aroundType){
	    	this.aroundType=aroundType;
	    	return this;
	    }
	    
	    public Builder setShapeWrap(WrapProperty shapeWrap){
	    	this.shapeWrap=shapeWrap;
	    	return this;
	    }
	    
	    /**
	     * The constructor behind createTransformProperty already runs initDefault, but every
	     * member is then overwritten, so the result reflects only the builder's fields; nothing is
	     * cloned here.
	     */
	    public TransformProperty build(){
	    	TransformProperty d=createTransformProperty();
	    	d.rotation=this.rotation;
	    	d.horizontalFlip=this.horizontalFlip;
	    	d.verticalFlip=this.verticalFlip;
	    	d.offsetX=this.offsetX;
	    	d.offsetY=this.offsetY;
	    	d.width=this.width;
	    	d.height=this.height;
	    	d.childOffsetX=this.childOffsetX;
	    	d.childOffsetY=this.childOffsetY;
	    	d.childWidth=this.childWidth;
	    	d.childHeight=this.childHeight;
	    	d.aroundType=this.aroundType;
	    	d.shapeWrap=this.shapeWrap;
	    	return d;
	    }
	}
}
