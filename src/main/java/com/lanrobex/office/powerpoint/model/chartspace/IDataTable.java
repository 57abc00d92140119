/*
 * Reports which borders and legend keys a chart data table shows.
 */
package com.lanrobex.office.powerpoint.model.chartspace;

public interface IDataTable {

    boolean isShowHorizontalBorder();

    boolean isShowVerticalBorder();

    boolean isShowKeys();

}
