/*
 * Holds a date and time as eight signed 16-bit fields in this order: year, month, day of week,
 * day, hour, minute, second and milliseconds. The byte-array constructor reads these fields from a
 * 16-byte little-endian array. writeOut emits the fields in the same order. The setters change
 * each field on its own and do no range checks.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.common;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A DateTimeStruct record stores values that specify a date and a time
 * in the same format as the SYSTEMTIME structure.
 * 
 */
public class DateTimeStruct {

   /**
    * Constructor: 根据一个Date和Time数组构造.
    * @param data 16个字节数组,依次为年、月、星期、日、时、分、秒、毫秒,各占两个字节.
    */
   public DateTimeStruct(byte[] data) {
      // If the array is not exactly 16 bytes, nothing is read and every field stays 0, so a 15- or
      // 17-byte array gives an all-zero struct rather than an error; a null array throws
      // NullPointerException here.
      if (STRUCT_SIZE == data.length) {
         // Field n starts at offset 2n, so day, the fourth field, is read from offset 6.
         m_year = LittleEndian.getShort(data, 0);
         m_month = LittleEndian.getShort(data, 2);
         m_dayOfWeek = LittleEndian.getShort(data, 4);
         m_day = LittleEndian.getShort(data, 6);
         m_hour = LittleEndian.getShort(data, 8);
         m_miniute = LittleEndian.getShort(data, 10);
         m_second = LittleEndian.getShort(data, 12);
         m_milliseconds = LittleEndian.getShort(data, 14);
      }
   }

   /**
    * Eight shorts of two bytes each; the byte-array constructor requires exactly this length, and
    * writeOut emits this many bytes.
    */
   public static final int STRUCT_SIZE = 16;
   
   /**
    * Values are signed, so a stored field above 32767 reads back negative; mask with 0xFFFF to get
    * the unsigned number.
    */
   private short m_year;
   private short m_month;
   private short m_dayOfWeek;
   private short m_day;
   private short m_hour;
   private short m_miniute;
   private short m_second;
   private short m_milliseconds;

   /**
    * 
    * @return year
    */
   public short getYear() {
      return m_year;
   }

   /**
    * 
    * @param year
    */
   public void setYear(short year) {
      m_year = year;
   }

   /**
    * 
    * @return month
    */
   public short getMonth() {
      return m_month;
   }

   /**
    * 
    * @param month
    */
   public void setMonth(short month) {
      m_month = month;
   }

   /**
    * 
    * @return DayOfWeek
    */
   public short getDayOfWeek() {
      return m_dayOfWeek;
   }

   /**
    * 
    * @param dayOfWeek
    */
   public void setDayOfWeek(short dayOfWeek) {
      m_dayOfWeek = dayOfWeek;
   }

   /**
    * 
    * @return day
    */
   public short getDay() {
      return m_day;
   }

   /**
    * 
    * @param day
    */
   public void setDay(short day) {
      m_day = day;
   }

   /**
    * 
    * @return hour
    */
   public short getHour() {
      return m_hour;
   }

   /**
    * 
    * @param hour
    */
   public void setHour(short hour) {
      m_hour = hour;
   }

   /**
    * 
    * @return  miniute
    */
   public short getMiniute() {
      return m_miniute;
   }

   /**
    * 
    * @param miniute
    */
   public void setMiniute(short miniute) {
      m_miniute = miniute;
   }

   /**
    * 
    * @return second
    */
   public short getSecond() {
      return m_second;
   }

   /**
    * 
    * @param second
    */
   public void setSecond(short second) {
      m_second = second;
   }

   /**
    * 
    * @return milliseconds
    */
   public short getMilliseconds() {
      return m_milliseconds;
   }

   /**
    * 
    * @param milliseconds
    */
   public void setMilliseconds(short milliseconds) {
      m_milliseconds = milliseconds;
   }
   /**
    * Leaves all eight fields at zero.
    */
   public DateTimeStruct() {
      super();
   }

   /**
    * Writes the fields in the same order and at the same offsets that the byte-array constructor
    * reads them.
    */
   public void writeOut(OutputStream out) throws IOException
   {
      LittleEndian.putShort(m_year, out);
      LittleEndian.putShort(m_month, out);
      LittleEndian.putShort(m_dayOfWeek, out);
      LittleEndian.putShort(m_day, out);
      LittleEndian.putShort(m_hour, out);
      LittleEndian.putShort(m_miniute, out);
      LittleEndian.putShort(m_second, out);
      LittleEndian.putShort(m_milliseconds, out);
   }
}
