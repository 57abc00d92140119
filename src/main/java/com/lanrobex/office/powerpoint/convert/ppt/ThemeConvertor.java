/*
 * Builds a Theme for one master from the eight-color scheme atom stored in that master's record.
 * Each convert method forms a resource path from a fixed root, a container type name and
 * m_masterId, and looks it up in the given ResourceEntityContainer. It expects a
 * PersistResourceEntity there and checks that the record is the matching container type. The
 * atom's RGB values are appended to ColorScheme slots through Theme.Builder, built against
 * m_pptContext, cached in m_theme and returned. getTheme returns the last theme either method
 * built, so it is null until a conversion has found a scheme atom.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.MainMasterContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.NotesContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideSchemeColorSchemeAtom;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.ColorProperty;

public class ThemeConvertor {
	private PPTContext m_pptContext;
	/**
	 * This id goes into the resource path. Changing it with setMasterId affects only later
	 * conversions and does not clear m_theme.
	 */
	private int m_masterId;
	/**
	 * The last theme built, shared by both convert methods; each successful build replaces it.
	 */
	private Theme m_theme;
	public ThemeConvertor(int masterId,PPTContext pptContext) {
		super();
		m_masterId = masterId;
		m_pptContext = pptContext;
	}

	/**
	 * Returns null when the path is absent or the record is not a NotesContainer. If the notes
	 * container has no scheme atom, m_theme is returned as it stands. That is null unless an
	 * earlier call on this instance built a theme.
	 */
	public Theme convertFromNotesMaster(ResourceEntityContainer contianer) {
		ResourcePath resourcePath = new ResourcePath("/", "NotesContainer", m_masterId);
		if (!contianer.contain(resourcePath)){
			return null;
		}
		// The cast requires the entry at this path to be a PersistResourceEntity; any other entry
		// type raises ClassCastException.
		PersistResourceEntity resource = (PersistResourceEntity) contianer.get(resourcePath);
		Record root = resource.getResource();
		
		SlideSchemeColorSchemeAtom slideSchemeColorSchemeAtom = null;
		if (root instanceof NotesContainer) {
			NotesContainer notesContainer = (NotesContainer) root;
			if(notesContainer.getSlideSchemeColorSchemeAtom()!=null){
				slideSchemeColorSchemeAtom = notesContainer.getSlideSchemeColorSchemeAtom();
				Theme.Builder builder = new Theme.Builder();
	
				// Each scheme RGB is converted with formARGBBase before it is appended.
				// convertFromMainMaster uses the same slot assignment.
				builder.appendColor(ColorScheme.ColorSchemeEnum.Background1,
						ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getBackgroundColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Text1, ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getTextAndLinesColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Dark1,
						ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getShadowsColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Text2, ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getTitleTextColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Light1, ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getFillsColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Accent1, ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getAccentColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Hyperlink,
						ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getAccentAndHyperlinkColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.HyperlinkFollowed,
						ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getAccentAndFollowingHyperlinkColorRGB()));
				m_theme = builder.build(m_pptContext);
			}
			return m_theme;
		}
		return null;
	}
	
	/**
	 * Unlike convertFromNotesMaster, a MainMasterContainer without a scheme atom yields null
	 * rather than the cached theme, and m_theme is left as it was.
	 */
	public Theme convertFromMainMaster(ResourceEntityContainer contianer) {
		ResourcePath resourcePath = new ResourcePath("/", "MainMasterContainer", m_masterId);
		if (!contianer.contain(resourcePath)){
			return null;
		}
		PersistResourceEntity resource = (PersistResourceEntity) contianer.get(resourcePath);
		Record root = resource.getResource();
		
		SlideSchemeColorSchemeAtom slideSchemeColorSchemeAtom = null;
		if (root instanceof MainMasterContainer) {
			MainMasterContainer mainMasterContainer = (MainMasterContainer) root;
			if (mainMasterContainer.getSlideSchemeColorSchemeAtom()!=null){
				slideSchemeColorSchemeAtom = mainMasterContainer.getSlideSchemeColorSchemeAtom();
				Theme.Builder builder = new Theme.Builder();
	
				builder.appendColor(ColorScheme.ColorSchemeEnum.Background1,
						ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getBackgroundColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Text1, ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getTextAndLinesColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Dark1,
						ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getShadowsColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Text2, ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getTitleTextColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Light1, ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getFillsColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Accent1, ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getAccentColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.Hyperlink,
						ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getAccentAndHyperlinkColorRGB()));
				builder.appendColor(ColorScheme.ColorSchemeEnum.HyperlinkFollowed,
						ColorProperty.formARGBBase(slideSchemeColorSchemeAtom.getAccentAndFollowingHyperlinkColorRGB()));
				// This overwrites any theme stored by an earlier call, including one built from a
				// notes master.
				m_theme = builder.build(m_pptContext);
			}else{
				return null;
			}
		}else{
			return null;
		}
		return m_theme;
	}

	public PPTContext getPPTContext() {
		return m_pptContext;
	}

	/**
	 * A new context affects only themes built afterwards; m_theme keeps the theme built with the
	 * earlier context.
	 */
	public void setPPTContext(PPTContext pptContext) {
		m_pptContext = pptContext;
	}

	public Theme getTheme() {
		return m_theme;
	}

	public int getMasterId() {
		return m_masterId;
	}

	public void setMasterId(int masterId) {
		m_masterId = masterId;
	}
}
