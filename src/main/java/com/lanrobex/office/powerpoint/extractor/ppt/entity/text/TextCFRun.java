/*
 * Pairs a 32-bit character count with the TextCFException that formats those characters, laid out
 * as the count followed by the exception's bytes. fillFields reports the total bytes consumed, so
 * a caller can step through a sequence of runs. writeOut writes the same layout back.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TextCFRun
{
  private int m_count;
  private TextCFException m_textCFException;

  public TextCFRun()
  {
    this.m_count = 0;
    this.m_textCFException = new TextCFException();
  }

  /**
   * Parses the count and then the exception but, unlike fillFields, discards the consumed length.
   */
  public TextCFRun(byte[] data, int pos, int size) {
    this.m_count = LittleEndian.getInt(data, pos);
    this.m_textCFException = new TextCFException();
    this.m_textCFException.fillFields(data, pos + 4);
  }

   public int fillFields(byte[] data, int pos)
   {
      this.m_count = LittleEndian.getInt(data, pos);
      // A new exception is made on each call, so an exception object fetched earlier is not
      // updated.
      this.m_textCFException = new TextCFException();
      // 4 for the count plus the exception's own length; e.g. an exception with only the size bit
      // gives 4 + (4 + 2) = 10.
      int len = 4 + this.m_textCFException.fillFields(data, pos + 4);
      return len;
   }

   public int getCount()
   {
      return this.m_count;
   }
   public void setCount(int value) {
      this.m_count = value;
   }

   public TextCFException getTextCFException()
   {
      return this.m_textCFException;
   }

   public void setTextCFException(TextCFException textCFException) {
      this.m_textCFException = textCFException;
   }

   public void writeOut(OutputStream stream) throws IOException
   {
      LittleEndian.putInt(this.m_count, stream);
      this.m_textCFException.writeOut(stream);
   }
}
