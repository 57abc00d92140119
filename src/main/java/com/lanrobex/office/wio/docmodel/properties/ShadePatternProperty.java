/*
 * Has no members and, unlike SizeProperty, does not extend Property.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class ShadePatternProperty {
}
