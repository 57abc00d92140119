package com.lanrobex.office.powerpoint.extractor.ppt.entity.common;

/**
 * per the specification, an local character sequence in an interval with fields: track MUST
 * be a value in the range from 1~99; minute MUST be a value in the range from 0~59 second MUST be a value in the range from 0~59 frame MUST be a value in the range from 0~59
 *
 */
public class TmsfTimeStruct {
   /**
    * Constructor: 根据一个<code>TmsfTimeStruct record</code>的数据构造.
    * @param data 四个字节数组<code>data</code>,其中m_track = data[0],m_minute=data[1],m_second=data[2],m_frame=data[3].
    */
   public TmsfTimeStruct(byte[] data) {
      // Unlike the other structs, which ignore a wrong length, this one throws. The stated ranges
      // of the fields below are not checked anywhere.
      if(4 != data.length)
      {
         throw new IllegalStateException("TmsfTimeStruct must be 4 bytes!");
      }
      m_track = data[0];
      m_minute = data[1];
      m_second = data[2];
      m_frame = data[3];
   }
   public TmsfTimeStruct() {
      super();
   }

   private byte m_track;
   private byte m_minute;
   private byte m_second;
   private byte m_frame;
   
   /**
    * 范围1~99;<br><code>1~99</code>
    * @return track
    */
   public byte getTrack() {
      return m_track;
   }
   /**
    * 范围1~99;<br><code>1~99</code>
    * @param track
    */
   public void setTrack(byte track) {
      m_track = track;
   }
   
   /**
    * 范围0~59;<br><code>0~59</code>
    * @return minute
    */
   public byte getMinute() {
      return m_minute;
   }
   
   /**
    * 范围0~59;<br><code>0~59</code>
    * @param minute
    */
   public void setMinute(byte minute) {
      m_minute = minute;
   }
   
   /**
    * 范围0~59;<br><code>0~59</code>
    * @return second
    */
   public byte getSecond() {
      return m_second;
   }
   
   /**
    * 范围0~59;<br><code>0~59</code>
    * @param second
    */
   public void setSecond(byte second) {
      m_second = second;
   }
   /**
    * 范围0~59;<br><code>0~59</code>
    * @return frame
    */
   public byte getFrame() {
      return m_frame;
   }

   /**
    * 范围0~59;<br><code>0~59</code>
    * @param frame
    */
   public void setFrame(byte frame) {
      this.m_frame = frame;
   }
}
