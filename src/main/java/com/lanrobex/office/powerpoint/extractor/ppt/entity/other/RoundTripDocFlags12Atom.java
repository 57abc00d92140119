package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Atom record holding the round-trip document flags, such as whether
 * pictures are compressed on save.
 */
public class RoundTripDocFlags12Atom extends RecordAtom
{
	//#region Constructors

	/**
	 * Constucts a new RoundTripDocFlags12Atom object and sets its
	 * fields to the default values.
	 */
	public RoundTripDocFlags12Atom()
	{
		super();
		setOptions( (short) 0x0000 );
		// 0x0425 equals TYPE (1061); the two must change together.
		setType( (short) 0x0425 );
		// One payload byte, matching the single flags byte that writeOut emits.
		setLength( 1 );
	}

	/**
	 * Constructs a RoundTripDocFlags12Atom object and fills the
	 * fields with the data read.
	 * 
	 * @param source The byte to read information from.
	 * @param location The start offset into the byte.
	 */
	public RoundTripDocFlags12Atom( byte[] source, int location, int idx )
	{
		//Get the header.
		readHeader( source, location );
		// The flags byte comes right after the 8-byte header, which holds options and type as
		// shorts and then the length.
		m_flags = source[location + 8];
	}

	//#endregion

	//#region getters/setters

	public byte getFlags()
	{
		return m_flags;
	}

	public void setFlags( byte b )
	{
		m_flags = b;
	}
	
	public boolean isCompressPicturesOnSave()
	{
		return getFlag( fCompressPicturesOnSave );
	}

	public void setCompressPicturesOnSave( boolean b )
	{
		setFlag( fCompressPicturesOnSave, b );
	}
	
	public boolean getFlag( int index )
	{
		int i = getFlags() & index;
		return ( i != 0x0 );
	}

	/**
	 * index is a bit mask, not a bit position. The result is cast back to a byte, so only masks
	 * below 0x100 take effect. Example: flags 0x01 with setFlag(1, false) gives 0x00.
	 */
	public void setFlag( int index, boolean b )
	{
		byte oldOptions = getFlags();
		byte newOptions = 0;
		if ( b )
		{
			newOptions = (byte) ( oldOptions | index );
		}
		else
		{
			newOptions = (byte) ( oldOptions & ~index );
		}
		setFlags( newOptions );
	}

	//#endregion

	//#region Overrides

	/**
	 * Write the contents of the record back, so that it can be written
	 * to disk.
	 */
	@Override
	public void writeOut( OutputStream out ) throws IOException
	{
		writeOutHeader( out );
		// write(int) keeps only the low 8 bits, so a negative flags byte is written back
		// unchanged.
		out.write( m_flags );
	}

	//#endregion
	
	//#region Members

	/** The type of the record */
	public static final int TYPE = (int) 1061L;

	public static final int ROUNDTRIPDOCFLAGS12ATOM = 0;

	/** Flag bit: compress pictures on save */
	public static final int fCompressPicturesOnSave = 1;

	/** The actual data for this atom */
	private byte m_flags;

	//#endregion
	
	@Override
	public long getRecordType()
	{
		return TYPE;
	}
}
