package com.lanrobex.office.powerpoint.extractor.ppt.entity.common;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

 public class ColorIndexStruct {
   public ColorIndexStruct() {
      super();
   }

   /**
    * The int is split little-endian, so the low byte is red and the high byte is index. Example:
    * 0x04030201 gives red 1, green 2, blue 3, index 4.
    */
   public ColorIndexStruct(int value) {
      this.m_colorValue = value;
      byte[] bytes = new byte[4];
      LittleEndian.putInt(bytes, value);
      this.m_red = bytes[0];
      this.m_green = bytes[1];
      this.m_blue = bytes[2];
      this.m_index = bytes[3];
   }
	/**
	 * Constructor: 
	 * @param red the value of the red color component.
	 * @param green the value of the green color component.
	 * @param blue the value of the blue color component.
	 * @param index Interpretation of this byte depends.
	 */
	public ColorIndexStruct(byte red, byte green, byte blue, byte index) {
      this.m_red = red;
      this.m_green = green;
      this.m_blue = blue;
      this.m_index = index;
      // The packed value is rebuilt from the four bytes, so getColorValue matches the components
      // when they are built this way.
      m_colorValue = LittleEndian.getInt(new byte[]{red, green, blue, index}, 0);
	}

	private byte m_red; 
	private byte m_green;
	private byte m_blue;
	private byte m_index;
   private int m_colorValue;
	
	/**
	 * Get the value of red,在<code>[r,g,b]</code>中的<code>r</code>
	 * @return the m_red
	 */
	public byte getRed() {
		return m_red;
	}

	/**
	 * Set the value of m_red,在<code>[r,g,b]</code>中的<code>r</code>
	 * @param red the m_red to set
	 */
	public void setRed(byte red) {
		// The component setters do not update m_colorValue, so after any of them getColorValue
		// returns the old packed value.
		m_red = red;
	}

	/**
	 * Get the value of m_green,在<code>[r,g,b]</code>中的<code>g</code>
	 * @return the m_green
	 */
	public byte getGreen() {
		return m_green;
	}

	/**
	 * Set the value of m_green,在<code>[r,g,b]</code>中的<code>g</code>
	 * @param green the m_green to set
	 */
	public void setGreen(byte green) {
		m_green = green;
	}

	/**
	 * Get the value of m_bule,在<code>[r,g,b]</code>中的<code>b</code>
	 * @return the m_bule
	 */
	public byte getBlue() {
		return m_blue;
	}

	/**
	 * Set the value of m_bule,在<code>[r,g,b]</code>中的<code>b</code>
	 * @param bule the m_bule to set
	 */
	public void setBlue(byte bule) {
		m_blue = bule;
	}

	/**
	 * Get the value of m_index,Interpretation of this byte deponds on context.<br>
    * It can be used to check the status of a value, a bool byte.<br>
    * or versify the first color of fill style or line style or shadow style equal to
    * the following color respectively or not.<br>
    * 
	 * @return the m_index
	 */
	public byte getIndex() {
		return m_index;
	}

	/**
	 * Set the value of m_index,Interpretation of this byte deponds on context.<br>
    * It can be used to check the status of a value, a bool byte.<br>
    * or versify the first color of fill style or line style or shadow style equal to
    * the following color respectively or not.<br>
    * 
	 * @param index the m_index to set
	 */
	public void setIndex(byte index) {
		m_index = index;
	}
   
   /**
    * 
    * @return ColorValue
    */
   public int getColorValue(){
      return m_colorValue;
   }
   
   /**
    * This keeps all five fields in step by splitting the int into bytes the same way the int
    * constructor does.
    */
   public void setColorValue(int colorValue) {
      this.m_colorValue = colorValue;
      byte[] temp = new byte[4];
      LittleEndian.putInt(temp, colorValue);
      this.m_red = temp[0];
      this.m_green = temp[1];
      this.m_blue = temp[2];
      this.m_index = temp[3];
   }

   /**
    * The array must hold at least 4 bytes, or an index exception is thrown. Bytes past index 3 are
    * ignored.
    */
   public ColorIndexStruct(byte[] data) {
      m_red = data[0];
      m_green = data[1];
      m_blue = data[2];
      m_index = data[3];
      m_colorValue = LittleEndian.getInt(data, 0);
	}

   public void writeOut(OutputStream out) throws IOException
   {
      out.write(m_red);
      out.write(m_green);
      out.write(m_blue);
      out.write(m_index);
   }
}
