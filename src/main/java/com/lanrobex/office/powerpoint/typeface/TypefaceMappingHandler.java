package com.lanrobex.office.powerpoint.typeface;

import javax.annotation.Nonnull;

/**
 * Maps a typeface name read from a presentation file to an actual font name.
 */
public interface TypefaceMappingHandler
{
	/**
	 * 根据PPT文件中的 typeface，获得一个 style 下的
	 * 真实字体名称（数字矢量字库）。
	 * 
	 * @param typeface，PPT文件中的
	 *            typeface。
	 * @return 字体名称。不可为空。
	 **********************************************************/
	@Nonnull String process(@Nonnull String typeface);
}
