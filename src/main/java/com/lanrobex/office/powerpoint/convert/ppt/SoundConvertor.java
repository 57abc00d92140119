/*
 * Reads the sound collection from the document-level record and turns each SoundContainer in it
 * into a SoundResource keyed by its numeric id. getSoundFromDocument fills m_soundMap, which the
 * instance owns, and returns that same map, which getSoundMap also exposes. Each SoundResource is
 * built with the PPTContext held at the time of the call. The context should therefore be set, by
 * the constructor or by setPPTContext, before sounds are read.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound.SoundCollectionContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound.SoundContainer;
import com.lanrobex.office.powerpoint.model.objects.SoundResource;

import java.util.HashMap;
import java.util.Map;

public class SoundConvertor {
	/**
	 * Entries build up across calls; a repeated id replaces the earlier resource, as HashMap.put
	 * does.
	 */
	private Map<Integer, SoundResource> m_soundMap = new HashMap<Integer, SoundResource>();

	private PPTContext m_pptContext;

	/**
	 * Leaves m_pptContext null, so sounds built before setPPTContext get a null context.
	 */
	public SoundConvertor() {
	}

	public SoundConvertor(PPTContext pptContext) {
		this();
		m_pptContext = pptContext;
	}

	/**
	 * Returns m_soundMap whether or not anything was found; it stays empty when there is no
	 * document record or sound collection and this is the first call.
	 */
	public Map<Integer, SoundResource> getSoundFromDocument(
			ResourceEntityContainer resourceEntityContainer) {
		ResourcePath documentResPath = new ResourcePath("/",
				"DocumentContainer");
		if (resourceEntityContainer.contain(documentResPath)) {
			PersistResourceEntity documentResource = (PersistResourceEntity) resourceEntityContainer
					.get(documentResPath);
			Record entity = documentResource.getResource();
			if (entity instanceof DocumentContainer) {
				DocumentContainer documentContainer = (DocumentContainer) entity;
				SoundCollectionContainer soundCollectionContainer = documentContainer
						.getSoundCollectionContainer();
				if (soundCollectionContainer != null) {
					SoundContainer[] soundContainers = soundCollectionContainer
							.getSoundContainers();
					for (int i = 0; i != soundContainers.length; i++) {
						SoundContainer soundContainer = soundContainers[i];
						// The id atom holds the id as text; Integer.parseInt throws
						// NumberFormatException when it is not a decimal integer, which ends the
						// loop with earlier sounds already in the map.
						int soundID = Integer.parseInt(soundContainer
								.getSoundIdAtom().getTextString());
						// The name, extension and raw sound bytes are read from the container's
						// atoms and passed to the resource together with the current context.
						SoundResource sound = new SoundResource(m_pptContext,
								soundID, soundContainer.getSoundNameAtom()
										.getTextString(), soundContainer
										.getSoundExtensionAtom()
										.getTextString(), soundContainer
										.getSoundData().getSoundData());
						m_soundMap.put(soundID, sound);
					}
				}
			}
		}
		return m_soundMap;
	}

	public Map<Integer, SoundResource> getSoundMap() {
		return m_soundMap;
	}

	public PPTContext getPPTContext() {
		return m_pptContext;
	}

	public void setPPTContext(PPTContext context) {
		m_pptContext = context;
	}
}
