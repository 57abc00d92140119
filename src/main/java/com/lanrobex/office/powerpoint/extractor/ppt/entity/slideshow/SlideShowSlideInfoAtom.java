/*
 * Holds one slide's show settings, read from a 16-byte record body. The body holds a slide time, a
 * sound reference, direction and type bytes, a 16-bit flag word, a speed byte and three trailing
 * bytes. Parsing reads fixed offsets after the 8-byte header, and writeOut writes the fields back
 * in the same order. Each named is/set pair wraps getFlag or setFlag, which test or change bits of
 * the short flag word.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class SlideShowSlideInfoAtom extends RecordAtom
{
	private int m_slideTime;
	private int m_soundIdRef;
	private byte m_effectDirection;
	private byte m_effectType;
	private short m_flags;
	private byte m_speed;
	private byte[] m_unused;
	public static final int SLIDESHOWSLIDEINFOATOM = 0;
	public static final int TYPE = 1017;
	public static final int fManualAdvance = 1;
	public static final int fHidden = 4;
	public static final int fSound = 16;
	public static final int fLoopSound = 64;
	public static final int fStopSound = 256;
	public static final int fAutoAdvance = 1024;
	public static final int fCursorVisible = 4096;

	public SlideShowSlideInfoAtom()
	{
		this.setOptions((short) SLIDESHOWSLIDEINFOATOM);
		this.setType((short) 1017);
		// 16 is 4 for the slide time, 4 for the sound reference, 1 each for direction and type, 2
		// for flags, 1 for speed and 3 trailing bytes.
		this.setLength(16);
		m_unused = new byte[3];
		for (int i = 0; i != m_unused.length; i++)
		{
			m_unused[i] = 0;
		}
	}

	public SlideShowSlideInfoAtom(byte[] source, int start, int len)
	{
		// Offsets from start + 8 are time 0-3, sound 4-7, direction 8, type 9, flags 10-11, speed
		// 12 and trailing bytes 13-15. len is not consulted, so source must hold 24 bytes from
		// start.
		readHeader(source, start);
		m_slideTime = LittleEndian.getInt(source, start + 8 + 0);
		m_soundIdRef = LittleEndian.getInt(source, start + 8 + 4);
		m_effectDirection = source[start + 8 + 8];
		m_effectType = source[start + 8 + 9];
		m_flags = LittleEndian.getShort(source, start + 8 + 10);
		m_speed = source[start + 8 + 12];
		m_unused = new byte[3];
		System.arraycopy(source, start + 8 + 13, m_unused, 0, m_unused.length);
	}

	public int getSlideTime()
	{
		return m_slideTime;
	}

	public void setSlideTime(int m_slideTime)
	{
		this.m_slideTime = m_slideTime;
	}

	public int getSoundIdRef()
	{
		return m_soundIdRef;
	}

	public void setSoundIdRef(int m_soundIdRef)
	{
		this.m_soundIdRef = m_soundIdRef;
	}

	public byte getEffectDirection()
	{
		return m_effectDirection;
	}

	public void setEffectDirection(byte m_effectDirection)
	{
		this.m_effectDirection = m_effectDirection;
	}

	public byte getEffectType()
	{
		return m_effectType;
	}

	public void setEffectType(byte m_effectType)
	{
		this.m_effectType = m_effectType;
	}

	public short getFlags()
	{
		return m_flags;
	}

	public void setFlags(short m_flags)
	{
		this.m_flags = m_flags;
	}

	public boolean isManualAdvance()
	{
		return getFlag(fManualAdvance);
	}

	public void setManualAdvanceFlag(boolean value)
	{
		setFlag(fManualAdvance, value);
	}

	public boolean isHidden()
	{
		return getFlag(fHidden);
	}

	public void setHiddenFlag(boolean value)
	{
		setFlag(fHidden, value);
	}

	public boolean isSound()
	{
		return getFlag(fSound);
	}

	public void setSoundFlag(boolean value)
	{
		setFlag(fSound, value);
	}

	public boolean isLoopSound()
	{
		return getFlag(fLoopSound);
	}

	public void setLoopSoundFlag(boolean value)
	{
		setFlag(fLoopSound, value);
	}

	public boolean isStopSound()
	{
		return getFlag(fStopSound);
	}

	public void setStopSoundFlag(boolean value)
	{
		setFlag(fStopSound, value);
	}

	public boolean isAutoAdvance()
	{
		return getFlag(fAutoAdvance);
	}

	public void setAutoAdvanceFlag(boolean value)
	{
		setFlag(fAutoAdvance, value);
	}

	public boolean isCursorVisible()
	{
		return getFlag(fCursorVisible);
	}

	public void setCursorVisible(boolean value)
	{
		setFlag(fCursorVisible, value);
	}

	public boolean getFlag(int flag)
	{
		// The short is widened with sign extension, but every defined mask lies below bit 15, so
		// only the mask's own bits decide the result.
		boolean ret = ((flag & getFlags()) != 0);
		return ret;
	}

	public void setFlag(int flag, boolean value)
	{
		// Works like the int version, but the result is cast back to 16 bits. For example, flags
		// 0x0401 with fAutoAdvance (1024) cleared gives 0x0001.
		short oldFlags = getFlags();
		short newFlags = oldFlags;
		if (value)
		{
			newFlags = (short) (oldFlags | flag);
		}
		else
		{
			newFlags = (short) (oldFlags & ~flag);
		}
		setFlags(newFlags);
	}

	public byte getSpeed()
	{
		return m_speed;
	}

	public void setSpeed(byte m_speed)
	{
		this.m_speed = m_speed;
	}

	public byte[] getUnused()
	{
		return m_unused;
	}

	public void setUnused(byte[] m_unused)
	{
		// writeOut writes this array as given while the header length stays 16, so it must remain
		// 3 bytes long.
		this.m_unused = m_unused;
	}

	@Override
	public void writeOut(OutputStream stream) throws IOException
	{
		writeOutHeader(stream);
		writeLittleEndian(m_slideTime, stream);
		writeLittleEndian(m_soundIdRef, stream);
		// OutputStream.write(int) keeps the low 8 bits, so negative byte values round-trip.
		stream.write(m_effectDirection);
		stream.write(m_effectType);
		writeLittleEndian(m_flags, stream);
		stream.write(m_speed);
		stream.write(m_unused);
	}

	@Override
	public long getRecordType()
	{
		return TYPE;
	}

}
