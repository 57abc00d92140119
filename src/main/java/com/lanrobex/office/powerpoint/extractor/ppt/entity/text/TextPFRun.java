package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One paragraph run: a 4-byte count, a 2-byte indent level, then a paragraph-formatting exception.
 * Reads and writes use that same order.
 */
public class TextPFRun {
    
    /** character indentation information  */
    private int  m_count;
    
    /** unsigned short  indentLevel (2 bytes): An unsigned integer that specifies the outline 
    level of the paragraphs this structure covers. */
    private short  m_indentLevel;
    
    /** paragraph formatting properties   */
    private TextPFException  m_textPFException;
    
    /**
     * Constructor
     */
    public TextPFRun( )
    {
    	this.m_count = 0;
    	this.m_indentLevel = 0 ;
    	this.m_textPFException = new TextPFException( ) ;
    }
    
    /**
     * Constructor
     */
    public TextPFRun(byte[] data, int offset, int size)
    {
        // The size argument is not used. The extent of the exception comes from its own masks.
        this.m_count = LittleEndian.getInt( data, offset );
        this.m_indentLevel = LittleEndian.getShort( data, offset + 4 );
        this.m_textPFException = new TextPFException( ) ;
        // Exception data begins 6 bytes in, after the count and the indent level.
        this.m_textPFException.fillFields( data, offset + 4 + 2 ) ;
        
    }
    
	/**
	 * Fills this run from the buffer at i and returns the bytes consumed: 6 fixed bytes plus
	 * whatever the exception reads. For example, an exception of 10 bytes gives 6 + 10 = 16.
	 */
	public int fillFields(byte[] algnBuffer, int i) {
        this.m_count = LittleEndian.getInt( algnBuffer, i ) ;
        this.m_indentLevel = LittleEndian.getShort( algnBuffer, i + 4 ) ;
        this.m_textPFException = new TextPFException( ) ;
        return 4 + 2 + this.m_textPFException.fillFields( algnBuffer, i + 4 + 2 ) ;
		
	}
    /**
     * character indentation information
     */
    public int getCount()
    {
        return this.m_count ;
    }
    
    /**
     * character indentation information
     * 
     * @param count
     */
    public void setCount( int count )
    {
        this.m_count = count ;
    }
    
    /**
     * unsigned short  indentLevel (2 bytes): An unsigned integer that specifies the outline 
    level of the paragraphs this structure covers.
     */
    public short getIndentLevel()
    {
        return this.m_indentLevel ;
    }
    
    /**
     * unsigned short  indentLevel (2 bytes): An unsigned integer that specifies the outline 
    level of the paragraphs this structure covers.
     * 
     * @param indentLevel
     */
    public void setIndentLevel( short indentLevel )
    {
        this.m_indentLevel = indentLevel ;
    }
    
    /**
     * paragraph formatting properties
     */
    public TextPFException getTextPFException()
    {
        return this.m_textPFException ;
    }
    
    /**
     * paragraph formatting properties
     * 
     * @param textPFException
     */
    public void setTextPFException( TextPFException textPFException )
    {
        this.m_textPFException = textPFException ;
    }
    
	/**
	 * Writes the fields in the order the constructor reads them, so the output parses back the
	 * same way.
	 */
	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putInt(this.m_count, out);
		
		LittleEndian.putShort(this.m_indentLevel, out);
		
		this.m_textPFException.writeOut(out);
	}


}
