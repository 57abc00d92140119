/*
 * Reads presentation-wide settings by numeric id, taking each from the given
 * PresentationProperties and falling back to PresentationProperties.DEFAULT when it is absent.
 * That lookup backs every getter except getDefaultTextStyle, which reads its container directly
 * and falls back to ListProperties.DEFAULT. If neither source holds an id, the getter throws
 * NullPointerException when unpacking. Slide width, slide height and note width must carry width
 * type 2.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LanguageID;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.PresentationProperties;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.SlideSizeEnum;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public class PresentationPropertiesGetter{
	private PresentationProperties props;
	
	public PresentationPropertiesGetter(PresentationProperties props) {
		this.props = props;
	}
	
	// Falls back to the presentation defaults when the property is not set
	private <T extends Property> T getPropertyByName(int name){
		// A locally set property always wins, even when it equals the default.
		Property ret = props.getProperty(name);
		// The casts are unchecked, so a property of the wrong class fails with ClassCastException
		// at the caller's assignment.
		return ret == null
				? (T) PresentationProperties.DEFAULT.getProperty(name)
				: (T) ret;
	}
	
	@Nonnull
	public int getFirstSlideNumber(){
		return ((IntProperty) getPropertyByName(2201)).getValue();
	}
	
	@Nonnull
	public int getSlideWidth(){
		WidthProperty wp = getPropertyByName(2202);
		// A slide width stored with any type other than 2 throws IllegalStateException.
		Preconditions.checkState(wp.getType() == 2);
		return wp.getValue();
	}
	
	@Nonnull
	public int getSlideHeight(){
		WidthProperty wp = getPropertyByName(2203);
		Preconditions.checkState(wp.getType() == 2);
		return wp.getValue();
	}
	
	@Nonnull
	public SlideSizeEnum getSlideSizeType(){
		return (SlideSizeEnum) ((EnumProperty) getPropertyByName(2204)).getValue();
	}
	
	@Nonnull
	public int getNoteWidth(){
		WidthProperty wp = getPropertyByName(2205);
		Preconditions.checkState(wp.getType() == 2);
		return wp.getValue();
	}
	
	@Nonnull
	public int getNoteHeight(){
		WidthProperty wp = getPropertyByName(2206);
		// Unlike the other three sizes, no type check is made here, so the value is returned
		// whatever its width type.
		return wp.getValue();
	}
	
	@Nonnull
	public boolean isEmbedTrueTypeFont(){
		return ((BooleanProperty) getPropertyByName(2207)).getBooleanValue();
	}
	
	@Nonnull
	public boolean isEmbedSubsetFont(){
		return ((BooleanProperty) getPropertyByName(2208)).getBooleanValue();
	}
	
	@Nonnull
	public int getServerZoom(){
		return ((PercentageProperty) getPropertyByName(2209)).getPercentageRepresentValue();
	}
	
	@Nonnull
	public boolean isRightToLeft(){
		return ((BooleanProperty) getPropertyByName(2210)).getBooleanValue();
	}
	
	@Nonnull
	public boolean isShowComments(){
		return ((BooleanProperty) getPropertyByName(2211)).getBooleanValue();
	}
	
	@Nonnull
	public boolean isShowHeaderFooterOnTitleSlide(){
		return ((BooleanProperty) getPropertyByName(2212)).getBooleanValue();
	}
	
	@Nonnull
	public boolean isCompatMode(){
		return ((BooleanProperty) getPropertyByName(2213)).getBooleanValue();
	}
	@Nonnull
	public boolean isStrictFirstAndLastChars(){
		return ((BooleanProperty) getPropertyByName(2214)).getBooleanValue();
	}
	@Nonnull
	public boolean isRemovePersonalInfoOnSave(){
		return ((BooleanProperty) getPropertyByName(2215)).getBooleanValue();
	}
	@Nonnull
	public boolean isAutoCompressPictures(){
		return ((BooleanProperty) getPropertyByName(2216)).getBooleanValue();
	}
	@Nonnull
	public int getBookmarkIdSeed(){
		return ((IntProperty) getPropertyByName(2217)).getValue();
	}
	
	public String getKinsokuLang(){
		// The kinsoku getters carry no @Nonnull and return whatever the stored property yields.
		return ((LanguageID) getPropertyByName(2218)).getLanguageID();
	}
	
	public String getKinsokuInvalidStartChars(){
		return ((StringProperty) getPropertyByName(2219)).getValue();
	}
	
	public String getKinsokuInvalidEndChars(){
		return ((StringProperty) getPropertyByName(2220)).getValue();
	}
	
	@Nonnull
	public ListProperties getDefaultTextStyle(){
		// This skips getPropertyByName: an absent 2229 falls back to ListProperties.DEFAULT, not
		// to PresentationProperties.DEFAULT.
		ContainerProperty<ListProperties> cp = (ContainerProperty<ListProperties>) props.getProperty(2229);
		return cp != null ? cp.getProperties() : ListProperties.DEFAULT;
	}
}
