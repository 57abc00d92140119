/*
 * Wraps one TextCFException10 as a record of type 4020. The body is parsed from the bytes after
 * the 8-byte header and written back after the header produced by writeOutHeader.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

public class TextDefaults10Atom extends RecordAtom
{
  public static final int TEXTDEFAULTS10ATOM = 0;
  public static final int TYPE = 4020;
  private TextCFException10 m_textCFException10;

  /**
   * A new atom has a zero mask, so its body serializes as just the four mask bytes.
   */
  public TextDefaults10Atom()
  {
    setOptions((short)0);
    setType((short)4020);
    this.m_textCFException10 = new TextCFException10();
  }

  public TextDefaults10Atom(byte[] data, int pos, int size)
  {
    readHeader(data, pos);

    this.m_textCFException10 = new TextCFException10();
    // The byte count returned by fillFields is discarded here.
    this.m_textCFException10.fillFields(data, pos + 8);
  }

  @Override
  public long getRecordType()
  {
    return 4020L;
  }

  public TextCFException10 getTextCFException10() {
    return this.m_textCFException10;
  }

  public void setTextCFException10(TextCFException10 textCFException10) {
    this.m_textCFException10 = textCFException10;
  }

  @Override
  public void writeOut(OutputStream stream) throws IOException
  {
    writeOutHeader(stream);
    this.m_textCFException10.writeOut(stream);
  }
}
