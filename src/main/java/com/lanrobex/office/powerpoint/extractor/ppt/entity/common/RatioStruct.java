package com.lanrobex.office.powerpoint.extractor.ppt.entity.common;

/**
 * A data type : Ratio which used to represent the magnification factors:<br>
 * A Ratio MUST be represented by a integer - - value can be negative
 * or non-positive.<br>
 */
public class RatioStruct {

   private int m_numer;
   private int m_denom;

   /**
    * Neither value is checked. A denominator of 0 is stored as given, so callers that divide must
    * handle it.
    */
   public RatioStruct(int numer, int denom) {
      m_numer = numer;
      m_denom = denom;
   }

   /**
    * 
    * 分子
    * @return numer
    */
   public int getNumer() {
      return m_numer;
   }

   /**
    * 分子
    * @param numer
    */
   public void setNumer(int numer) {
      m_numer = numer;
   }

   /**
    * 分母
    * @return Denom 
    */
   public int getDenom() {
      return m_denom;
   }

   /**
    * 分母
    * @param denom
    */
   public void setDenom(int denom) {
      m_denom = denom;
   }
}
