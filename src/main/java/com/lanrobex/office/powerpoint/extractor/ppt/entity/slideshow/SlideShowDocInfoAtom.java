/*
 * Reads and writes the body of a slide show settings record: a pen color, a restart time, a start
 * and end slide, a 64-byte named-show buffer and a 32-bit flag word, 80 bytes in all. The
 * byte-array constructor reads each field at a fixed offset after the 8-byte header. The no-arg
 * constructor sets the header for a new record with a blank name buffer. writeOut emits the fields
 * in the same order the constructor reads them, so the two must change together. The decoded name
 * string is held apart from the raw buffer, and setNamedShow does not refresh it.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.ColorIndexStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;
import com.lanrobex.office.powerpoint.extractor.ppt.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;

public class SlideShowDocInfoAtom extends RecordAtom
{
	private ColorIndexStruct m_penColor;
	private int m_restartTime;
	private short m_startSlide;
	private short m_endSlide;
	private byte[] m_namedShow;
	private String m_namedShowString;
	private int m_flags;
	public static final int TYPE = 1025;
	public static final int fAutoAdvance = 1;
	public static final int fWillSkipBuilds = 2;
	public static final int fUseSlideRange = 4;
	public static final int fDocUseNamedShow = 8;
	public static final int fBrowseMode = 16;
	public static final int fKioskMode = 32;
	public static final int fWillSkipNarration = 64;
	public static final int fLoopContinuously = 128;
	public static final int fHideScrollBar = 256;

	public SlideShowDocInfoAtom()
	{
		this.setOptions((short) 1);
		this.setType((short) 1025);
		// 80 is the body size: 4 for the pen color, 4 for the restart time, 2 each for the start
		// and end slide, 64 for the name and 4 for the flags.
		this.setLength(80);
		m_penColor = new ColorIndexStruct();
		// A record built this way has a null named-show string until setNamedShowString is called.
		m_namedShow = new byte[64];
		for (int i = 0; i != m_namedShow.length; i++)
		{
			m_namedShow[i] = 0;
		}
	}

	public SlideShowDocInfoAtom(byte[] source, int start, int len)
	{
		// Field offsets from start + 8 are color 0-3, restart time 4-7, start slide 8-9, end slide
		// 10-11, name 12-75 and flags 76-79. len is never consulted, so source must hold 88 bytes
		// from start.
		readHeader(source, start);
		byte[] colorToRead = new byte[4];
		System.arraycopy(source, start + 8 + 0, colorToRead, 0,
				colorToRead.length);
		m_penColor = new ColorIndexStruct(colorToRead);
		m_restartTime = LittleEndian.getInt(source, start + 8 + 4);
		m_startSlide = LittleEndian.getShort(source, start + 8 + 8);
		m_endSlide = LittleEndian.getShort(source, start + 8 + 10);
		m_namedShow = new byte[64];
		System.arraycopy(source, start + 8 + 12, m_namedShow, 0,
				m_namedShow.length);
		// The string is decoded once, here; later changes to the name buffer do not update
		// m_namedShowString.
		m_namedShowString = this.toNamedShowString();
		m_flags = LittleEndian.getInt(source, start + 8 + 76);
	}

	public ColorIndexStruct getPenColor()
	{
		return m_penColor;
	}

	public void setPenColor(ColorIndexStruct m_penColor)
	{
		this.m_penColor = m_penColor;
	}

	public int getRestartTime()
	{
		return m_restartTime;
	}

	public void setRestartTime(int m_restartTime)
	{
		this.m_restartTime = m_restartTime;
	}

	public short getStartSlide()
	{
		return m_startSlide;
	}

	public void setStartSlide(short m_startSlide)
	{
		this.m_startSlide = m_startSlide;
	}

	public short getEndSlide()
	{
		return m_endSlide;
	}

	public void setEndSlide(short m_endSlide)
	{
		this.m_endSlide = m_endSlide;
	}

	public byte[] getNamedShow()
	{
		return m_namedShow;
	}

	public String toNamedShowString()
	{
		String nameStr = null;
		if (m_namedShow != null)
		{
			nameStr = StringUtil.getFromUnicodeLE(m_namedShow);
		}
		return nameStr;
	}

	public void setNamedShow(byte[] m_namedShow)
	{
		// Reading the length first means a null array raises a NullPointerException. Any other
		// size is rejected, so writeOut keeps the body at 80 bytes.
		if (64 != m_namedShow.length)
		{
			throw new RuntimeException(
					"the length of the NamedShow MUST be 64!");
		}
		this.m_namedShow = m_namedShow;
	}

	public int getFlags()
	{
		return m_flags;
	}

	public void setFlags(int m_flags)
	{
		this.m_flags = m_flags;
	}

	public boolean getFlag(int flag)
	{
		// True if any bit of the mask is set; for example, mask 12 (fUseSlideRange and
		// fDocUseNamedShow) against flags 8 gives true.
		boolean ret = ((flag & getFlags()) != 0);
		return ret;
	}

	public void setFlag(int flag, boolean value)
	{
		// Sets or clears every bit in the mask and leaves the others alone; flags 0x81 with
		// setFlag(fAutoAdvance, false) becomes 0x80.
		int oldFlags = getFlags();
		int newFlags = oldFlags;
		if (value)
		{
			newFlags = oldFlags | flag;
		}
		else
		{
			newFlags = oldFlags & ~flag;
		}
		setFlags(newFlags);
	}

	public boolean isAutoAdvance()
	{
		return getFlag(fAutoAdvance);
	}

	public boolean isWillSkipBuilds()
	{
		return getFlag(fWillSkipBuilds);
	}

	public boolean isUseSlideRange()
	{
		return getFlag(fUseSlideRange);
	}

	public boolean isDocUseNamedShow()
	{
		return getFlag(fDocUseNamedShow);
	}

	public boolean isBrowseMode()
	{
		return getFlag(fBrowseMode);
	}

	public boolean isKioskMode()
	{
		return getFlag(fKioskMode);
	}

	public boolean isWillSkipNarration()
	{
		return getFlag(fWillSkipNarration);
	}

	public boolean isLoopContinuously()
	{
		return getFlag(fLoopContinuously);
	}

	public boolean isHideScrollBar()
	{
		return getFlag(fHideScrollBar);
	}

	public String getNamedShowString()
	{
		return m_namedShowString;
	}

	public void setNamedShowString(String m_namedShowString)
	{
		this.m_namedShowString = m_namedShowString;
	}

	@Override
	public void writeOut(OutputStream stream) throws IOException
	{
		writeOutHeader(stream);
		// m_penColor must be non-null here. The header length comes from getLength rather than
		// from what is written, so it matches the body only while the name buffer stays 64 bytes.
		m_penColor.writeOut(stream);
		writeLittleEndian(m_restartTime, stream);
		writeLittleEndian(m_startSlide, stream);
		writeLittleEndian(m_endSlide, stream);
		stream.write(m_namedShow);
		writeLittleEndian(m_flags, stream);
	}

	@Override
	public long getRecordType()
	{
		return TYPE;
	}
}
