/*
 * Represents a character-style exception record: an 8-byte record header followed by one
 * TextSIException body. The default constructor presets two language IDs and spelling flags. The
 * data constructor parses the body that follows the header. writeOut buffers the header and body,
 * then stores the body size in the header's length field.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TextSIExceptionAtom extends RecordAtom 
{
    
	/**  RecordType */
	public static final int TYPE = 4009; 
	
    
    /** RecordName */
	public final static int TEXTSIEXCEPTIONATOM = 0; 
    
    /** Set of attributes of character runs. */
    private TextSIException  m_textSIException;
    
    /**
     * Constructor
     */
    public TextSIExceptionAtom( )
    {
    	super();
        // Header
        this.setOptions( (short) 0x0000 );
        this.setType( (short) 0xFA9 );
    	
        this.m_textSIException = new TextSIException();
        // Each of these setters also sets its own presence bit in the mask.
        this.m_textSIException.setAltTxLCID( (short) 1033);
        this.m_textSIException.setSpellInfo( new SpellingFlags( ( short ) 0x0002  ) );
        this.m_textSIException.setTxLCID( ( short ) 2052);
        // 7 is fSpell, fLang and fAltLang together (1, 2 and 4). This replaces the whole mask, so
        // only the three fields set above are written.
        this.m_textSIException.setMasks( 7);
    }
    
    public TextSIExceptionAtom(byte[] data, int offset, int size)
    {
        // Get the header.
        readHeader(data, offset);
        // The body starts right after the 8-byte header, and the header's length is passed as its
        // size.
        this.m_textSIException = new TextSIException( data, offset + 8, this.getLength() ) ;
        
    }

   

	public TextSIException getTextSIException() {
		return m_textSIException;
	}
	

	public void setTextSIException(TextSIException textSIException) {
		this.m_textSIException = textSIException;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	LittleEndian.putShort(this.getOptions(), bos);
    	LittleEndian.putShort(this.getType(), bos);
    	byte[] temp = new byte[4];
    	bos.write(temp);   	
    	this.m_textSIException.writeOut(bos);
    	
    	temp = bos.toByteArray();
    	// The length written at byte 4 excludes the 8-byte header.
    	LittleEndian.putInt(temp, 4, temp.length - 8);
    	out.write(temp);
	}

	@Override
	public long getRecordType() {
		return TextSIExceptionAtom.TYPE;
	}
}
