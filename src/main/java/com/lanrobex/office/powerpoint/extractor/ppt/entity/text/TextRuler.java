/*
 * Reads, holds and writes back a text ruler record in which every field after a 32-bit mask is
 * optional and is present only when its bit in the mask is set. The byte-array constructor reads
 * the mask first, then walks the fields in a fixed order and moves a read position forward two
 * bytes for each short it finds. writeOut emits the same fields in the same order under the same
 * flags. Every setter stores its value and also turns on its flag, so parsing, the setters and
 * writing all share the mask as the single record of which fields exist.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
*
  An unsigned integer that specifies a combination of flags that specify the contents 
  of the rest of the structure to follow.

  If bit 0 is set to true, then the default tab size is specified.

  If bit 1 is set to true, then the level count is specified.

  If bit 2 is set to true, then the custom tab stops are specified.

  If bit 3 is set to true, then all leftMargin1 fields are specified.

  If bit 4 is set to true, then all leftMargin2 fields are specified.

  If bit 5 is set to true, then all leftMargin3 fields are specified.

  If bit 6 is set to true, then all leftMargin4 fields are specified.

  If bit 7 is set to true, then all leftMargin5 fields are specified.

  If bit 8 is set to true, then all indent1 fields are specified.

  If bit 9 is set to true, then all indent2 fields are specified.

  If bit 10 is set to true, then all indent3 fields are specified.

  If bit 11 is set to true, then all indent4 fields are specified.

  If bit 12 is set to true, then all indent5 fields are specified.

 */
public class TextRuler {

	/**
	 * The constants are listed out of bit order, and the stream order is not bit order either.
	 * Both the constructor and writeOut take cLevels (bit 1) before the default tab size (bit 0),
	 * then tab stops (bit 2). After that they interleave each level's left margin and indent, in
	 * the order bit 3, bit 8, bit 4, bit 9, and so on.
	 */
	public static final int fTabStops       =     0x00000004;
	public static final int fDefaultTabSize	=	0x00000001;
	public static final int fCLevels        =     0x00000002;
	public static final int fLeftMargin1 	= 	    0x00000008;
	public static final int fIndent1		= 	    0x00000100;
	public static final int fLeftMargin2 	= 	    0x00000010;
	public static final int fIndent2 		= 	    0x00000200;
	public static final int fLeftMargin3 	= 	    0x00000020;
	public static final int fIndent3 		= 	    0x00000400;
	public static final int fLeftMargin4 	= 	    0x00000040;
	public static final int fIndent4 		= 	    0x00000800;
	public static final int fLeftMargin5 	= 	    0x00000080;
	public static final int fIndent5 		= 	    0x00001000;

	
	
    /*An unsigned integer that specifies a combination of flags that specify the contents 
    of the rest of the structure to follow.  */
    private int m_masks;
    
    /** OPTIONAL. An unsigned integer that specifies the number of outline levels for which indent 
    properties are specified. If not present, the default value is 5.  */
    private short m_cLevels;
    
    /** OPTIONAL. A signed integer that specifies the default interval between tab stops in 
    master coordinates. If not present, the default value is 0.   */
    private short m_defaultTabSize;
    
    /** OPTIONAL. A TabStops structure that specifies custom tab stop information for this 
    ruler. If not present, custom tab stops are not specified.   */
    private TabStops m_tabStops;
    
    /** 	OPTIONAL. Part of the definition for the left margin on level one in master 
    	coordinates. If not present, the default value is 0.   */
    private short m_leftMargin1;
    
    /* OPTIONAL. Part of the definition for the first line indent on level one in master 
    coordinates. If not present, the default value is 0.  */
    private short m_indent1;
    
    /* OPTIONAL. Part of the definition for the left margin on level two in master 
    coordinates. If not present, the default value is 0.  */
    private short m_leftMargin2;
    
    /*OPTIONAL. Part of the definition for the first line indent on level two in master 
    coordinates. If not present, the default value is 0*/
    private short m_indent2;
    /* OPTIONAL. Part of the definition for the left margin on level three in master 
    coordinates. If not present, the default value is 0.   */
    private short m_leftMargin3;
    
    /*OPTIONAL. Part of the definition for the first line indent on level three in master 
    coordinates. If not present, the default value is 0. */
    private short m_indent3;
    
    /*OPTIONAL. Part of the definition for the left margin on level four in master 
    coordinates. If not present, the default value is 0.   */
    private short m_leftMargin4;
    
    /*OPTIONAL. Part of the definition for the first line indent on level four in master 
    coordinates. If not present, the default value is 0.  */
    private short m_indent4;
    
    /*OPTIONAL. Part of the definition for the left margin on level five in master 
    coordinates. If not present, the default value is 0.   */
    private short m_leftMargin5;
    
    /**OPTIONAL. Part of the definition for the first line indent on level five in master 
    coordinates. If not present, the default value is 0.  */
    private short m_indent5;
    
    /**
     * Constructor
     */
    public TextRuler( )
    {
    	// 0x1FFF sets bits 0 through 12, so all thirteen flags are on. writeOut on a fresh
    	// instance therefore emits every field: 4 mask bytes, cLevels and the default tab size as
    	// 0, a zero tab stop count because m_tabStops is null, and ten zero shorts. That is 30
    	// bytes in all, and cLevels is written as 0 rather than 5.
    	m_masks = 0x1FFF ;
    }

    /**
     * Constructor
     */
    public TextRuler(byte[] data, int offset, int size)
    {
        // Reading is driven only by the mask, so data must hold every field the mask announces,
        // starting at offset. Otherwise LittleEndian reads past the end of the array.
        int pos = offset ;
        // The mask must be read before anything else because every later read depends on it.
        // Fields whose bit is clear stay 0, and m_tabStops stays null.
        this.m_masks = LittleEndian.getInt( data, pos ) ; pos += 4;
        if ( getFlag( fCLevels ) )
        {
        	
        	// cLevels is taken before the default tab size even though its bit is higher. Swapping
        	// these two reads would shift every later field by the wrong value.
        	this.m_cLevels = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        if ( getFlag( fDefaultTabSize ) )
        {
            this.m_defaultTabSize = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        if ( getFlag( fTabStops ) )
        {
            // The stop count is read as a signed short. Each stop then takes 4 bytes, a position
            // followed by a type. For example, a count of 2 consumes 2 + 2 × 4 = 10 bytes. A
            // negative count makes the array allocation throw NegativeArraySizeException.
            short numOfStops = LittleEndian.getShort( data, pos ) ; pos += 2 ;
            TabStop[] tabStops = new TabStop[ numOfStops ] ;
            
            // With a count of 0, the loop does not run and an empty TabStops is still stored.
            for (int i = 0; i != numOfStops; i++ )
            {
                short position = LittleEndian.getShort( data, pos ) ; pos += 2 ;
                short type = LittleEndian.getShort( data, pos ) ; pos += 2 ;
                tabStops[ i ] = new TabStop( position, type ) ;
            }
            this.m_tabStops = new TabStops( numOfStops, tabStops ) ;
        }
        
        // For each level the left margin precedes the indent. For example, mask 0x0108 (bits 3 and
        // 8) reads leftMargin1 and then indent1, which are the 4 bytes right after the mask.
        if ( getFlag( fLeftMargin1 ) )
        {
            this.m_leftMargin1 = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        
        if ( getFlag( fIndent1 ) )
        {
            this.m_indent1 = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        
        if ( getFlag( fLeftMargin2 ) )
        {
            this.m_leftMargin2 = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        
        if ( getFlag( fIndent2 ) )
        {
            this.m_indent2 = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        if ( getFlag( fLeftMargin3 ) )
        {
            this.m_leftMargin3 = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        
        if ( getFlag( fIndent3 ) )
        {
            this.m_indent3 = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        
        if ( getFlag( fLeftMargin4 ) )
        {
            this.m_leftMargin4 = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        
        if ( getFlag( fIndent4 ) )
        {
            this.m_indent4 = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        if ( getFlag( fLeftMargin5 ) )
        {
            this.m_leftMargin5 = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        
        if ( getFlag( fIndent5 ) )
        {
            // This is the last possible field, so pos is not advanced after it.
            this.m_indent5 = LittleEndian.getShort( data, pos ) ;
        }       
    }
    
    /**
     * An unsigned integer that specifies a combination of flags that specify the contents 
     * of the rest of the structure to follow.
     */
    public int getMasks()
    {
        return this.m_masks ;
    }
    
    /**
     * An unsigned integer that specifies a combination of flags that specify the contents 
     * of the rest of the structure to follow.
     * 
     * @param masks
     */
    public void setMasks( int masks )
    {
        // Replacing the mask changes which fields writeOut emits without touching the stored
        // values. Turning on a bit whose field was never set writes 0, or a zero tab stop count.
        this.m_masks = masks ;
    }
    
    /**
     * Returns whether the given flag is set in the masks.
     */
    public boolean getFlag( int flag )
    {
    	// The test is "any bit in common", not "all bits". A combined argument such as
    	// fLeftMargin1 | fIndent1 returns true if either bit is set.
    	return ( ( flag & this.getMasks() ) != 0x00000000 ) ;
    }
    
    /**
     * Sets or clears the given flag in the masks.
     */
    public void setFlag( int flag, boolean value )
    {
    	// The mask is read, changed and stored back through getMasks and setMasks. Clearing a flag
    	// leaves the field's value in place, so setting the flag again later writes that old
    	// value.
    	int masks = this.getMasks() ;
    	
    	if ( value == false )
    	{
    		masks = masks & ( ~flag )  ;
    	} else {
    		masks = masks | flag  ;
    	}
    	this.setMasks( masks ) ;
    }

    
    public short getCLevels()
    {
        return this.m_cLevels ;
    }

    
    public void setCLevels( short cLevels )
    {
        this.m_cLevels = cLevels ;
        // The flag is turned on after the value is stored. No setter clears it, so a field once
        // set is always written until setFlag or setMasks removes its bit.
        this.setFlag( fCLevels, true ) ;
    }
    
    public short getDefaultTabSize()
    {
        return this.m_defaultTabSize ;
    }

    
    public void setDefaultTabSize( short defaultTabSize )
    {
        this.m_defaultTabSize = defaultTabSize ;
        this.setFlag( fDefaultTabSize, true ) ;
    }
    
    public TabStops getTabStops()
    {
        return this.m_tabStops ;
    }

    
    public void setTabStops( TabStops tabStops )
    {
        this.m_tabStops = tabStops ;
        // The flag is set even when tabStops is null. In that case writeOut falls back to writing
        // a zero count.
        this.setFlag( fTabStops, true ) ;
    }
    
    public short getLeftMargin1()
    {
        return this.m_leftMargin1 ;
    }

    
    public void setLeftMargin1( short leftMargin1 )
    {
        this.m_leftMargin1 = leftMargin1 ;
        this.setFlag( fLeftMargin1, true ) ;
    }
    
    public short getIndent1()
    {
        return this.m_indent1 ;
    }

    
    public void setIndent1( short indent1 )
    {
        this.m_indent1 = indent1 ;
        this.setFlag( fIndent1, true ) ;
    }
    
    public short getLeftMargin2()
    {
        return this.m_leftMargin2 ;
    }

    
    public void setLeftMargin2( short leftMargin2 )
    {
        this.m_leftMargin2 = leftMargin2 ;
        this.setFlag( fLeftMargin2, true ) ;
    }
    
    public short getIndent2()
    {
        return this.m_indent2 ;
    }

    
    public void setIndent2( short indent2 )
    {
        this.m_indent2 = indent2 ;
        this.setFlag( fIndent2, true ) ;
    }
    
    public short getLeftMargin3()
    {
        return this.m_leftMargin3 ;
    }

    
    public void setLeftMargin3( short leftMargin3 )
    {
        this.m_leftMargin3 = leftMargin3 ;
        this.setFlag( fLeftMargin3, true ) ;
    }
    
    public short getIndent3()
    {
        return this.m_indent3 ;
    }

    
    public void setIndent3( short indent3 )
    {
        this.m_indent3 = indent3 ;
        this.setFlag( fIndent3, true ) ;
    }    
    
    public short getLeftMargin4()
    {
        return this.m_leftMargin4 ;
    }

    
    public void setLeftMargin4( short leftMargin4 )
    {
        this.m_leftMargin4 = leftMargin4 ;
        this.setFlag( fLeftMargin4, true ) ;
    }
    
    public short getIndent4()
    {
        return this.m_indent4 ;
    }

    
    public void setIndent4( short indent4 )
    {
        this.m_indent4 = indent4 ;
        this.setFlag( fIndent4, true ) ;
    } 
    
    public short getLeftMargin5()
    {
        return this.m_leftMargin5 ;
    }

    
    public void setLeftMargin5( short leftMargin5 )
    {
        this.m_leftMargin5 = leftMargin5 ;
        this.setFlag( fLeftMargin5, true ) ;
    }
    
    public short getIndent5()
    {
        return this.m_indent5 ;
    }

    
    public void setIndent5( short indent5 )
    {
        this.m_indent5 = indent5 ;
        this.setFlag( fIndent5, true ) ;
    } 
    public void writeOut( OutputStream out ) throws IOException
    {
    	// The write order must mirror the constructor's read order exactly. Any reordering here
    	// would make a written ruler parse with its fields shifted.
    	LittleEndian.putInt( this.m_masks, out ) ;
        if ( getFlag( fCLevels ) )
        {
        	LittleEndian.putShort( this.m_cLevels, out ) ;
        }
        if ( getFlag( fDefaultTabSize ) )
        {
            LittleEndian.putShort( this.m_defaultTabSize, out ) ;
        }
        if ( getFlag( fTabStops ) )
        {
        	// A null tab stop list is written as a single zero count. This keeps the field present
        	// whenever its flag is set, so a reader expecting the count still finds one.
        	if ( this.m_tabStops != null )
        	{
        		this.m_tabStops.writeOut( out ) ;
        	} else {
        		LittleEndian.putShort( (short) 0, out ) ;
        	}
            
        }
        
        // The margins and indents follow the same interleaved level order as in the constructor:
        // left margin and then indent for level one, then level two, and so on up to level five.
        if ( getFlag( fLeftMargin1 ) )
        {
            LittleEndian.putShort( this.m_leftMargin1, out ) ;
        }
        
        if ( getFlag( fIndent1 ) )
        {
            LittleEndian.putShort( this.m_indent1, out ) ;
        }
        
        if ( getFlag( fLeftMargin2 ) )
        {
            LittleEndian.putShort( this.m_leftMargin2, out ) ;
        }
        
        if ( getFlag( fIndent2 ) )
        {
            LittleEndian.putShort( this.m_indent2, out ) ;
        }
        if ( getFlag( fLeftMargin3 ) )
        {
            LittleEndian.putShort( this.m_leftMargin3, out ) ;
        }
        
        if ( getFlag( fIndent3 ) )
        {
            LittleEndian.putShort( this.m_indent3, out ) ;
        }
        
        if ( getFlag( fLeftMargin4 ) )
        {
            LittleEndian.putShort( this.m_leftMargin4, out ) ;
        }
        
        if ( getFlag( fIndent4 ) )
        {
            LittleEndian.putShort( this.m_indent4, out ) ;
        }
        if ( getFlag( fLeftMargin5 ) )
        {
            LittleEndian.putShort( this.m_leftMargin5, out ) ;
        }
        
        if ( getFlag( fIndent5 ) )
        {
            // The final field has no trailer. For mask 0x1000 alone, the output is the 4 mask
            // bytes followed by this single short.
            LittleEndian.putShort( this.m_indent5, out ) ;
        }       
    }
}
