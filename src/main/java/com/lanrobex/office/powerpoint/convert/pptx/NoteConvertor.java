/*
 * Loads a notes slide part from the resource container into this converter's state: master-display
 * flags, an optional name, a background and the root shape tree. convert must run before the
 * getters return anything but their defaults of false, false and null. setColorOverMap rereads the
 * same part on its own and feeds its color-map override into a ColorSchemeOverride supplied by the
 * caller. A background comes either from an explicit fill, which is converted immediately, or from
 * a theme style reference that is resolved only when a Theme is passed in later.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_StyleMatrixReference;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_NotesSlide;
import com.lanrobex.office.powerpoint.model.ColorSchemeOverride;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.ReferenceProperty;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.HashMap;

import javax.annotation.CheckForNull;

public class NoteConvertor extends SheetConvertor{
	private boolean showMasterShapes;
	private boolean showMasterPlaceholderAnimations;
	/**
	 * This field is set only from the slide's cSld name. The constructor's name argument goes to
	 * the superclass and is not copied here, so getName returns null until convert finds a name.
	 */
	private String name;
	
	public NoteConvertor(PPTContext pptContext, Class<?> clazz, String name,
			ResourcePath path, XMLResourceEntity relsEntity,
			HashMap<ResourcePath, Key> imageMap,
			ResourceEntityContainer resources) {
		super(pptContext, clazz, name, path, relsEntity, imageMap, resources);
	}
	
    @Override
    public void convert(ResourceEntityContainer resources,ResourcePath path){  	
    	// A path missing from the container leaves every field untouched and raises no error.
    	if(resources.contain(path)){
    		CT_NotesSlide ccs=(CT_NotesSlide) ((XMLResourceEntity) resources.get(path)).getResource();
    		showMasterShapes=ccs.showMasterSp;
    		showMasterPlaceholderAnimations=ccs.showMasterPhAnim;
        	if(ccs.cSld.name!=null){
        		name=ccs.cSld.name;
        	}
        	// bgPr is checked before bgRef. A bg element with neither sets background to null,
        	// replacing any earlier value.
        	if(ccs.cSld.bg!=null){
        		Background bg=null;
        		if(ccs.cSld.bg.bgPr!=null){
        			// This FillConvertor is built with this.path, the converter's own field,
        			// rather than the path parameter, together with the relationship entity and
        			// image map held by SheetConvertor.
        			FillConvertor conv=new FillConvertor(relsEntity, this.path, imageMap);
        			FillProperty  fill=conv.convert(ccs.cSld.bg.bgPr);
        			bg=new Background(pptContext, ccs.cSld.bg.bgPr.shadeToTitle);
        			bg.setFillProperty(fill);
        		}else if(ccs.cSld.bg.bgRef!=null){
        			bg=new Background(pptContext, false);
        			// These values are copied into final locals so the anonymous class can capture
        			// them. The fill is looked up by idx in whatever Theme getProperty receives,
        			// and the style color is recomputed from bgRef on each call.
        			final int idx = (int)ccs.cSld.bg.bgRef.idx;
        			final CT_StyleMatrixReference bgRef = ccs.cSld.bg.bgRef;
        			bg.setFillProperty(new ReferenceProperty<FillProperty>() {
        				private static final long serialVersionUID = -8650011361603805998L;

        				@Override
        				@CheckForNull
        				public FillProperty getProperty(Theme theme) {
        					return theme.getFillPropertyById(idx);
        				}

        				@Override
        				@CheckForNull
        				public ColorProperty getStyleColor() {
        					return ColorConvertor.convertCTColor(bgRef);
        				}
        			});
        		}
        		this.background = bg;
        	}
        	rootShape = getRootShape(ccs.cSld.spTree);
    	}
    }
    
    /**
     * This method rereads the notes part instead of using state from convert, so it works whether
     * or not convert has run. Nothing happens when the part is missing or has no clrMapOvr.
     */
    public void setColorOverMap(ResourceEntityContainer resources,ResourcePath path, ColorSchemeOverride scheme){
    	if(resources.contain(path)){
    		CT_NotesSlide ccs=(CT_NotesSlide) ((XMLResourceEntity) resources.get(path)).getResource();
    		if(ccs.clrMapOvr!=null){
    			setColorShceme(scheme, ccs.clrMapOvr);
    		}
    	}
    }
    
    public boolean isShowMasterShapes(){
    	return showMasterShapes;
    }
    
    public boolean isShowMasterPlaceholderAnimations(){
    	return showMasterPlaceholderAnimations;
    }

	public String getName() {
		return name;
	}
}
