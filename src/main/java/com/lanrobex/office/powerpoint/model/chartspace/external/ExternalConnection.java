/*
 * Connection that creates ExternalStatement objects and can be closed.
 */
package com.lanrobex.office.powerpoint.model.chartspace.external;

public interface ExternalConnection 
{
	public void close();
	public ExternalStatement createStatement();
}
