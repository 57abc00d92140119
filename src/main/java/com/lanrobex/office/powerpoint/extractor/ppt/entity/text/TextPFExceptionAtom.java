/*
 * Represents a paragraph-formatting exception record: an 8-byte record header, a 2-byte reserved
 * value, then a TextPFException body. An instance is either built with preset header and
 * formatting values or parsed from a byte array at a given offset. writeOut rebuilds the header
 * and body in a memory buffer, then writes the body size into the header's length field.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TextPFExceptionAtom extends RecordAtom {
    
    /** RecordType */
    public static final int TYPE = 4005; 
    
    
    
    /**  RecordName */
    public final static int TEXTPFEXCEPTIONATOM = 0; 
    
    /** Reserved. Must be zero when present. */
    private short  m_reserved;
    
    /** paragraph formatting properties       */
    private TextPFException  m_textPFException;
    
    /**
     * Constructor
     */
    public TextPFExceptionAtom( )
    {
        // Header
        this.setOptions( (short) 0x0000 );
        // 0xFA5 is 4005, the same value as TYPE.
        this.setType( (short) 0xFA5 );
    	
        this.m_reserved = 0 ;
        this.m_textPFException = new TextPFException( ) ;
        this.m_textPFException.setTextAlignment( (short) 0 ) ;
        this.m_textPFException.setTextDirection( (short) 0 ) ;
        this.m_textPFException.setWrapFlags( new PFWrapFlags( (short) 0x0007 ) ) ;
        this.m_textPFException.setMasks( 0x002E0800 ) ;
    
    }

    
    /**
     * Constructor
     */
    public TextPFExceptionAtom(byte[] data, int offset, int size)
    {
        // Get the header.
        readHeader(data, offset);

        
        // The reserved short follows the 8-byte header directly.
        this.m_reserved = LittleEndian.getShort( data, offset + 0 + 8 ) ;
        // The body starts 10 bytes past offset and gets the record length minus the 2 reserved
        // bytes, so a length of 20 leaves 18 bytes for the exception.
        this.m_textPFException = new TextPFException( data, offset + 2 + 8, this.getLength() - 2  ) ;
        
    }
    
    /**
     * Reserved. Must be zero when present. 
     */
    public short getReserved()
    {
        return this.m_reserved ;
    }
    
    /**
     * Reserved. Must be zero when present. 
     * 
     * @param reserved
     */
    public void setReserved( short reserved )
    {
        this.m_reserved = reserved ;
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

    @Override
    public void writeOut(OutputStream out) throws IOException {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	LittleEndian.putShort(this.getOptions(), bos);
    	LittleEndian.putShort(this.getType(), bos);
    	// These four zero bytes reserve the length field, which is filled in only after the body
    	// size is known.
    	byte[] temp = new byte[4];
    	bos.write(temp);
    	LittleEndian.putShort(this.m_reserved, bos);
    	this.m_textPFException.writeOut(bos);
    	
    	temp = bos.toByteArray();
    	// The length counts everything after the 8-byte header; for example, 2 reserved bytes plus
    	// 14 exception bytes make a 24-byte buffer and a stored length of 16.
    	LittleEndian.putInt(temp, 4, temp.length - 8);
    	out.write(temp);
    }

	@Override
	public long getRecordType() {
		return TextPFExceptionAtom.TYPE;
	}
}
