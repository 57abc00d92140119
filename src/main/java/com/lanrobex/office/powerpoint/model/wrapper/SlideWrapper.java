/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.lanrobex.office.powerpoint.model.wrapper;

public class SlideWrapper {
}
