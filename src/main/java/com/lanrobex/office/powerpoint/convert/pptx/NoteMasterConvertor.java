/*
 * Loads a notes master part the same way the notes slide converter does: an optional name, a
 * background from an explicit fill or a lazily resolved theme style reference, and the root shape
 * tree. It also reads the notes text style into a ListProperties. setColorOverMap applies the
 * master's own color map, clrMap, to a caller-supplied ColorSchemeOverride. The getters return
 * null until convert has run and found the matching elements.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_StyleMatrixReference;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_NotesMaster;
import com.lanrobex.office.powerpoint.model.ColorSchemeOverride;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.properties.ReferenceProperty;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.HashMap;

import javax.annotation.CheckForNull;

public class NoteMasterConvertor extends SheetConvertor {
	/**
	 * This field is set only from the master's cSld name. The constructor's name argument goes to
	 * the superclass and is not copied here.
	 */
	private String name;
	/**
	 * Stays null when the master has no notesStyle element. Each convert that finds one replaces
	 * it with a new ListProperties.
	 */
	private ListProperties noteStyle;
	public NoteMasterConvertor(PPTContext pptContext, ResourcePath path,
			XMLResourceEntity relsEntity, HashMap<ResourcePath, Key> imageMap,
			Class<?> clazz, String name) {
		// This uses the superclass constructor that takes no resource container, unlike
		// NoteConvertor.
		super(pptContext, clazz, name, path, relsEntity, imageMap);
	}
	
	@Override
	public void convert(ResourceEntityContainer resources,ResourcePath path){  	
    	if(resources.contain(path)){
    		CT_NotesMaster ccs=(CT_NotesMaster) ((XMLResourceEntity) resources.get(path)).getResource();
        	if(ccs.cSld.name!=null){
        		name=ccs.cSld.name;
        	}
        	// bgPr takes precedence over bgRef. A bg element with neither leaves background null.
        	if(ccs.cSld.bg!=null){
        		Background bg=null;
        		if(ccs.cSld.bg.bgPr!=null){
        			FillConvertor conv=new FillConvertor(relsEntity, this.path, imageMap);
        			FillProperty  fill=conv.convert(ccs.cSld.bg.bgPr);
        			bg=new Background(pptContext, ccs.cSld.bg.bgPr.shadeToTitle);
        			bg.setFillProperty(fill);
        		}else if(ccs.cSld.bg.bgRef!=null){
        			bg=new Background(pptContext, false);
        			// These finals are captured by the reference property, which defers the theme
        			// lookup until getProperty is given a Theme.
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
        	// The style is read after the shape tree, and setListProperties fills the freshly
        	// created object.
        	if(ccs.notesStyle!=null){
        	   noteStyle=new ListProperties();
    		   setListProperties(noteStyle,ccs.notesStyle);
        	}
    	}
    }
	
	public void setColorOverMap(ResourceEntityContainer resources,ResourcePath path, ColorSchemeOverride scheme){
    	if(resources.contain(path)){
    		CT_NotesMaster ccs=(CT_NotesMaster) ((XMLResourceEntity) resources.get(path)).getResource();
    		// This reads clrMap, the master's full mapping, rather than an override element. If
    		// the part or the map is missing, the scheme is left unchanged.
    		if(ccs.clrMap!=null){
    			setColorShceme(scheme, ccs.clrMap);
    		} 
    	}
    }

	public String getName() {
		return name;
	}

	public ListProperties getNoteStyle() {
		return noteStyle;
	}

}
