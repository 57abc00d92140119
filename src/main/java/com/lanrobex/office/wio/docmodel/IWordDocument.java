/*
 * Describes a whole word document. It keeps registries of lists, fonts, themes, images and shapes
 * addressed by int ids, plus the main text and indexed texts for headers, footers, footnotes,
 * endnotes, comments and text boxes. It also holds document properties, styles, the open password
 * and an undo system. Edits are collected between beginUndoCommand and endUndoCommand, which
 * returns the combined command, and close takes an int operation code.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.Theme;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;
import java.util.Map;

public interface IWordDocument
{

	/**
	 * Passed to beginUndoCommand(IIncrementalEditor); its one method ends that editor's
	 * incremental editing.
	 */
	public interface IIncrementalEditor
	{
		void stopIncrementalEditing();
	}
	
	int createList(ElementProperties props);

	int getListCount();

	ElementProperties getListProperties(int listId);

	int addFont(ElementProperties fld);

	int getFontId(String fname);

	int getNumFonts();

	ElementProperties getFont(int n);

	String getFontName(int n);

	void setPasswordToOpen(String passwordToOpen) throws IOException;

	int addTheme(Theme theme);

	int getThemesCount();

	String getPasswordToOpen();

	Theme getTheme(int index);
	
	//
	// Text part
	//
	IEditableTextDocument getMainText();

	IIndexedEditableTextDocument getHeadersText();

	IIndexedEditableTextDocument getFootersText();

	IIndexedEditableTextDocument getFootnotesText();

	IIndexedEditableTextDocument getEndnotesText();

	IIndexedEditableTextDocument getCommentsText();

	IIndexedEditableTextDocument getTextBoxesText();

	ElementProperties getDocumentProperties();
	
	void setDocumentProperties(ElementProperties props);
	
	void close(int operation) throws IOException;

	void beginUndoCommand();

	void beginUndoCommandIncrement();

	void endUndoCommandIncrement();

	void addToUndoCommand(UndoCommand cmd);

	CombinedUndoCommand endUndoCommand();

	boolean isModified();

	boolean canUndo();

	boolean canRedo();

	void undo();

	void redo();

	boolean isLoadedOk();

	int insertImage(ImageSource img);

	int getNumImages();

	ImageSource getImage(int pictId);

	void releaseImage(int pictId);

	int getImagesCount();
	
	Styles getStyles();

	void replaceImageSource (int pictId, ImageSource img);

	void documentSaved();

	int insertShape(Shape shape);

	int getShapesCount();

	Shape getShape(int index);

	Map<String, Short> getShapeTypes();

	String[] getAllFonts();
	
	void beginUndoCommand(IIncrementalEditor editor);

	void stopIncrementalEditing();


	/**
	 * DISCARD_CHANGES, SAVE_CHANGES and DONT_SAVE_CHANGES hold the distinct values 0, 1 and 2.
	 */
	public static final int	DISCARD_CHANGES	= 0;

	public static final int	SAVE_CHANGES	= 1;

	public static final int	DONT_SAVE_CHANGES	= 2;

	/**
	 * The busy values are bit flags: BUSY_READ_WRITE is 1 | 2 = 3, with both flags set.
	 */
	public static final int	BUSY_WRITE	= 1;

	public static final int	BUSY_READ	= 2;

	public static final int	BUSY_READ_WRITE	= BUSY_WRITE | BUSY_READ  ;

	public boolean isEditable();


}
