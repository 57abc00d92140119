/*
 * Holds four 32-bit values that are either supplied directly or read as little-endian ints at byte
 * offsets 0, 4, 8 and 12 of a buffer. Getters and setters expose the values, and nothing here
 * writes them back out.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

public class HSLColorBy {
  private int m_model;

  private int m_hue;

  private int m_saturation;

  private int m_luminance;

  public HSLColorBy(int model, int hue, int saturation, int luminance) {
    this.m_model = model;
    this.m_hue = hue;
    this.m_saturation = saturation;
    this.m_luminance = luminance;
  }

  /**
   * There is no header or offset parameter, so the color data has to start at index 0 and the
   * buffer must hold at least 16 bytes.
   */
  public HSLColorBy(byte[] buffer) {
    this.m_model = LittleEndian.getInt(buffer, 0);
    this.m_hue = LittleEndian.getInt(buffer, 4);
    this.m_saturation = LittleEndian.getInt(buffer, 8);
    this.m_luminance = LittleEndian.getInt(buffer, 12);
  }

  public int getModel() {
    return m_model;
  }

  public void setModel(int model) {
    this.m_model = model;
  }

  public int getHue() {
    return m_hue;
  }

  public void setHue(int hue) {
    this.m_hue = hue;
  }

  public int getSaturation() {
    return m_saturation;
  }

  public void setSaturation(int saturation) {
    this.m_saturation = saturation;
  }

  public int getLuminance() {
    return m_luminance;
  }

  public void setLuminance(int luminance) {
    this.m_luminance = luminance;
  }
}
