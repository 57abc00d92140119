package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Record whose body is a single TextRuler. 0xFA6 is 4006, the same value as TYPE.
 */
public class TextRulerAtom extends RecordAtom {
    
    /** RecordType */
    public static final int TYPE = 4006; 
    
    /** ruler specification. There MUST be a TextRulerAtom record for each unique ruler used in the
    contents of this slide or in a preceding full slide, if present. This allows efficient sharing of
    common rulers among listPlaceholder records  */
    private TextRuler m_textRuler;
    
    /**
     * Constructor
     */
    public TextRulerAtom( )
    {
        // Header
        this.setOptions( (short) 0x0000 );
        this.setType( (short) 0xFA6 );
    	
        this.m_textRuler = new TextRuler( );
    }
    
    /**
     * Constructor
     */
    public TextRulerAtom(byte[] data, int offset, int size)
    {
        // Get the header.
        readHeader(data, offset);
        // Ruler data starts after the 8-byte header. The ruler reads as far as its masks say, not
        // as far as the length passed.
        this.m_textRuler = new TextRuler( data, offset + 8, this.getLength() ) ;
        
    }
    
    /**
     * ruler specification. There MUST be a TextRulerAtom record for each unique ruler used in the
    contents of this slide or in a preceding full slide, if present. This allows efficient sharing of
    common rulers among listPlaceholder records
     */
    public TextRuler getTextRuler()
    {
        return this.m_textRuler ;
    }
    
    /**
     * ruler specification. There MUST be a TextRulerAtom record for each unique ruler used in the
    contents of this slide or in a preceding full slide, if present. This allows efficient sharing of
    common rulers among listPlaceholder records 
     * 
     * @param textRuler
     */
    public void setTextRuler( TextRuler textRuler)
    {
        this.m_textRuler = textRuler ;
    }
    
	@Override
	public void writeOut(OutputStream out) throws IOException {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	LittleEndian.putShort(this.getOptions(), bos);
    	LittleEndian.putShort(this.getType(), bos);
    	byte[] temp = new byte[4];
    	bos.write(temp);   	
    	// With no ruler the body is empty, so the patched length is 0.
    	if (m_textRuler != null)
    		this.m_textRuler.writeOut(bos);
    	
    	temp = bos.toByteArray();
    	// Writes the body size into bytes 4 to 7: the total buffer length minus the 8 header
    	// bytes.
    	LittleEndian.putInt(temp, 4, temp.length - 8);
    	out.write(temp);
	}
    
	@Override
	public long getRecordType() {
		return TextRulerAtom.TYPE;
	}
}
