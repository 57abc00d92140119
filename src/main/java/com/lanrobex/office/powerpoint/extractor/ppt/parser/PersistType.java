package com.lanrobex.office.powerpoint.extractor.ppt.parser;

/**
 * Kind of a top-level record reached through the persist directory.
 */
public enum PersistType {
	/**
	 * Reordering these constants changes their ordinal() values and their natural ordering.
	 */
	DocumentContainer, MainMasterContainer, SlideContainer, NotesContainer, HandoutContainer, ExternalOleObjectStg
}
