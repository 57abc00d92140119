package com.lanrobex.office.powerpoint.extractor.ppt.entity.common;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A WideColorStruct record defines a color with 16-bit fixed-point intensity values
 * for the red, green, and blue components.
 *
 */
public class WideColorStruct {
   /**
    * Constructor: 根据一个<code>WideColorStruct record</code>的数据构造.
    * @param data
    */
   public WideColorStruct(byte[] data) {
      // The array needs at least 6 bytes: three little-endian shorts for red, green and blue, with
      // no padding.
      m_red = LittleEndian.getShort(data, 0);
      m_green = LittleEndian.getShort(data, 2);
      m_blue = LittleEndian.getShort(data, 4);
   }

   public WideColorStruct(short red, short green, short blue) {
      m_red = red;
      m_green = green;
      m_blue = blue;
   }
   public WideColorStruct() {
      super();
   }

   private short m_red;
   private short m_green;
   private short m_blue;

   
   /**
    * Get the red.
    * 
    * @see #setRed(short)
    * @return Returns the red.
    */
   public short getRed() {
      return m_red;
   }

   /**
    * Set the red.
    * 
    * @see #getRed()
    * @param red
    *           The red to set.
    */
   public void setRed(short red) {
      this.m_red = red;
   }
   /**
    * Get the green.
    * 
    * @see #setGreen(short)
    * @return Returns the green.
    */
   public short getGreen() {
      return m_green;
   }
   /**
    * Set the green.
    * 
    * @see #getGreen()
    * @param green
    *           The green to set.
    */
   public void setGreen(short green) {
      this.m_green = green;
   }
   /**
    * Get the blue.
    * 
    * @see #setBlue(short)
    * @return Returns the blue.
    */
   public short getBlue() {
      return m_blue;
   }
   /**
    * Set the blue.
    * 
    * @see #getBlue()
    * @param blue
    *           The blue to set.
    */
   public void setBlue(short blue) {
      this.m_blue = blue;
   }
   public void writeOut(OutputStream out) throws IOException
   {
      LittleEndian.putShort(m_red, out);
      LittleEndian.putShort(m_green, out);
      LittleEndian.putShort(m_blue, out);
   }
}
