package com.lanrobex.office.graphics;

/**
 * 
 * Font abstraction that used to provide the font details.
 * In Android working with the name is enough, we don't need to use the Java.Font type.
 *
 */
public interface IFont {

}
