package com.lanrobex.office.powerpoint.ink;

/**
 * This contains all things about the "sourceProperty".
 */
public class InkSourceProperty {
}
