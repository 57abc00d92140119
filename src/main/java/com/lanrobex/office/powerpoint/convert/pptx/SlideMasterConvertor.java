/*
 * Converts a parsed slide master into state that callers read afterwards: name, preserve flag,
 * background, root shape tree and the title, body and other text list styles. convert must run
 * before the getters return anything but their defaults; it takes the CT_SlideMaster from the
 * container at the given path and does nothing if that path is absent. Color maps are handled
 * separately: setColorScheme stores a scheme that setColorMapOver later passes to setColorShceme,
 * while setColorOverMap applies a master's own clrMap to a scheme the caller passes in.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMapping;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_StyleMatrixReference;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_CommonSlideData;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_SlideMaster;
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

public class SlideMasterConvertor extends SheetConvertor {
	private ColorSchemeOverride colorScheme;

	private String slideMasterName;

	private int slideMasterId;

	private boolean preserve;

	private ListProperties titleStyle;

	private ListProperties bodyStyle;

	private ListProperties otherStyle;

	/**
	 * Leaves slideMasterId at 0; use the other constructor when the id is known.
	 */
	public SlideMasterConvertor(PPTContext pptContext, ResourcePath path, XMLResourceEntity rels, HashMap<ResourcePath, Key> imageMap, Class<?> sldSize, String sldSizeType) {
		super(pptContext, sldSize, sldSizeType, path, rels, imageMap);
	}

	public SlideMasterConvertor(int slideMasterId, PPTContext pptContext, ResourcePath path, XMLResourceEntity rels, HashMap<ResourcePath, Key> imageMap, Class<?> sldSize, String sldSizeType) {
		this(pptContext, path, rels, imageMap, sldSize, sldSizeType);
		this.slideMasterId = slideMasterId;
	}

	@Override
	public void convert(ResourceEntityContainer container, ResourcePath path) {
		if (!container.contain(path)) {
			return;
		}
		XMLResourceEntity entity = (XMLResourceEntity) container.get(path);
		CT_SlideMaster sldMaster = (CT_SlideMaster) entity.getResource();

		preserve = sldMaster.preserve;
		CT_CommonSlideData data = sldMaster.cSld;
		// A missing name leaves any earlier slideMasterName in place rather than clearing it.
		if (data.name != null) {
			slideMasterName = data.name;
		}
		if (data.bg != null) {
			Background background = null;
			// bgPr takes precedence over bgRef: a direct fill keeps its shadeToTitle flag, while a
			// theme reference always builds the background with false.
			if (data.bg.bgPr != null) {
				FillProperty fillProperty = new FillConvertor(relsEntity, this.path, imageMap).convert(data.bg.bgPr);
				background = new Background(pptContext, data.bg.bgPr.shadeToTitle);
				background.setFillProperty(fillProperty);
			} else if (data.bg.bgRef != null) {
				background = new Background(pptContext, false);
				// idx and bgRef are copied into finals so the anonymous reference can resolve the
				// fill later, once a Theme is supplied, instead of now.
				final int idx = (int) data.bg.bgRef.idx;
				final CT_StyleMatrixReference bgRef = data.bg.bgRef;
				ReferenceProperty<FillProperty> fillProperty = new ReferenceProperty<FillProperty>() {

					private static final long serialVersionUID = -8650011361603805998L;

					@Override
					public @CheckForNull FillProperty getProperty(Theme theme) {
						return theme.getFillPropertyById(idx);
					}

					@Override
					public @CheckForNull ColorProperty getStyleColor() {
						return ColorConvertor.convertCTColor(bgRef);
					}
				};
				background.setFillProperty(fillProperty);
			}
			// If bg exists but carries neither bgPr nor bgRef, this assigns null and replaces any
			// earlier background.
			this.background = background;
		}
		this.rootShape = getRootShape(data.spTree);

		// Each list style is allocated only when its element exists, so a master without it leaves
		// that getter returning null on a fresh converter.
		if (sldMaster.txStyles != null) {
			if (sldMaster.txStyles.titleStyle != null) {
				titleStyle = new ListProperties();
				setListProperties(titleStyle, sldMaster.txStyles.titleStyle);
			}
			if (sldMaster.txStyles.bodyStyle != null) {
				bodyStyle = new ListProperties();
				setListProperties(bodyStyle, sldMaster.txStyles.bodyStyle);
			}
			if (sldMaster.txStyles.otherStyle != null) {
				otherStyle = new ListProperties();
				setListProperties(otherStyle, sldMaster.txStyles.otherStyle);
			}
		}
	}

	/**
	 * Uses the scheme stored by setColorScheme, so that setter has to be called first; before it
	 * the field is null.
	 */
	public void setColorMapOver(CT_ColorMapping clrMapOvr) {
		setColorShceme(colorScheme, clrMapOvr);
	}

	/**
	 * Skipped without notice when the path is not in the container or the master has no clrMap.
	 */
	public void setColorOverMap(ResourceEntityContainer container, ResourcePath path, ColorSchemeOverride colorOverride) {
		if (container.contain(path)) {
			XMLResourceEntity entity = (XMLResourceEntity) container.get(path);
			CT_SlideMaster master = (CT_SlideMaster) entity.getResource();
			if (master.clrMap != null) {
				setColorShceme(colorOverride, master.clrMap);
			}
		}
	}

	public void setColorScheme(ColorSchemeOverride colorScheme) {
		this.colorScheme = colorScheme;
	}

	public int getSlideMasterId() {
		return slideMasterId;
	}

	public String getSlideMasterName() {
		return slideMasterName;
	}

	public boolean isPreserve() {
		return preserve;
	}

	public ListProperties getTitleStyle() {
		return titleStyle;
	}

	public ListProperties getBodyStyle() {
		return bodyStyle;
	}

	public ListProperties getOtherStyle() {
		return otherStyle;
	}


}
