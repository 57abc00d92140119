/*
 * Lists nineteen kinds of XML part found in a PPTX package, one enum constant each.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

public enum XMLType {
	Relationships,
	ContentTypes,
	ApplicationProperties,
	CoreProperties,
	Presentation,
	TableStyles,
	Theme,
	Slide,
	SlideMaster,
	SlideLayout,
	NotesSlide,
	NotesMaster,
	CommentAuthors,
	handoutMaster,
	Comments,
	PresentationProperties,
	ViewProperties,
	Charts,
	CustomXML;
}
