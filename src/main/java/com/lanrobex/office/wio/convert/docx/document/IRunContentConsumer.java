/*
 * Callback contract through which run-level parsing delivers content: text slices, symbols, tabs,
 * breaks, note and annotation references, images, objects, pictures, and shape or drawing
 * elements. Most callbacks may throw OOXMLException; the shape, drawing, shape-type and
 * comment-reference callbacks declare no exception.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;

public interface IRunContentConsumer
{
	/**
	 * In the SAX style, only the length characters starting at offset in chars belong to this
	 * call; the rest of the array must be ignored.
	 */
	public void text(char[] chars, int offset, int length ) throws OOXMLException;
	public void insertSymbol(String font, int charCode ) throws OOXMLException;
	public void insertTab() throws OOXMLException;
	/**
	 * Images carry their relationship ID, original size, whether they sit behind the text and a
	 * wrapping-style code.
	 */
	public void insertImage(String relID, int origWidth, int origHeight, boolean behindText, int wrappingStyle, SimpleUnknownDataProperty unknownProp) throws OOXMLException;
	public void insertObject(String relID, int origWidth, int origHeight, SimpleUnknownDataProperty unknownProp) throws OOXMLException;
	public void insertPicture(String relID, SimpleUnknownDataProperty unknownProp) throws OOXMLException;
	public void insertColumnBreak() throws OOXMLException;
	public void insertPageBreak() throws OOXMLException;
	public void insertTextWrappingBreak() throws OOXMLException;
	public void insertAnnotationRef() throws OOXMLException;
	public void insertFootnoteRef() throws OOXMLException;
	public void insertEndnoteRef() throws OOXMLException;
	/**
	 * Unlike the argument-less reference markers above, these receive the note's id and whether it
	 * is auto-numbered.
	 */
	public void insertFootnote(String id, boolean autoNumber) throws OOXMLException;
	public void insertEndnote(String id, boolean autoNumber) throws OOXMLException;
	public void addShape(OfficeElement shape);
	public void addDrawing(OfficeElement drawing);
	public void addShapeType(String id, Short type);
	public void commentReference(String id);
}
