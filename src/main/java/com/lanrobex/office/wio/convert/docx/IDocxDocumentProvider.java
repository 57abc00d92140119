package com.lanrobex.office.wio.convert.docx;

import android.graphics.Rect;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Services the DOCX writer calls back into while writing a document: relationship ids, numbering
 * and style ids, images, notes, namespaces and progress.
 */
public interface IDocxDocumentProvider {
	/**
	 * Writes an image from the model.
	 * 
	 * @param image  an image from the model
	 * @return  the relationship id added for the image
	 * @throws IOException 
	 */
	public String writeImage(ImageSource image) throws IOException;
	
	/**
	 * Gives the pixel bounds of an image from the model.
	 */
	public Rect getImageSize(ImageSource image) throws IOException;

	/**
	 * Writes the notes.
	 * @param writer the Stream
	 * @throws IOException
	 */
	public void writeNotes(OOXMLStreamWriter writer) throws IOException;
	
    /**
     * Gives the encoded bytes of the DOCX font name for a font index from the model.
     */
    public byte[] getDocxFontName(int fontName)  throws IOException;
    
    /**
     * @return importer for the original document
     */
    public DocxImporter getOriginal();
    
    /**
     * @return  relationship ID for a footer
     */
    public String getFooterRelID(int type);
    /**
     * @return  relationship ID for a header
     */
    public String getHeaderRelID(int type);
    
    /**
     * @return  the number XML to use for a given list style code from the model.
     */
    public int getDocxNumID(int msid);
    
    /**
     * @return  the abstract-num XML id to use for a given list style code from the model.
     */
    public int getDocxAbstractNumID(int msid);
    
    /**
     * Gives the drawing id currently in use for the next drawing element.
     */
    public int getCurrentDrawingID();
    
    /**
     * Writes some custom xml data.
     * @throws IOException 
     */
    public void dumpSavedData(OOXMLStreamWriter writer, SimpleUnknownDataProperty data) throws IOException;
    
    public IWordDocument getWordDocument();
    
    /**
     * Reports whether the document came from a DOCX file, so that getOriginal has something to
     * return.
     */
    public boolean hasDocxOriginal();

    public LinkedList<XMLNamespace> getDocumentNamespaces();
    
    /**
     * Records a VML shapetype id; getShapetypeIdList returns the ids recorded so far.
     */
    public void addShapetypeId(String shapetypeId);
    
    public List<String> getShapetypeIdList();
    
    /**
     * Checks for a cancel request and stops the export by throwing OOXMLException.
     */
    public void cancelIfNeeded() throws OOXMLException;
 
    /**
     * Reports progress as the amount read so far against the total length.
     */
    public void notifyObserver(long length, long readLength);
    
    public XMLNamespace getDefaultDocumentNamespace();

	/**
	 * 返回docx的StyleId
	 */
	public String getDocxStyleIdent(int styleRef);
	
	/**
	 * 处理特殊的footnote
	 * @param index
	 * @param nFootnoteID
	 */
	public void setSpecialFootnoteID(int index, int nFootnoteID);
	/**
	 * 处理特殊的endnote
	 * @param index
	 * @param nEndnoteID
	 */
	public void setSpecialEndnoteID(int index, int nEndnoteID);
}
