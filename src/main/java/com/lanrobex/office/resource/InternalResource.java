package com.lanrobex.office.resource;

import java.io.InputStream;

/**
 * Resources bundled with the office viewer's classes (e.g. fallback fonts), looked up by name.
 */
public final class InternalResource {

	/**
	 * @return the resource's stream, or null when no resource has that name
	 */
	public static InputStream loadInternalResource(String name) {
		// A name without a leading slash is resolved inside this class's package. The caller
		// closes the returned stream.
		return InternalResource.class.getResourceAsStream(name);
	}

	private InternalResource() {
	}
}
