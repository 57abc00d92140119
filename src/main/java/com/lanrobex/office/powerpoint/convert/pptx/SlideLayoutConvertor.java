/*
 * Reads one slide layout part into this SheetConvertor subclass: the master-display flags,
 * matching name, layout type, preserve and userDrawn flags, the layout name, an optional
 * background and the root shape tree. The id-taking constructor delegates to the other and then
 * sets the id, so a layout built without it keeps id 0. convert must run before the getters return
 * layout data. setColorOverMap separately copies the layout's color map override into a
 * caller-supplied ColorSchemeOverride.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_StyleMatrixReference;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_CommonSlideData;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_SlideLayout;
import com.lanrobex.office.powerpoint.model.ColorSchemeOverride;
import com.lanrobex.office.powerpoint.model.objects.SlideLayout;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.ReferenceProperty;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.HashMap;

import javax.annotation.CheckForNull;

public class SlideLayoutConvertor extends SheetConvertor {
	private int slideLayoutId;

	private String matchingName;
	private String slideLayoutName;

	private SlideLayout.SlideLayoutType type;

	private boolean showMasterShapes;
	private boolean showMasterPlaceholderAnimations;
	private boolean preserve;
	private boolean userDrawn;

	public SlideLayoutConvertor(int slideLayoutId, PPTContext pptContext,
			Class<?> delegate, String name, ResourcePath path,
			XMLResourceEntity resourceEntity, HashMap<ResourcePath, Key> imageMap) {
		this(pptContext, delegate, name, path, resourceEntity, imageMap);
		this.slideLayoutId = slideLayoutId;
	}

	public SlideLayoutConvertor(PPTContext pptContext, Class<?> delegate,
			String name, ResourcePath path, XMLResourceEntity resourceEntity,
			HashMap<ResourcePath, Key> imageMap) {
		super(pptContext, delegate, name, path, resourceEntity, imageMap);
	}

	@Override
	public void convert(ResourceEntityContainer entityContainer,
			ResourcePath path) {
		// A path the container lacks leaves all fields unchanged. Otherwise the resource must be a
		// CT_SlideLayout with a non-null cSld.
		if (entityContainer.contain(path)) {
			XMLResourceEntity entity = (XMLResourceEntity) entityContainer
					.get(path);
			CT_SlideLayout resource = (CT_SlideLayout) entity.getResource();

			showMasterShapes = resource.showMasterSp;
			showMasterPlaceholderAnimations = resource.showMasterPhAnim;

			// matchingName, type and the layout name are assigned only when present, so otherwise
			// each keeps its earlier value, or null. type is mapped through
			// Utils.getSlideLayoutTypeByValue.
			if (null != resource.matchingName) {
				matchingName = resource.matchingName;
			}

			if (null != resource.type) {
				type = Utils.getSlideLayoutTypeByValue(resource.type);
			}

			// preserve and userDrawn are copied on every convert, unlike the optional values
			// above.
			preserve = resource.preserve;
			userDrawn = resource.userDrawn;

			CT_CommonSlideData cSld = resource.cSld;
			if (null != cSld.name) {
				slideLayoutName = cSld.name;

			}

			// 单独的background
			if (null != cSld.bg) {
				Background slideBackground = null;
				// Background handling matches SlideConvertor: an inline bgPr is converted at once
				// and wins over bgRef.
				if (null != cSld.bg.bgPr) {
					// somethings 幻灯片，幻灯片版面，母版图片的处理
					FillProperty fillProperty = new FillConvertor(relsEntity,
							this.path, imageMap).convert(cSld.bg.bgPr);
					slideBackground = new Background(pptContext,
							cSld.bg.bgPr.shadeToTitle);
					slideBackground.setFillProperty(fillProperty);
				} else if (null != cSld.bg.bgRef) {
					// For bgRef the fill is resolved later, from the captured index, when
					// getProperty receives a Theme. The captured reference supplies the style
					// color on request.
					slideBackground = new Background(pptContext, false);
					final int idx = (int) cSld.bg.bgRef.idx;
					final CT_StyleMatrixReference bgRef = cSld.bg.bgRef;
					ReferenceProperty<FillProperty> referenceProperty = new ReferenceProperty<FillProperty>() {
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

					};
					slideBackground.setFillProperty(referenceProperty);
				}
				// A bg with neither bgPr nor bgRef sets the background to null.
				this.background = slideBackground;
			}

			rootShape = getRootShape(cSld.spTree);
		}

	}

	public void setColorOverMap(ResourceEntityContainer entityContainer,
			ResourcePath path, ColorSchemeOverride m) {
		// Only a layout with clrMapOvr writes into m; otherwise m is left unchanged.
		if (entityContainer.contain(path)) {
			XMLResourceEntity entity = (XMLResourceEntity) entityContainer
					.get(path);
			CT_SlideLayout resource = (CT_SlideLayout) entity.getResource();
			if (null != resource.clrMapOvr) {
				setColorShceme(m, resource.clrMapOvr);
			}
		}
	}

	public int getSlideLayoutId() {
		return slideLayoutId;
	}

	public String getSlideLayoutName() {
		return slideLayoutName;
	}

	public boolean isShowMasterShapes() {
		return showMasterShapes;
	}

	public boolean isShowMasterPlaceholderAnimations() {
		return showMasterPlaceholderAnimations;
	}

	public String getMatchingName() {
		return matchingName;
	}

	public SlideLayout.SlideLayoutType getType() {
		return type;
	}

	public boolean isPreserve() {
		return preserve;
	}

	public boolean isUserDrawn() {
		return userDrawn;
	}

}
