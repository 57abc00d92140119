package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Character-level properties: spelling, language, bidi, proofing and smart tags. A 4-byte masks
 * field tells which optional fields follow.
 */
public class TextSIException {

	/**
	 * fPP10runid and fGrammarError have the same values as the bit ranges that getPP10runid and
	 * getGrammarError take from pp10ext. They are not single field flags like the others.
	 */
	public static final int fSpell   =            0x00000001;
	public static final int fLang   =               0x00000002;
	public static final int fAltLang   =           0x00000004;
	public static final int fSmartTag =  0x00000200 ;
	public static final int fBidi   =              0x00000040;
	public static final int fPP10ext   =           0x00000020;
	public static final int fPP10runid   =          0x0000000F;
	public static final int fGrammarError =  0x80000000 ;

	
    /*A combination of flags that specify which of the following optional fields 
    	are present.*/
    private int    m_masks;
    
    /** OPTIONAL. A SpellingFlags structure that specifies spell check and proofing state for this portion 
    of text. If not present, the default value is 0x0000.    */
    private SpellingFlags  m_spellInfo;
    
    /*OPTIONAL. A LanguageIDAtom structure that specifies the LCID of the current language for this portion 
    of text. If not present, the default value is inherited from the master text properties for the 
    list placeholder property of type 0 (see PlaceholderAtom) for this slide, or the notes master text 
    properties for the placeholder property of type 7 for this notes slide, or 0x400 if the placeholder as not been assigned a 
    property type.   */
    private short  m_txLCID;
    
    /*OPTIONAL. A LanguageIDAtom structure that specifies the LCID of the alternate language for this portion 
    of text. If not present, the default value is inherited from the master text properties for the 
    list placeholder property of type 0 (see PlaceholderAtom) for this slide, or the notes master text 
    properties for the placeholder property of type 7 for this notes slide, or 0x400 if the placeholder as not been assigned a 
    property type.    */
    private short  m_altTxLCID;
    
    /** OPTIONAL. An unsigned integer that specifies how this portion of text SHOULD be treated depending on 
    whether or not the application supports bidirectional text. While the application MAY choose any 
    formatting, the following formatting guidelines are recommended.
    * 
    0: (the application does not support bidirectional text) Any text in SHOULD be stripped of any control character U+200E, 
    U+200F, U+202A, U+202B, U+202C, U+202D, and U+202E.
    * 
    1: (the application does support bidirectional text) The following guidelines can be followed:
    * 
    1. If this value is 1 and this portion of text is a fragment of a run of text, it SHOULD NOT be displayed 
    in a right-to-left manner.
    * 
    2. If this value is 1 and this portion of text is not a fragment of a run of text, it SHOULD be displayed in a 
    right-to-left manner.
    * 
    3. If this value is 1 and the text contains any characters with a class of L, they SHOULD be stripped of any control 
    characters U+200E and U+200F.   */
    private short  m_bidi;
    
    /* OPTIONAL. An unsigned integer that specifies a combination of flags that specify a proofing state, as well as 
    a run identifier for the corresponding ProofingRunAtom   */
    private int    m_pp10ext;
    
    /*OPTIONAL. A SmartTags structure that specifies the smart tag identifiers for this portion of text. If not 
    present, the text has no associated smart tags.  */
    private SmartTags m_smartTags;
	/**
	 * Constructor
	 */
	public TextSIException()
	{
	}
	
    /**
     * The size argument is unused. Fields are read in this fixed order: spell, lang, alt lang,
     * bidi, pp10ext, smart tags. This differs from bit order (bidi is bit 6 but comes before
     * pp10ext at bit 5), and writeOut follows the same sequence.
     */
    public TextSIException(byte[] data, int offset, int size)
    {
        int pos = offset ;
        this.m_masks = LittleEndian.getInt( data, pos ) ; pos += 4;
        if ( getFlag( fSpell ) )
        {
            // The spelling flags take 2 bytes.
            this.m_spellInfo= new SpellingFlags( LittleEndian.getShort( data, pos ) ) ;pos += 2 ;
        }
        if ( getFlag( fLang ) )
        {
            this.m_txLCID = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        if ( getFlag( fAltLang ) )
        {
       		this.m_altTxLCID = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        
        if ( getFlag( fBidi ) )
        {   
            this.m_bidi = LittleEndian.getShort( data, pos ) ; pos += 2 ;
        }
        
        if ( getFlag( fPP10ext ) )
        {
            // pp10ext takes 4 bytes, unlike the 2-byte fields before it.
            this.m_pp10ext = LittleEndian.getInt( data, pos ) ; pos += 4 ;
        }
        
        if ( getFlag( fSmartTag ) )
        {
            // Smart tags take 4 + 4 × count bytes; for example, 2 tags use 12. A negative count
            // throws NegativeArraySizeException on allocation, and a count of zero gives an empty
            // array.
            int count = LittleEndian.getInt( data, pos ) ; pos += 4 ;
            int[] values = new int[ count ] ;
            
            for (int i=0; i != count; i++ )
            {
                values[ i ] = LittleEndian.getInt( data, pos ) ; pos += 4 ;
            }
            
            this.m_smartTags = new SmartTags( count, values ) ;
        }
    }

    /**
     * Same parse as the constructor, but it returns the bytes consumed so a caller can step to the
     * next structure. For example, masks of 0x3 (spell and lang) give 4 + 2 + 2 = 8.
     */
    public int fillFields(byte[] data, int offset)
    {
    	int offsetStart = offset ;
        int pos = offset ;
        this.m_masks = LittleEndian.getInt( data, pos ) ; pos += 4;
        if ( getFlag( fSpell ) )
        {
            this.m_spellInfo= new SpellingFlags( LittleEndian.getShort( data, pos ) ) ;pos += 2 ;
            // The 4 mask bytes are counted in both branches (6 with spelling flags, 4 without), so
            // offset keeps pace with pos.
            offset += 6 ;
        } else {
        	offset += 4 ;
        }
        if ( getFlag( fLang ) )
        {
            this.m_txLCID = LittleEndian.getShort( data, pos ) ; pos += 2 ;
            offset += 2 ;
        }
        if ( getFlag( fAltLang ) )
        {
       		this.m_altTxLCID = LittleEndian.getShort( data, pos ) ; pos += 2 ;
            offset += 2 ;
        }
        
        if ( getFlag( fBidi ) )
        {   
            this.m_bidi = LittleEndian.getShort( data, pos ) ; pos += 2 ;
            offset += 2 ;
        }
        
        if ( getFlag( fPP10ext ) )
        {
            this.m_pp10ext = LittleEndian.getInt( data, pos ) ; pos += 4 ;
            offset += 4 ;
        }
        
        if ( getFlag( fSmartTag ) )
        {
            int count = LittleEndian.getInt( data, pos ) ; pos += 4 ;
            offset += 4 ;
            int[] values = new int[ count ] ;
            
            for (int i=0; i != count; i++ )
            {
                values[ i ] = LittleEndian.getInt( data, pos ) ; pos += 4 ;
                offset += 4 ;
            }
            
            this.m_smartTags = new SmartTags( count, values ) ;
        }
        // This equals pos minus offsetStart, the number of bytes read.
        return offset - offsetStart;
    }


	public int getMasks()
    {
        return this.m_masks ;
    }
    
    /**
     * A combination of flags that specify which of the optional fields 
    are present.
     * 
     * @param masks
     */
    public void setMasks( int masks )
    {
        this.m_masks = masks ;
    }
    
    /**
     * Returns whether the given flag is set in the masks.
     */
    public boolean getFlag( int flag )
    {
    	// True if any bit of flag is in the masks, so a multi-bit value tests for any overlap.
    	return ( ( flag & this.getMasks() ) != 0x00000000 ) ;
    }
    
    /**
     * Sets or clears the given flag in the masks.
     */
    public void setFlag( int flag, boolean value )
    {
    	int masks = this.getMasks() ;
    	
    	if ( value == false )
    	{
    		// AND with the complement clears only the bits of this flag.
    		masks = masks & ( ~flag )  ;
    	} else {
    		masks = masks | flag  ;
    	}
    	this.setMasks( masks ) ;
    }
    
    public boolean existsSpellFlag()
    {
        return this.getFlag( fSpell ) ;
    }
    
    public void setSpellFlag( boolean value )
    {
        this.setFlag( fSpell, value ) ;
    }
    
    public boolean existsLangFlag()
    {
        return this.getFlag( fLang ) ;
    }
    
    public void setLangFlag( boolean value )
    {
        this.setFlag( fLang, value ) ;
    }
    
    public boolean existsAltLangFlag()
    {
        return this.getFlag( fAltLang ) ;
    }
    
    public void setAltLangFlag( boolean value )
    {
        this.setFlag( fAltLang, value ) ;
    }
    
    public boolean existsBidiFlag()
    {
        return this.getFlag( fBidi ) ;
    }
    
    public void setBidiFlag( boolean value )
    {
        this.setFlag( fBidi, value ) ;
    }
    
    public boolean existsPP10extFlag()
    {
        return this.getFlag( fPP10ext ) ;
    }
    
    public void setPP10extFlag( boolean value )
    {
        this.setFlag( fPP10ext, value ) ;
    }
    
    public boolean existsSmartTagFlag()
    {
        return this.getFlag( fSmartTag ) ;
    }
    
    public void setSmartTagFlag( boolean value )
    {
        this.setFlag( fSmartTag, value ) ;
    }

    /**
     * OPTIONAL. A SpellingFlags structure that specifies spell check and proofing state for this portion 
of text. If not present, the default value is 0x0000. 
     */
    public SpellingFlags getSpellInfo()
    {
        return this.m_spellInfo ;
    }
    
    /**
     * OPTIONAL. A SpellingFlags structure that specifies spell check and proofing state for this portion 
of text. If not present, the default value is 0x0000. 
     * 
     * @param spellInfo
     */
    public void setSpellInfo( SpellingFlags spellInfo)
    {
        this.m_spellInfo = spellInfo ;
        // Setting a value also sets its flag, so writeOut emits the value.
        this.setSpellFlag( true ) ;
    }
    
    /**
     * OPTIONAL. A LanguageIDAtom structure that specifies the LCID of the current language for this portion 
of text. If not present, the default value is inherited from the master text properties for the 
list placeholder property of type 0 for this slide, or the notes master text 
properties for the placeholder property of type 7 for this notes slide.
     */
    public short getTxLCID()
    {
        return this.m_txLCID ;
    }
    
    /**
     * OPTIONAL. A LanguageIDAtom structure that specifies the LCID of the current language for this portion 
of text. If not present, the default value is inherited from the master text properties for the 
list placeholder property of type 0 for this slide, or the notes master text 
properties for the placeholder property of type 7 for this notes slide.
     * 
     * @param txLCID
     */
    public void setTxLCID( short txLCID)
    {
        this.m_txLCID = txLCID ;
        // The flag is set together with the value, so the 2-byte language ID is written on output.
        this.setLangFlag( true ) ;
    }
    
    /**
     * OPTIONAL. A LanguageIDAtom structure that specifies the LCID of the alternate language for this portion 
of text. If not present, the default value is inherited from the master text properties for the 
list placeholder property of type 0 (see PlaceholderAtom) for this slide, or the notes master text 
properties for the placeholder property of type 7 for this notes slide, or 0x400 if the placeholder as not been assigned a 
property type. 
     */
    public short getAltTxLCID()
    {
        return this.m_altTxLCID ;
    }
    
    /**
     * OPTIONAL. A LanguageIDAtom structure that specifies the LCID of the alternate language for this portion 
of text. If not present, the default value is inherited from the master text properties for the 
list placeholder property of type 0 (see PlaceholderAtom) for this slide, or the notes master text 
properties for the placeholder property of type 7 for this notes slide, or 0x400 if the placeholder as not been assigned a 
property type.
     * 
     * @param altTxLCID
     */
    public void setAltTxLCID( short altTxLCID)
    {
        this.m_altTxLCID = altTxLCID ;
        this.setAltLangFlag( true ) ;
    }
    
    /**
     * OPTIONAL. An unsigned integer that specifies how this portion of text SHOULD be treated depending on 
whether or not the application supports bidirectional text. 

0: (the application does not support bidirectional text)  Any text in this portion of text SHOULD be stripped of any control character U+200E, 
U+200F, U+202A, U+202B, U+202C, U+202D, and U+202E.

1: (the application does support bidirectional text) The following guidelines can be followed:

1. If this value is 1 and this portion of text is a fragment of a run of text, it SHOULD NOT be displayed 
in a right-to-left manner.
 
2. If this value is 1 and this portion of text is not a fragment of a run of text, it SHOULD be displayed in a 
right-to-left manner.
 
3. If this value is 1 and the text contains any characters with a class of L, they SHOULD be stripped of any control 
characters U+200E and U+200F.
     */
    public short getBidi()
    {
        return this.m_bidi ;
    }
    
    /**
     * OPTIONAL. An unsigned integer that specifies how this portion of text SHOULD be treated depending on 
whether or not the application supports bidirectional text. 

0: (the application does not support bidirectional text)  Any text in this portion of text SHOULD be stripped of any control character U+200E, 
U+200F, U+202A, U+202B, U+202C, U+202D, and U+202E.

1: (the application does support bidirectional text) The following guidelines can be followed:

1. If this value is 1 and this portion of text is a fragment of a run of text, it SHOULD NOT be displayed 
in a right-to-left manner.
 
2. If this value is 1 and this portion of text is not a fragment of a run of text, it SHOULD be displayed in a 
right-to-left manner.
 
3. If this value is 1 and the text contains any characters with a class of L, they SHOULD be stripped of any control 
characters U+200E and U+200F.

     * 
     * @param bidi
     */
    public void setBidi( short bidi)
    {
        this.m_bidi = bidi ;
        this.setBidiFlag( true ) ;
    }
    
    /**
     * OPTIONAL. An unsigned integer that specifies a combination of flags that specify a proofing state, as well as 
a run identifier for the corresponding ProofingRunAtom  
     */
    public int getPP10ext()
    {
        return this.m_pp10ext ;
    }
    
    /**
     * OPTIONAL. An unsigned integer that specifies a combination of flags that specify a proofing state, as well as 
a run identifier for the corresponding ProofingRunAtom  
     * 
     * @param pp10ext
     */
    public void setPP10ext( int pp10ext)
    {
        this.m_pp10ext= pp10ext ;
        this.setPP10extFlag( true ) ;
    }
    
    /*
     * The PP10runid field specifies the run identifier for a ProofingRunAtom record that specifies proofing 
(including spell-checking) for this portion of text.
     */
    
    public short getPP10runid()
    {
        // Keeps the low four bits of pp10ext; for example, 0x80000005 gives 5.
        return (short) ( this.m_pp10ext & 0x0000000F ) ;
    }

    
    public void setPP10runid( short runid )
    {
        this.m_pp10ext |= runid  ;
        this.setPP10extFlag( true ) ;
    }
    
    /** Returns 1 if the grammar error bit (bit 31) of pp10ext is set, otherwise 0. */
    public short getGrammarError()
    {
        // The unsigned shift moves bit 31 down to bit 0, so 0x80000005 gives 1 even though the int
        // is negative.
        return (short) ( ( this.m_pp10ext >>> 31 ) & 0x1 );
    }

    
    public void setGrammarError( short error )
    {
        this.m_pp10ext |= error << 31 ;
        this.setPP10extFlag( true ) ;
    }

    /**
     * OPTIONAL. A SmartTags structure that specifies the smart tag identifiers for this portion of text.
     */
    public SmartTags getSmartTags()
    {
        return this.m_smartTags ;
    }
    
    /**
     * OPTIONAL. A SmartTags structure that specifies the smart tag identifiers for this portion of text.
     * 
     * @param smartTags
     */
    public void setSmartTags( SmartTags smartTags)
    {
        this.m_smartTags= smartTags ;
        this.setSmartTagFlag( true ) ;
    }

	public void writeOut(OutputStream out) throws IOException {
		
        // Masks come first, then each flagged field in the order the constructor reads it.
        LittleEndian.putInt( this.m_masks, out ) ; 
        // Spelling flags and smart tags are written only when the flag is set and an object is
        // held. The other flagged fields are written from their stored values, which are zero if
        // never set.
        if ( getFlag( fSpell ) && (this.m_spellInfo!=null) )
        {
        	
            this.m_spellInfo.writeOut(out);
        }
        if ( getFlag( fLang ) )
        {
            LittleEndian.putShort( this.m_txLCID , out);
        }
        if ( getFlag( fAltLang ) )
        {
            LittleEndian.putShort( this.m_altTxLCID, out );
        }
        if ( getFlag( fBidi ) )
        {   
            LittleEndian.putShort( this.m_bidi, out );
        }
        
        if ( getFlag( fPP10ext ) )
        {
            LittleEndian.putInt( this.m_pp10ext, out );
        }
        
        if ( getFlag( fSmartTag ) && ( this.m_smartTags!=null) )
        {
            this.m_smartTags.writeOut(out);
        }
	}
}
