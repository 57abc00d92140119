package com.lanrobex.office.powerpoint;

/**
 * <p>
 * Used to support theme color cannot parse.
 * </p>
 * 
 *
 */
public interface ISystemColorProvider {
	/**
	 * <p>
	 * system reference color enum
	 * </p>
	 * 
	 *
	 */
	public static enum SystemColorEnum {
		/**
		 * The only value, so implementations receive Stub for every request.
		 */
		Stub
	};
	
	/**
	 * <p>
	 * Get the theme color if cannot parse from file.
	 * </p>
	 * 
	 * <p>
	 * 当解析器无法解析某些颜色时,可使用此方法提供theme的系统颜色
	 * </p>
	 * 
	 * @param regColor
	 * @return
	 */
	public int getRGBColor(final SystemColorEnum regColor);
}
