/*
 * Declares an empty interface with no methods.
 */
package com.lanrobex.office.powerpoint.extract;

public interface ResourceEntityMap {
}
