/*
 * Gathers the parts of a drawing shape (kind, id, numeric type, name, grouping kind, lock flags,
 * outline, fill, transform, geometry and text) as property objects put together by the nested
 * Builder. The Builder pre-fills outline, fill and transform with defaults and leaves the other
 * fields null, and build() copies every builder field into a new instance. After construction only
 * the id can be replaced, while the update* methods pass size, rotation and flip changes on to the
 * held transform. equals and clone go through the fields one by one, each handling null
 * separately.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.property.GeometryProperty;

public class ShapeProperty extends Property {


	private static final long serialVersionUID = 9203284291158726758L;
	
	/**
	 * Only outline, fill and transform receive non-null defaults from the Builder; the other
	 * fields stay null unless set, and some getters below dereference them without checking.
	 */
	private EnumProperty<ShapePropertyType> shapePropertyType;
	private StringProperty shapeId;
	private IntProperty shapeType;
	private StringProperty shapeName;
	private EnumProperty<ShapeGroupingType> shapeGroupingType;
	private LockProperty shapeProtection;
	private LineProperty shapeOutline;
	private FillProperty shapeFill;
	private TransformProperty shapeTransform;
	private GeometryProperty shapeGeometry;
	private ShapeTextProperty shapeText;

	public EnumProperty<ShapePropertyType> getShapePropertyType() {
		return shapePropertyType;
	}

	public StringProperty getShapeId() {
		return shapeId;
	}

	/**
	 * Narrows the IntProperty value to short with a plain cast, so values outside the short range
	 * do not survive. Throws NullPointerException when no shape type was given, because the
	 * Builder sets no default; getShapeName has the same precondition.
	 */
	public short getShapeType(){
		return (short)this.shapeType.getValue();
	}

	public String getShapeName(){
		return this.shapeName.getValue();
	}

	public EnumProperty<ShapeGroupingType> getShapeGroupingType(){
		return this.shapeGroupingType;
	}

	public LockProperty getShapeProtection(){
		return this.shapeProtection;
	}

	public LineProperty getShapeOutline(){
		return this.shapeOutline;
	}

	public FillProperty getShapeFill(){
		return this.shapeFill;
	}

	public TransformProperty getShapeTransform() {
		return shapeTransform;
	}
	
	public GeometryProperty getGeometryProperty() {
		return shapeGeometry;
	}

	/**
	 * Requires setShapeGeometry to have been called, because the Builder supplies no default
	 * geometry.
	 */
	public Geometry getGeometry() {
		return shapeGeometry.getGeometry();
	}
	public ShapeTextProperty getShapeText() {
		return shapeText;
	}

	/**
	 * shapeId is the only field whose reference can be replaced after build(), and null is
	 * accepted.
	 */
	public void updateShapeId(StringProperty shapeId) {
		this.shapeId = shapeId;
	}

	/**
	 * Each update* method calls through to shapeTransform, which the Builder defaults with
	 * TransformProperty.createDefault(). These methods throw NullPointerException only when
	 * setShapeTransform(null) was passed.
	 */
	public void updateWidth(WidthProperty width) {
		this.shapeTransform.updateWidth(width);
	}

	public void updateHeight(WidthProperty height) {
		this.shapeTransform.updateHeight(height);
	}

	public void updateRotation(DegreeProperty rotate) {
		this.shapeTransform.updateRotation(rotate);
	}
	
	public void updateHorizontalFlip( BooleanProperty h){
		this.shapeTransform.updateHorizontalFlip(h);
	}
	
	public void updateVerticalFlip( BooleanProperty v){
		this.shapeTransform.updateVerticalFlip(v);
	}

	/**
	 * Every setter stores the given reference as it is, and passing null overrides a default.
	 * Shapes from repeated build() calls share the builder's property objects.
	 */
	public static class Builder {

		private EnumProperty<ShapePropertyType> shapePropertyType;
		private StringProperty shapeId;
		private IntProperty shapeType;
		private StringProperty shapeName;
		private EnumProperty<ShapeGroupingType> shapeGroupingType;
		private LockProperty shapeProtection;
		private LineProperty shapeOutline;
		private FillProperty shapeFill;
		private TransformProperty shapeTransform;
		private GeometryProperty shapeGeometry;
		private ShapeTextProperty shapeText;
		
		public Builder(){
			initDefault();
		}
		
		/**
		 * A shape built with no setters still has an outline, the NoFill fill instance and a
		 * transform, so the transform-based update methods work on it.
		 */
		private void initDefault() {
			this.shapeOutline = LineProperty.createDefault();
			this.shapeFill = FillProperty.NoFill.getInstance();
			this.shapeTransform = TransformProperty.createDefault();
		}

		private ShapeProperty createShapeProperty(){
			return new ShapeProperty();
		}
		
		public Builder setShapePropertyType(
				EnumProperty<ShapePropertyType> shapePropertyType) {
			this.shapePropertyType = shapePropertyType;
			return this;
		}

		public Builder setShapeId(StringProperty shapeId) {
			this.shapeId = shapeId;
			return this;
		}

		public Builder setShapeType(IntProperty shapeType) {
			this.shapeType = shapeType;
			return this;
		}

		public Builder setShapeGroupingType(EnumProperty<ShapeGroupingType> shapeGroupingType) {
			this.shapeGroupingType = shapeGroupingType;
			return this;
		}

		public Builder setShapeName(StringProperty shapeName) {
			this.shapeName = shapeName;
			return this;
		}

		public Builder setShapeProtection(LockProperty shapeProtection) {
			this.shapeProtection = shapeProtection;
			return this;
		}

		public Builder setShapeOutline(LineProperty shapeOutline) {
			this.shapeOutline = shapeOutline;
			return this;
		}

		public Builder setShapeFill(FillProperty shapeFill) {
			this.shapeFill = shapeFill;
			return this;
		}

		public Builder setShapeTransform(TransformProperty shapeTransform) {
			this.shapeTransform = shapeTransform;
			return this;
		}

		public Builder setShapeGeometry(GeometryProperty shapeGeometry) {
			this.shapeGeometry = shapeGeometry;
			return this;
		}

		public Builder setShapeText(ShapeTextProperty shapeText) {
			this.shapeText = shapeText;
			return this;
		}

		/**
		 * Copies the eleven fields by reference without validation, so a missing type, name or
		 * geometry goes unnoticed until a getter dereferences it.
		 */
		public ShapeProperty build() {
			ShapeProperty shapeProperty = this.createShapeProperty();
			shapeProperty.shapePropertyType = this.shapePropertyType;
			shapeProperty.shapeId = this.shapeId;
			shapeProperty.shapeType = this.shapeType;
			shapeProperty.shapeName = this.shapeName;
			shapeProperty.shapeGroupingType = this.shapeGroupingType;
			shapeProperty.shapeProtection = this.shapeProtection;
			shapeProperty.shapeOutline = this.shapeOutline;
			shapeProperty.shapeFill = this.shapeFill;
			shapeProperty.shapeTransform = this.shapeTransform;
			shapeProperty.shapeGeometry = this.shapeGeometry;
			shapeProperty.shapeText = this.shapeText;
			return shapeProperty;
		}
	}

	/**
	 * shapeText is not printed; null fields appear as null through StringBuilder.append.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("shapePropertyType=");
		sb.append(this.shapePropertyType);
		sb.append(", shapeId= ");
		sb.append(this.shapeId);
		sb.append(", shapeType=");
		sb.append(this.shapeType);
		sb.append(", shapeName=");
		sb.append(this.shapeName);
		sb.append(", shapeGroupingType=");
		sb.append(this.shapeGroupingType);
		sb.append(", shapeProtection=");
		sb.append(this.shapeProtection);
		sb.append(", shapeOutline=");
		sb.append(this.shapeOutline);
		sb.append(", shapeFill=");
		sb.append(this.shapeFill);
		sb.append(", shapeTransform=");
		sb.append(this.shapeTransform);
		sb.append(", shapeGeometry=");
		sb.append(this.shapeGeometry);
		return sb.toString();
	}

	/**
	 * True only for another ShapeProperty whose ten compared fields match, with null matching only
	 * null. shapeText is left out. ShapeTextProperty.equals returns false for every argument, so
	 * including it would make any shape with text unequal even to itself.
	 */
	@Override
	public boolean equals(Property property) {
		if (property instanceof ShapeProperty) {
			ShapeProperty other = (ShapeProperty) property;
			return (this.shapePropertyType == null ? other.shapePropertyType == null : this.shapePropertyType.equals(other.shapePropertyType))
				&& (this.shapeId == null ? other.shapeId == null : this.shapeId.equals(other.shapeId))
				&& (this.shapeType == null ? other.shapeType == null : this.shapeType.equals(other.shapeType))
				&& (this.shapeName == null ? other.shapeName == null : this.shapeName.equals(other.shapeName))
				&& (this.shapeGroupingType == null ? other.shapeGroupingType == null : this.shapeGroupingType.equals(other.shapeGroupingType))
				&& (this.shapeProtection == null ? other.shapeProtection == null : this.shapeProtection.equals(other.shapeProtection))
				&& (this.shapeOutline == null ? other.shapeOutline == null : this.shapeOutline.equals(other.shapeOutline))
				&& (this.shapeFill == null ? other.shapeFill == null : this.shapeFill.equals(other.shapeFill))
				&& (this.shapeTransform == null ? other.shapeTransform == null : this.shapeTransform.equals(other.shapeTransform))
				&& (this.shapeGeometry == null ? other.shapeGeometry == null : this.shapeGeometry.equals(other.shapeGeometry));
		}
		return false;
	}

	/**
	 * Starts from a fresh Builder, so its defaults show through. A source whose outline, fill or
	 * transform is null gets the default outline, the NoFill fill or a default transform in the
	 * copy rather than null. Every other non-null field is cloned individually.
	 */
	@Override
	public ShapeProperty clone() throws CloneNotSupportedException {
		Builder builder = new Builder();
		if(this.shapePropertyType != null) {
			builder.setShapePropertyType(this.shapePropertyType.clone());
		}
		if(this.shapeId != null) {
			builder.setShapeId(this.shapeId.clone());
		}
		if(this.shapeType != null) {
			builder.setShapeType(this.shapeType.clone());
		}
		if(this.shapeName != null) {
			builder.setShapeName(this.shapeName.clone());
		}
		if(this.shapeGroupingType != null) {
			builder.setShapeGroupingType(this.shapeGroupingType.clone());
		}
		if(this.shapeProtection != null) {
			builder.setShapeProtection(this.shapeProtection.clone());
		}
		if(this.shapeOutline != null) {
			builder.setShapeOutline(this.shapeOutline.clone());
		}
		if(this.shapeFill != null) {
			builder.setShapeFill(this.shapeFill.clone());
		}
		if(this.shapeTransform != null) {
			builder.setShapeTransform(this.shapeTransform.clone());
		}
		if(this.shapeGeometry != null) {
			builder.setShapeGeometry(this.shapeGeometry.clone());
		}
		// ShapeTextProperty.clone returns the same instance, so the copy and the original share
		// one text property and its content document.
		if(this.shapeText != null) {
			builder.setShapeText((ShapeTextProperty) this.shapeText.clone());
		}
		return builder.build();
	}
}
