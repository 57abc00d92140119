/*
 * Builds the SlideMaster model object for one main master, found by the persist id kept in the
 * inherited m_persistId. convertFromDocument first calls prepare, then looks up the
 * MainMasterContainer at "/" with that id. It turns the container's drawing into a root shape and
 * converts the master's theme through ThemeConvertor. It then attaches a background and the title,
 * body and other text styles. The result is kept in m_slideMaster, so getSlideMaster returns null
 * until a conversion has succeeded. The font map given to the constructor is used only by the
 * ListPropertiesConvertor built during conversion.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.DrawingContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.MainMasterContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleAtom;
import com.lanrobex.office.powerpoint.model.objects.SlideMaster;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.Map;

public class SlideMasterConvertor extends SheetConvertor{
	/**
	 * Result of the last successful convertFromDocument; a failed lookup leaves the earlier value
	 * in place.
	 */
	private SlideMaster m_slideMaster;
	/**
	 * Font table handed to ListPropertiesConvertor when the text styles are built.
	 */
	private Map<Integer, FontProperties> m_fontMap;

	/**
	 * masterId becomes the persist id used to look up the MainMasterContainer; the other shared
	 * inputs go to SheetConvertor.
	 */
	public SlideMasterConvertor(int masterId,
			PPTContext pptContext,
			Map<Integer, Key> fillStyleMap,
			Map<Integer, FontProperties> fontMap,
			ResourceEntityContainer resourceEntityContainer, Utils.SheetType sheetType) {
		
		super(masterId, pptContext, fillStyleMap, resourceEntityContainer, sheetType);	
		m_fontMap = fontMap;
	}
	

	/**
	 * Returns the converted master, or null when no MainMasterContainer is stored for the persist
	 * id or the stored record is of another type.
	 */
	public SlideMaster convertFromDocument() {
		// prepare runs before any inherited state is read below, such as
		// m_slideSchemeColorSchemeAtom and m_otherTextMasterStyleAtom.
		prepare();

		ResourcePath ds = new ResourcePath("/",
				"MainMasterContainer", m_persistId);
		if (m_resourceEntityContainer.contain(ds)) {
			PersistResourceEntity mainMasterResource = (PersistResourceEntity) m_resourceEntityContainer.get(ds);
			Record entity = mainMasterResource.getResource();
			if (entity instanceof MainMasterContainer) {
				MainMasterContainer mainMasterContainer = (MainMasterContainer) entity;
				DrawingContainer drawingContainer = mainMasterContainer
						.getDrawingContainer();
				// The shape tree and the theme are both built first because the SlideMaster
				// constructor takes them together.
				RootShape rootShape = createRootShape(drawingContainer);
				ThemeConvertor themeConvertor = new ThemeConvertor(m_persistId, m_pptContext);
				Theme theme = themeConvertor.convertFromMainMaster(m_resourceEntityContainer);
				m_slideMaster = new SlideMaster(m_pptContext, theme, rootShape);
				Background background = null;
				// The background comes from the first shape container of the drawing group; both
				// levels are checked for null, so a master without them just gets no background.
				if(drawingContainer.getDgContainer() != null && drawingContainer.getDgContainer().getFirstSpContainerFromDgContainer() != null)
					background = createBackground(drawingContainer.getDgContainer().getFirstSpContainerFromDgContainer());
				if(background != null)
					m_slideMaster.setBackground(background);
				ListPropertiesConvertor listPropertiesConvertor = new ListPropertiesConvertor(m_fontMap, m_slideSchemeColorSchemeAtom);
				TextMasterStyleAtom bodyTextMasterStyleAtom = mainMasterContainer.getBodyTextMasterStyleAtom();
				TextMasterStyleAtom titleTextMasterStyleAtom = mainMasterContainer.getTitleTextMasterStyleAtom();
				TextMasterStyleAtom otherTextMasterStyleAtom = mainMasterContainer.getOtherTextMasterStyleAtom();
				// When the master has no style atom for other text, the inherited fallback atom is
				// used, so the other style can still be set below.
				if(otherTextMasterStyleAtom == null)
					otherTextMasterStyleAtom = m_otherTextMasterStyleAtom;		
				// Each style is converted from its own atom plus all three atoms. The first
				// argument differs per call: 1 for body, 0 for title and 4 for other. A style
				// whose atom is null is simply not set on the master.
				if(bodyTextMasterStyleAtom != null){
					ListProperties bodyListProperties = listPropertiesConvertor.convertListProperties(1, bodyTextMasterStyleAtom,titleTextMasterStyleAtom, bodyTextMasterStyleAtom, otherTextMasterStyleAtom );
					m_slideMaster.setBodyStyle(bodyListProperties);
				}
				if(titleTextMasterStyleAtom != null){
					ListProperties titleListProperties = listPropertiesConvertor.convertListProperties(0, titleTextMasterStyleAtom,titleTextMasterStyleAtom, bodyTextMasterStyleAtom, otherTextMasterStyleAtom );
					m_slideMaster.setTitleStyle(titleListProperties);
				}
				if(otherTextMasterStyleAtom != null){
					ListProperties otherListProperties = listPropertiesConvertor.convertListProperties(4, otherTextMasterStyleAtom,titleTextMasterStyleAtom,bodyTextMasterStyleAtom, otherTextMasterStyleAtom);
					m_slideMaster.setOtherStyle(otherListProperties);
				}
		        return m_slideMaster;
			}
		}
		return null;
	}

	public SlideMaster getSlideMaster() {
		return m_slideMaster;
	}

	public int getSlideMasterId() {
		return m_persistId;
	}

	/**
	 * Only changes the persist id; m_slideMaster keeps the old result until convertFromDocument
	 * runs again.
	 */
	public void setSlideMasterId(int masterId) {
		this.m_persistId = masterId;
	}
}
