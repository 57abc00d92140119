package com.lanrobex.office.powerpoint.extractor.ppt.entity.basic;

/**
 * A record reached through the persist directory, which knows its persist id.
 */
public interface PersistRecord {
    /**
     * The id under which the persist directory lists this record.
     */
    public int getPersistId();

    public void setPersistId(int id);
}
