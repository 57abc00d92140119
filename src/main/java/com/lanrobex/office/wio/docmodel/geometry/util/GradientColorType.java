/*
 * Constants for how a gradient's colours are given: one, two, or preset.
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

public enum GradientColorType {
	OneColor, TwoColors, PresetColors
}
