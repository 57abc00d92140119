package com.lanrobex.office.powerpoint.ink;

/**
 * This contains all things about the "table".
 */
public class InkTable {
}
