/*
 * Holds a UUID property value, compared by the UUID it holds.
 */
package com.lanrobex.office.powerpoint.properties;

import java.util.UUID;

public class UUIDProperty implements Property {
	private static final long serialVersionUID = 1L;

	private final UUID uuid;

	public UUIDProperty(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getUUID() {
		return uuid;
	}

	@Override
	public boolean equals(Property other) {
		// Calls uuid.equals, so a null uuid throws NullPointerException here.
		return other instanceof UUIDProperty && uuid.equals(((UUIDProperty) other).uuid);
	}

	@Override
	public String toString() {
		return "UUID(" + uuid + ")";
	}
}
