package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.properties.ParagraphProperties;

import javax.annotation.CheckForNull;

/**
 * 一个样式容器。
 */
public interface IStyleContainer {
	/**
	 * 获取某个文本某个等级的段落样式
	 * 
	 * @param textIndent
	 *            文本的缩进级别
	 * @return 段落样式
	 */
	@CheckForNull
	public ParagraphProperties getParagraphProperties(int textIndent);
}
