/*
 * Declares what the .docx part handlers call on the document being imported, on top of
 * OOXMLParser.ISaver. Most members come as start/end or add/get pairs, so a handler reports a
 * structure as it opens and closes it. The lookups turn what the file uses as keys (style and font
 * names, abstractNum and num ids, header and footer relationship ids, note ids) into int ids. In
 * the shown code, DocxPPrChangeHandler only passes its IDocxDocument on to the revisions pPr
 * handler.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.properties.CommentDocumentProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.tempFiles.TempFilesPackage;

import java.util.ArrayList;
import java.util.Map;

/**
 * The document a .docx import builds: the part handlers report text structure, styles, numbering, notes,
 * comments, fields, bookmarks, hyperlinks and drawings to it, and look up the ids it has assigned.
 */
public interface IDocxDocument extends OOXMLParser.ISaver {

	IDocumentLoader getLoader();

	ITextLoader getCurrentTextLoader();

	TempFilesPackage getTempFilesPackage();

	DrawMLTheme getTheme();

	/**
	 * Keyed by an int stream number; setDefaultStreamNamespace takes the same kind of key with a
	 * single namespace.
	 */
	void setStreamNamespaces(int stream, ArrayList<XMLNamespace> namespaces);

	void setDefaultStreamNamespace(int stream, XMLNamespace namespace);

	void setDocumentProperty(int id, StringProperty value);

	void setUnknownDocumentProperty(UnknownDataElement element);

	void addStyle(DocxStyle style);

	int getStyleId(String styleName);

	int getFontID(String fontName);

	/**
	 * The file's id comes in boxed here, so it may be null, while getAbstractNumberingID takes a
	 * plain int.
	 */
	void addAbstractListNumbering(ListProperties props, Integer abstractNumId);

	void addListNumbering(ListProperties props, Integer numId);

	int getAbstractNumberingID(int abstractNumId);

	int getNumberingID(int numId);

	void finishSection(SectionProperties props);

	void startTable();

	void setTableProperties(TableProperties props);

	void endTable();

	int getHeaderID(int type, String relId);

	int getFooterID(int type, String relId);

	int getFootnoteID(String noteId);

	int getEndnoteID(String noteId);

	void endNoteText(String noteType, String noteId);

	boolean commentExists(String commentId);

	void startComment(String commentId);

	void endComment(String commentId);

	/**
	 * Unlike the other comment methods, this one takes an int index rather than the string comment
	 * id.
	 */
	void endCommentText(int commentIndex, CommentDocumentProperties props);

	void startBookmark(String id, String name, String colFirst, String colLast);

	void endBookmark(String id);

	void startHyperlink(String relId, String anchor);

	void endHyperlink();

	/**
	 * The field calls carry no ids, so startField, appendFieldFormulaText, separateField and
	 * endField are matched by the order of the calls alone.
	 */
	void startField();

	void appendFieldFormulaText(String text);

	void separateField();

	void endField();

	/**
	 * The only member declared to throw OOXMLException.
	 */
	int addImage(String relId) throws OOXMLException;

	int addShape(Shape shape);

	/**
	 * spt is a boxed Short and may be null; getShapeTypes returns a map of the same
	 * String-to-Short shape.
	 */
	void addShapeType(String typeId, Short spt);

	Map<String, Short> getShapeTypes();

	void updateDrawingID(int drawingId);
}
