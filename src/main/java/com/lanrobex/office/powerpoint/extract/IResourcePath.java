/*
 * Common contract for anything that names a resource by a path string.
 */
package com.lanrobex.office.powerpoint.extract;

public interface IResourcePath {
	String getPath();
}
