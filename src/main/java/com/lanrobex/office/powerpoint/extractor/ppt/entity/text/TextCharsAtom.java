/*
 * Represents a record of type 4000 whose body is UTF-16 little-endian text after the 8-byte record
 * header. Parsing copies the body, clamped to the bytes actually present, and caches the decoded
 * string. setText re-encodes a string and updates the header length. writeOut writes a fresh
 * header whose length comes from the byte array.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;

public class TextCharsAtom extends RecordAtom
{
  public static final int TEXTCHARSATOM = 0;
  public static final int TYPE = 4000;
  private byte[] m_text;
  private String m_textString;

  public TextCharsAtom()
  {
    setOptions((short)0);
    setType((short)4000);
    this.m_text = new byte[0];
  }

  public TextCharsAtom(byte[] data, int pos, int size)
  {
    readHeader(data, pos);

    // Clamps the copy to the bytes after the header, so a header length larger than the buffer
    // cannot overrun it. E.g. a 20-byte buffer at pos 0 claiming length 100 yields 12 bytes; a
    // negative length, or a header ending at the buffer end, yields 0.
    int available = Math.max(0, data.length - (pos + 8));
    int length = Math.max(0, Math.min(getLength(), available));
    this.m_text = new byte[length];
    System.arraycopy(data, pos + 8, this.m_text, 0, this.m_text.length);
    // The decoded string is cached only here; setText and setTextData do not refresh it, so
    // getTextString keeps the parsed text while getText reflects the current bytes.
    this.m_textString = getText();
  }

  @Override
  public long getRecordType()
  {
    return 4000L;
  }

  public String getText()
  {
    return StringUtil.getFromUnicodeLE(this.m_text);
  }

  public void setText(String text) {
     // Two bytes per UTF-16 code unit; e.g. "Hi" becomes 4 bytes.
     this.m_text = new byte[text.length() * 2];
     StringUtil.putUnicodeLE(text, this.m_text, 0);
     setLength(this.m_text.length);
  }

  /**
   * Replaces the bytes without updating the header length; writeOut takes the length from the
   * array instead.
   */
  public void setTextData(byte[] m_text)
  {
     this.m_text = m_text;
  }

  public String getTextString() {
    return this.m_textString;
  }

  @Override
  public void writeOut(OutputStream stream) throws IOException
  {
    writeLittleEndian(getOptions(), stream);
    writeLittleEndian(getType(), stream);
    // The length comes from the array, not getLength, so it always matches the bytes written next.
    writeLittleEndian(this.m_text.length, stream);
    stream.write(this.m_text);
  }
}
