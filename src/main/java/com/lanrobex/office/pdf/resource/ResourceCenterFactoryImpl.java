package com.lanrobex.office.pdf.resource;

/**
 * Gives the viewer's one resource center.
 */
public class ResourceCenterFactoryImpl implements ResourceCenterFactory {
	/**
	 * Created once per factory, so every call returns this same instance.
	 */
	private final ResourceCenter resourceCenter = new ResourceCenterImpl();

	@Override
	public ResourceCenter getResourceCenter() {
		return resourceCenter;
	}
}
