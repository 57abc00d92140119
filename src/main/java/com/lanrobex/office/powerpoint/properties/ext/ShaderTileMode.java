package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Order matters if ordinal values are stored.
 */
public enum ShaderTileMode {
	/**
	 * replicate the edge color if the shader draws outside of its original bounds
	 */
	Clamp,
	/**
	 * repeat the shader's image horizontally and vertically, alternating mirror images so that adjacent images always seam
	 */
	Mirror,
	/**
	 * repeat the shader's image horizontally and vertically	
	 */
	Repeat
}
