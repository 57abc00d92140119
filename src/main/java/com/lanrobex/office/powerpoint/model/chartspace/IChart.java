/*
 * Marker interface for charts that declares no methods of its own.
 */
package com.lanrobex.office.powerpoint.model.chartspace;

public interface IChart {
}
