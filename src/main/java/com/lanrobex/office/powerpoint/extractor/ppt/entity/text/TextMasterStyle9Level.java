/*
 * Pairs one level's paragraph-format and character-format blocks for the version-9 master style,
 * either as fresh defaults or around blocks already parsed from the file. writeOut emits the
 * paragraph block and then the character block, the same order TextMasterStyle9Atom reads them, so
 * a parsed level writes back in its read layout.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import java.io.IOException;
import java.io.OutputStream;

public class TextMasterStyle9Level {

	private TextPFException9 m_textPFException9;
	private TextCFException9 m_textCFException9;
	public TextMasterStyle9Level(int instance,int index){
		m_textPFException9=new TextPFException9();
		m_textCFException9=new TextCFException9();
		// 按文本类型和级别设置缺省值的位置，目前均使用缺省对象
		switch(instance){
			case 1:
				switch(index){
					default:
					break;
				}
				break;
			case 2:
				switch(index){
					default:
					break;
				}
				break;
			case 4:
				switch(index){
					default:
					break;
				}
				break;
			case 5:
				switch(index){
					default:
					break;
				}
				break;
			case 7:
				switch(index){
					default:
					break;
				}
				break;
			case 8:
				switch(index){
					default:
					break;
				}
				break;
		}	
	}
	/**
	 * Both blocks are stored as given, so the owning atom and this level share the same objects.
	 */
	public TextMasterStyle9Level(TextPFException9 textPFException9,TextCFException9 textCFException9){
		m_textPFException9=textPFException9;
		m_textCFException9=textCFException9;
	}
	
	public TextPFException9 getTextPFException9() {
		return m_textPFException9;
	}
	public void setTextPFException9(TextPFException9 pfException9) {
		m_textPFException9 = pfException9;
	}
	public TextCFException9 getTextCFException9() {
		return m_textCFException9;
	}
	public void setTextCFException9(TextCFException9 cfException9) {
		m_textCFException9 = cfException9;
	}
	public void writeOut(OutputStream out) throws IOException {
		m_textPFException9.writeOut(out);
		m_textCFException9.writeOut(out);
	}
}
