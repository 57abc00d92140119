/*
 * Reads one slide part into the state held by this SheetConvertor subclass: the show flags, the
 * slide name, an optional background and the root shape tree. The numbered constructors record the
 * slide id and number and hand everything else to the superclass. The no-argument form serves
 * callers such as PresentationPropertiesConvertor, which only call its conversion methods. The
 * getters return defaults until convert has run, and setColorOverMap separately copies the slide's
 * color map override into a caller-supplied ColorSchemeOverride.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_StyleMatrixReference;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_CommonSlideData;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Slide;
import com.lanrobex.office.powerpoint.model.ColorSchemeOverride;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.ReferenceProperty;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.HashMap;

import javax.annotation.CheckForNull;

public class SlideConvertor extends SheetConvertor {
	private int slideId;
	/**
	 * slideName stays null unless the slide's common data carries a name.
	 */
	private String slideName;
	private int slideNum;

	/**
	 * These three flags stay false until convert copies them from the parsed slide.
	 */
	private boolean showMasterShapes;
	private boolean showMasterPlaceholderAnimations;
	private boolean showSlide;

	public SlideConvertor(int slideId, int slideNum,
			PPTContext pptContext, Class<?> delegate, String name,
			ResourcePath path, XMLResourceEntity resourceEntity,
			HashMap<ResourcePath, Key> imageMap) {
		super(pptContext, delegate, name, path, resourceEntity, imageMap);
		this.slideId = slideId;
		this.slideNum = slideNum;
	}

	public SlideConvertor(int slideId, int slideNum,
			PPTContext pptContext, Class<?> delegate, String name,
			ResourcePath path, XMLResourceEntity resourceEntity,
			HashMap<ResourcePath, Key> imageMap,
			ResourceEntityContainer relsEntity) {
		super(pptContext, delegate, name, path, resourceEntity, imageMap,
				relsEntity);
		this.slideId = slideId;
		this.slideNum = slideNum;
	}

	public SlideConvertor() {
		super();
	}

	@Override
	public void convert(ResourceEntityContainer entityContainer,
			ResourcePath path) {
		// A path the container lacks leaves every field unchanged. Otherwise the entity must hold
		// a CT_Slide, and cSld must be non-null because it is dereferenced without a check.
		if (entityContainer.contain(path)) {
			XMLResourceEntity entity = (XMLResourceEntity) entityContainer
					.get(path);
			CT_Slide resource = (CT_Slide) entity.getResource();
			showMasterPlaceholderAnimations = resource.showMasterPhAnim;
			
			showSlide = resource.show;
			showMasterShapes = resource.showMasterSp;

			CT_CommonSlideData cSld = resource.cSld;
			if (null != cSld.name) {
				slideName = cSld.name;
			}
			// 单独的background
			if (null != cSld.bg) {
				Background slideBackground = null;
				// An inline bgPr takes precedence over a theme reference bgRef. Its fill is
				// converted immediately using the relationships entity, this converter's path and
				// the image map.
				if (null != cSld.bg.bgPr) {
					// somethings 幻灯片，幻灯片版面，母版图片的处理
					FillProperty fillProperty = new FillConvertor(relsEntity,
							this.path, imageMap).convert(cSld.bg.bgPr);
					slideBackground = new Background(pptContext,
							cSld.bg.bgPr.shadeToTitle);
					slideBackground.setFillProperty(fillProperty);
				} else if (null != cSld.bg.bgRef) {
					// A referenced background is resolved lazily. The anonymous ReferenceProperty
					// captures the index and the reference, looks up the theme fill by that index
					// when getProperty is called with a Theme, and converts the reference's color
					// on request.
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
				// If bg holds neither bgPr nor bgRef, the background is set to null here.
				this.background = slideBackground;
			}

			rootShape = getRootShape(cSld.spTree);
		}
	}

	/**
	 * Writes into m only when the slide has clrMapOvr; otherwise m is left as the caller passed
	 * it.
	 */
	public void setColorOverMap(ResourceEntityContainer entityContainer,
			ResourcePath path, ColorSchemeOverride m) {
		if (entityContainer.contain(path)) {
			XMLResourceEntity entity = (XMLResourceEntity) entityContainer
					.get(path);
			CT_Slide resource = (CT_Slide) entity.getResource();
			if (null != resource.clrMapOvr) {
				setColorShceme(m, resource.clrMapOvr);
			}
		}
	}

	public int getSlideId() {
		return slideId;
	}

	public String getSlideName() {
		return slideName;
	}

	public int getSlideNum() {
		return slideNum;
	}

	public boolean isShowMasterShapes() {
		return showMasterShapes;
	}

	public boolean isShowMasterPlaceholderAnimations() {
		return showMasterPlaceholderAnimations;
	}

	public boolean isShowSlide() {
		return showSlide;
	}

}
