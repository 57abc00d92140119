/*
 * Single constant naming how a shader treats the area beyond its ends.
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

public enum ShaderTileMode {
	Clamp
}
