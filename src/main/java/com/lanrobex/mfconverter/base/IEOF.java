package com.lanrobex.mfconverter.base;

/**
 * RecordObject to all objects representing the "finish" line of a structural Object.
 * For Example a ObjectTable starter is a EMF header, the finisher is the EOF record. 
 */
public interface IEOF {

}
