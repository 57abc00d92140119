package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;

/**
 * A resource held by the presentation itself (picture, sound, embedded font), known by its name;
 * resources with the same class and name are equal.
 */
public abstract class InternalResource {
	protected final PPTContext context;
	private final String resourceName;

	protected InternalResource(PPTContext context, String resourceName) {
		this.context = context;
		this.resourceName = resourceName;
	}

	public String getResourceName() {
		return resourceName;
	}

	@Override
	public int hashCode() {
		// Only the name is hashed, matching equals, which leaves out context. Equal names from
		// different contexts therefore compare equal.
		return resourceName == null ? 0 : resourceName.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The class must match exactly, so different resource kinds with one name stay unequal.
		if (obj == null || getClass() != obj.getClass())
			return false;
		InternalResource other = (InternalResource) obj;
		return resourceName == null ? other.resourceName == null : resourceName.equals(other.resourceName);
	}
}
