/*
 * Extends Android's TextPaint with flags and values for forcing the document's text size or global
 * text and background colours.
 */
package com.lanrobex.office.word.rendering;

public class TextPaint extends android.text.TextPaint {
	
    /**
     * 强制使用文档规定的大小。
     */
    public boolean useOriginalSize;

    public int rawTextSize;
    
     /**
     * 使用全局颜色作为文字颜色和背景颜色。
     */
    public boolean useGlobalColor;
    
	public int globalTextColor;
	
	public int globalBgColor;

	public TextPaint() {
		// ANTI_ALIAS_FLAG
		super(1);
	}
	
	

}
