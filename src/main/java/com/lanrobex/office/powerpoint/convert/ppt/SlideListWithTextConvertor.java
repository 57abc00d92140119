/*
 * Finds the document-level record in a ResourceEntityContainer and returns one of its three text
 * lists: slides, masters or notes. Each public method repeats the same lookup. It builds the root
 * path for the DocumentContainer, checks that the container holds it, and reads the stored record.
 * Only if that record really is a DocumentContainer does it ask for the wanted list. Any failed
 * step yields null, so callers must check the result. The class keeps no state, so one instance
 * can serve any number of containers.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.slidelist.SlideListWithTextContainer;

public class SlideListWithTextConvertor {
	public SlideListWithTextConvertor() {
	}

	/**
	 * Returns the slide list of the document, or null when the document entry is absent, is not a
	 * DocumentContainer, or has no slide list.
	 */
	public SlideListWithTextContainer getSlideListWithTextContainer(
			ResourceEntityContainer resourceEntityContainer) {
		ResourcePath documentResPath = new ResourcePath("/",
				"DocumentContainer");
		// The existence check comes first so get is only called for a stored path; the cast that
		// follows expects entries under this path to be persist resources.
		if (resourceEntityContainer.contain(documentResPath)) {
			PersistResourceEntity documentResource = (PersistResourceEntity) resourceEntityContainer
					.get(documentResPath);
			Record entity = documentResource.getResource();
			// instanceof is also false for a null record, so a stored entry without a resource
			// falls through to the null result.
			if (entity instanceof DocumentContainer) {
				DocumentContainer documentContainer = (DocumentContainer) entity;
				SlideListWithTextContainer slideListWithTextContainer = documentContainer
						.getSlideListWithTextContainer();
				if (slideListWithTextContainer != null) {
					return slideListWithTextContainer;
				}
			}
		}
		return null;
	}

	/**
	 * Same lookup as getSlideListWithTextContainer, but returns the master list, or null at any
	 * failed step.
	 */
	public SlideListWithTextContainer getMasterListWithTextContainer(
			ResourceEntityContainer resourceEntityContainer) {
		ResourcePath documentResPath = new ResourcePath("/",
				"DocumentContainer");
		if (resourceEntityContainer.contain(documentResPath)) {
			PersistResourceEntity documentResource = (PersistResourceEntity) resourceEntityContainer
					.get(documentResPath);
			Record entity = documentResource.getResource();
			if (entity instanceof DocumentContainer) {
				DocumentContainer documentContainer = (DocumentContainer) entity;
				SlideListWithTextContainer masterListWithTextContainer = documentContainer
						.getMasterListWithTextContainer();
				if (masterListWithTextContainer != null) {
					return masterListWithTextContainer;
				}
			}
		}
		return null;
	}

	/**
	 * Same lookup again, returning the notes list, or null when the document record or the list is
	 * missing.
	 */
	public SlideListWithTextContainer getNotesListWithTextContainer(
			ResourceEntityContainer resourceEntityContainer) {
		ResourcePath documentResPath = new ResourcePath("/",
				"DocumentContainer");
		if (resourceEntityContainer.contain(documentResPath)) {
			PersistResourceEntity documentResource = (PersistResourceEntity) resourceEntityContainer
					.get(documentResPath);
			Record entity = documentResource.getResource();
			if (entity instanceof DocumentContainer) {
				DocumentContainer documentContainer = (DocumentContainer) entity;
				SlideListWithTextContainer notesListWithTextContainer = documentContainer
						.getNotesListWithTextContainer();
				if (notesListWithTextContainer != null) {
					return notesListWithTextContainer;
				}
			}
		}
		return null;
	}
}
