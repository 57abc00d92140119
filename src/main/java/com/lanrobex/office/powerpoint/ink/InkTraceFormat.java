package com.lanrobex.office.powerpoint.ink;

/**
 * This contains all things about the "traceFormat".
 */
public class InkTraceFormat {
}
