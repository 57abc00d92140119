/*
 * Wraps one TextCFException as a record of type 4004: an 8-byte header (options, type, 32-bit
 * length), then the exception's bytes. The byte constructor reads the header at pos and parses the
 * body at pos + 8. writeOut serializes the body into a buffer first, so the header length can be
 * filled in afterwards.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TextCFExceptionAtom extends RecordAtom
{
  public static final int TEXTCFEXCEPTIONATOM = 0;
  public static final int TYPE = 4004;
  private TextCFException m_textCFException;

  /**
   * The default body is an ANSI font ref of 0 plus the kumi bit. The final setMasks writes
   * 4194432, which is exactly fAnsiTypeface (0x400000) plus fKumi (0x80), the bits the two calls
   * before it already raised.
   */
  public TextCFExceptionAtom()
  {
    setOptions((short)0);
    setType((short)4004);
    this.m_textCFException = new TextCFException();
    this.m_textCFException.setAnsiFontRef((short)0);
    this.m_textCFException.setFlag(128, true);
    this.m_textCFException.setMasks(4194432);
  }

  public TextCFExceptionAtom(byte[] data, int pos, int size)
  {
    readHeader(data, pos);
    // The body starts right after the 8-byte header.
    this.m_textCFException = new TextCFException(data, pos + 8, getLength());
  }

  @Override
  public long getRecordType()
  {
    return 4004L;
  }

  public TextCFException getTextCFException() {
    return this.m_textCFException;
  }

  public void setTextCFException(TextCFException textCFException) {
    this.m_textCFException = textCFException;
  }

  @Override
  public void writeOut(OutputStream stream)
    throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    LittleEndian.putShort(getOptions(), out);
    LittleEndian.putShort(getType(), out);
    // Four zero bytes hold the length slot until the body size is known.
    out.write(new byte[4]);
    this.m_textCFException.writeOut(out);
    byte[] data = out.toByteArray();
    // Back-patches the length at offset 4 as everything after the header; e.g. a mask, a style
    // word and an ANSI ref give 4 + 2 + 2 = 8.
    LittleEndian.putInt(data, 4, data.length - 8);
    stream.write(data);
  }
}
