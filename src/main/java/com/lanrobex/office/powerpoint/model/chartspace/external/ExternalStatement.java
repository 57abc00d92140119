package com.lanrobex.office.powerpoint.model.chartspace.external;

/**
 * A query made through an {@link ExternalConnection} to the workbook a chart's data lives in.
 */
public interface ExternalStatement {
}
