/*
 * Handles one footnote or endnote element as block-level content. At tag start it records the
 * note's id and type, and it rejects notes without an id. At tag end, after the base handling, it
 * reports the finished note to the document by type and id.
 */
package com.lanrobex.office.wio.convert.docx.notes;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.document.DocxBlockLevelElts;

import org.xml.sax.Attributes;

public class DocxNoteHandler extends DocxBlockLevelElts
{
	public DocxNoteHandler(String tag, IDocxDocument docx)
	{
		super(tag, docx);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		super.OnTagEnd(parser);
		// Runs after the base end handling, with the type and id saved when this note's tag
		// started.
		_docx.get().endNoteText(_noteType,_noteID);
	}
	
	@Override
    public void StartParsingTag(String namespaceURI, Attributes attr,OOXMLParser parser) 
    	throws OOXMLException
    {
		// An absent id aborts parsing of the note with OOXMLException. A missing type is allowed
		// and leaves _noteType null.
		super.StartParsingTag(namespaceURI, attr, parser);
        // the id attribute is required
        if (getAttribute( attr, "id", parser) == null)
        {
        	throw new OOXMLException();
        }
        // Both fields are overwritten at every note start, so one handler instance serves each
        // note in turn.
        _noteType = getAttribute( attr, "type", parser);
        _noteID = getAttribute( attr, "id", parser);
    }
	
	protected String _noteID;
	protected String _noteType;
}
