/*
 * Holds one shared factory instance that supplies the ResourceCenter for static lookups.
 */
package com.lanrobex.office.pdf.resource;

public interface ResourceCenterFactory {
	public static final ResourceCenterFactory INSTANCE = new ResourceCenterFactoryImpl();

	public ResourceCenter getResourceCenter();
}
