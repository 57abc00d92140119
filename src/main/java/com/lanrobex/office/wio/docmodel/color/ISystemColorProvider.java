package com.lanrobex.office.wio.docmodel.color;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * This interface provides api of converting system color name to rgb value
 *
 */
@Keep
@KeepPublicClassMembers
public interface ISystemColorProvider {
	
	/**
	 * Stub is the only constant, so it is the only key that can be passed to getRGBColor.
	 */
	public enum SystemColorEnum {
		Stub
	};
	
	/**
	 * Returns the colour as an int RGB value for the given system colour.
	 */
	public int getRGBColor(SystemColorEnum systemColor);

}
