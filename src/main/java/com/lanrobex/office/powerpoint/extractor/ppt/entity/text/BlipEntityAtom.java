/*
 * Holds one image entry: a type byte, a byte expected to be zero, and the rest of the body as raw
 * blip data. The raw data is parsed into an OliveArtRecord when its record type falls in the
 * accepted range. setBlipData re-parses and setBlip re-serialises, which keeps the raw bytes and
 * the parsed record in step. writeOut computes the header length from the bytes it actually
 * writes.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.drawing.oliveart.record.OliveArtRecord;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.drawing.OliveArtRecordFactoryPPT;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BlipEntityAtom extends RecordAtom
{
	private byte m_winBlipType;	//win blip type
	private byte m_unused;		//unused, should be zero
	private byte[] m_blipData;
	private OliveArtRecord m_blip;
	
	public static final int TYPE = 2041;
	
	public BlipEntityAtom()
	{
		this.setOptions ((short)0);
		this.setType((short)TYPE);
	}
	
	public void setBlipIndex(int i)
	{
		// The blip index is stored in the header's instance field.
		this.setInstance(i);
	}
	
	public BlipEntityAtom(byte[] source, int start, int len)
	{
		readHeader(source, start);
		int offset = start + 8;
		m_winBlipType = source[offset]; offset ++;
		m_unused = source[offset]; offset ++;
		// The blip data is the header length minus the two leading bytes. The check rejects a
		// negative size or data that runs past source; for example, header length 10 at offset 98
		// in a 100-byte array gives 8 bytes where only 2 remain, so it throws.
		int blipLength = this.getLength() - 2;
		if (blipLength < 0 || offset > source.length
				|| blipLength > source.length - offset)
		{
			throw new IndexOutOfBoundsException(
					"blip data length " + blipLength + " exceeds record data");
		}
		m_blipData = new byte[blipLength];
		System.arraycopy(source, offset, m_blipData, 0, m_blipData.length);
		
		int remain = m_blipData.length;		
		
		createBlipRecord();
	}
	
	public void createBlipRecord()
	{
		if (null != m_blipData && 0 < m_blipData.length)
		{
			// The record type is read from bytes 2-3 of the blip data as a signed short, hence the
			// negative bounds: read unsigned, they accept 0xF007 and 0xF018 through 0xF117. Any
			// other type leaves m_blip as it was.
			short verAndInst = LittleEndian.getShort(m_blipData, 2);
			short typeID = verAndInst;
			if (-0xFF9 == typeID || (-0xFE8 <= typeID && typeID <= -0xEE9))
			{
				OliveArtRecordFactory fact = new OliveArtRecordFactoryPPT();
				m_blip = fact.createRecord(m_blipData, 0);
				m_blip.fillFields(m_blipData, 0, fact);
			}
		}
	}

	public byte getWinBlipType()
	{
		return m_winBlipType;
	}

	public void setWinBlipType(byte winBlipType)
	{
		this.m_winBlipType = winBlipType;
	}

	public byte getUnused()
	{
		return m_unused;
	}

	public void setUnused(byte unused)
	{
		this.m_unused = unused;
	}

	public byte[] getBlipData()
	{
		return m_blipData;
	}

	public void setBlipData(byte[] blipData)
	{
		this.m_blipData = blipData;
		createBlipRecord();
	}
	
	public OliveArtRecord getBlip()
	{
		return m_blip;
	}
	
	public void setBlip(OliveArtRecord blip)
	{
		m_blip = blip;
		// blip must be non-null, and the raw bytes are replaced with its serialised form.
		this.m_blipData = blip.serialize();
	}
	
	@Override
    public void writeOut(OutputStream stream) throws IOException
    {
    	ByteArrayOutputStream b = new ByteArrayOutputStream();
    	LittleEndian.putShort(this.getOptions(), b);
    	LittleEndian.putShort(this.getType(), b);
    	// These four bytes reserve the length slot, which is patched once the body size is known;
    	// 2 leading bytes plus 100 blip bytes give bs.length 110 and a stored length of 102.
    	b.write(new byte[4]);
    	b.write(m_winBlipType);	//win blip type
    	b.write(m_unused);		//unused, should be zero
    	b.write(m_blipData);
    	
    	byte[] bs = b.toByteArray();
    	LittleEndian.putInt(bs, 4, bs.length - 8);
    	stream.write(bs);
    }

	@Override
	public long getRecordType()
	{
		return TYPE;
	}
};
