/*
 * Holds a slide background: a fill held as a ReferenceProperty, optional effect properties held as
 * a reference to a ContainerProperty, and a shapeToTitle flag. Each setter has two forms, one
 * taking a plain value and one taking a reference. The plain-value form wraps the value with
 * ReferenceProperty.createDirectRef. Readers pass a Theme so that the stored reference can resolve
 * against it.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.EffectProperties;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.ReferenceProperty;

import java.io.Serializable;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public class Background implements Serializable {
	private static final long serialVersionUID = -5110954044530101000L;
	
	private PPTContext context;
	
	@Nonnull
	private ReferenceProperty<FillProperty> bgFillRef;
	private boolean shapeToTitle;
	
	@CheckForNull
	private ReferenceProperty<ContainerProperty<EffectProperties>> effectPropertiesRef;
	
	public Background(PPTContext context, boolean shapeToTitle) {
		super();
		this.context = context;
		// The fill reference is never left null: it starts as a direct reference to null, so
		// getFillProperty can always call it and fall through to NoFill.
		this.bgFillRef = ReferenceProperty.createDirectRef(null);
		this.shapeToTitle = shapeToTitle;
	}

	@Nonnull
	public FillProperty getFillProperty(Theme theme) {
		// The reference is resolved against the given theme, and a null result is replaced by the
		// NoFill instance, so callers never receive null.
		FillProperty fill = bgFillRef.getProperty(theme);
		if (fill == null){
			return FillProperty.NoFill.getInstance();
		}else{
			return fill;
		}
	}
	
	@CheckForNull
	public ColorProperty getFillStyleColor(){
		// This reads the reference's style colour without a theme, and the result may be null.
		return bgFillRef.getStyleColor();
	}

	public void setFillProperty(FillProperty bgFill) {
		this.bgFillRef = ReferenceProperty.createDirectRef(bgFill);
	}
	
	public void setFillProperty(ReferenceProperty<FillProperty> bgFillRef) {
		this.bgFillRef = bgFillRef;
	}
	
	/**
	 * @return the shapeToTitle
	 */
	public boolean isShapeToTitle() {
		return shapeToTitle;
	}

	/**
	 * @param shapeToTitle the shapeToTitle to set
	 */
	public void setShapeToTitle(boolean shapeToTitle) {
		this.shapeToTitle = shapeToTitle;
	}

	/**
	 * Returns null when no effect reference was set or it does not resolve against the theme.
	 */
	@CheckForNull
	public EffectProperties getEffectProperties(Theme theme){
		if (effectPropertiesRef != null){
			ContainerProperty<EffectProperties> container = effectPropertiesRef.getProperty(theme);
			// The container and its properties can each be null, and either case yields null.
			return container == null ? null : container.getProperties();
		}else{
			return null;
		}
		
	}
	
	public void setEffectProperties(EffectProperties effectProperties) {
		// The plain value is wrapped twice, first in a container and then in a direct reference,
		// to match the stored reference type.
		this.effectPropertiesRef = ReferenceProperty.createDirectRef(ContainerProperty.create(effectProperties));
	}
	
	public void setEffectProperties(ReferenceProperty<ContainerProperty<EffectProperties>> effectPropertiesRef){
		this.effectPropertiesRef = effectPropertiesRef;
	}
}
