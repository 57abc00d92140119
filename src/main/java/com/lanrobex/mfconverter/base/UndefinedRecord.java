package com.lanrobex.mfconverter.base;

/**
 * RecordObject to all objects that do not represent a data record.
 * E.g. EMF+ is a record holder. Within it, each representing a data object (Record)
 */
public interface UndefinedRecord {

}
