package com.lanrobex.office.powerpoint.extractor.ppt.entity.common;

/**
 * A ColorStruct records defines the color specified in [r,g,b] format.<br>
 * Each byte corresponds to an 8-bit intensity for the color component.
 * 
 */
public class ColorStruct {
   /**
    * Constructor: 根据一个四个字节数组构造.
    * @param data 四个字节数组,从0号位置起<code>[r,g,b,?]</code>.
    * <br><code>?</code>未使用.
    */
   public ColorStruct(byte[] data) {
      // An array of any length other than 4 is ignored without error and leaves all components at
      // 0.
      if (4 == data.length) {
         m_red = data[0];
         m_green = data[1];
         m_blue = data[2];
         m_unused = data[3];
      }
   }

   private byte m_red; //在<code>[r,g,b]</code>中的<code>r</code>
   private byte m_green;//在<code>[r,g,b]</code>中的<code>g</code>
   private byte m_blue;//在<code>[r,g,b]</code>中的<code>b</code>
   private byte m_unused;//未使用

	/**
	 * m_value is set only through setValue. The constructor and the component setters never derive
	 * it from red, green and blue.
	 */
	private int m_value;
   
	/**
	 * 
	 * @return value
	 */
	public int getValue() {
		return m_value;
	}

	/**
	 * 
	 * @param value
	 */
	public void setValue(int value) {
		m_value = value;
	}

	/**
    * 
    * @return red
    */
   public byte getRed() {
      return m_red;
   }

   /**
    * 
    * @param red
    */
   public void setRed(byte red) {
      m_red = red;
   }

   /**
    * 
    * @return green
    */
   public byte getGreen() {
      return m_green;
   }

   /**
    * 
    * @param green
    */
   public void setGreen(byte green) {
      m_green = green;
   }

   /**
    * 
    * @return blue
    */
   public byte getBlue() {
      return m_blue;
   }

   /**
    * 
    * @param blue
    */
   public void setBlue(byte blue) {
      m_blue = blue;
   }

   /**
    * 
    * @return unused
    */
   public byte getUnused() {
      return m_unused;
   }

   /**
    * 
    * @param unused
    */
   public void setUnused(byte unused) {
      m_unused = unused;
   }
}
