/*
 * Property wrapping a Calendar. equals compares instants through Calendar.compareTo, so two
 * calendars in different time zones for the same moment are equal.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.util.Calendar;

import junit.framework.Assert;

import javax.annotation.Nonnull;

/** A (immutable) Date property. */

public class DateProperty extends Property {

    private static final long serialVersionUID = -1188642897411926271L;
    protected Calendar calendar;
    
    /**
     * Rejects null with a JUnit assertion and keeps the given Calendar object itself rather than a
     * copy.
     */
    public DateProperty(@Nonnull Calendar value) {
    	Assert.assertNotNull(value);
        this.calendar = value;
    }
    
    public Calendar getDate() {
        return calendar;
    }

    public boolean equals(Property property) {
        if (property instanceof DateProperty)
            return calendar.compareTo(((DateProperty)property).calendar) == 0;
        return false;
    }
    
    public String toString() {
        return calendar.getTime().toString();
    }
}
