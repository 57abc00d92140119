/*
 * Lists eleven named black-and-white rendering modes, from Color to Hidden.
 */
package com.lanrobex.office.powerpoint.model.shape.ext;

public enum BlackWhiteMode {
	Color,
	Automatic,
	Gray,
	LightGray,
	InverseGray,
	GrayAndWhite,
	BlackAndGray,
	BlackAndWhite,
	Black,
	White,Hidden
}
