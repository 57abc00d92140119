/*
 * Declares a class that has no fields, constructors or methods.
 */
package com.lanrobex.office.powerpoint.context;

public class FontResourceProvider {

}
