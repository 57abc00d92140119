/*
 * Presentation view modes, covering slide, master, notes, handout, outline, sorter and thumbnail
 * views.
 */
package com.lanrobex.office.powerpoint.properties.ext;

public enum ViewMode {
	SlideView, 
	SlideMasterView, 
	NotesView, 
	HandoutView, 
	NotesMasterView, 
	OutlineView, 
	SlideSorterView, 
	SlideThumbnailView
}
