/*
 * Wraps one level's character-format block for the version-10 master style. It is created either
 * with a fresh default block or around a block already parsed, and it writes only that block when
 * serialized.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import java.io.IOException;
import java.io.OutputStream;

public class TextMasterStyle10Level {

	private TextCFException10 m_textCFException10;

	public TextMasterStyle10Level(int instance,int index){
		m_textCFException10=new TextCFException10();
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
	 * The parsed block is stored as given, so this level and the owning atom share the same
	 * object.
	 */
	public TextMasterStyle10Level(TextCFException10 textCFException10){
		m_textCFException10=textCFException10;
	}
	
	public TextCFException10 getTextCFException10() {
		return m_textCFException10;
	}
	public void setTextCFException10(TextCFException10 exception10) {
		m_textCFException10 = exception10;
	}
	public void writeOut(OutputStream out) throws IOException {
		m_textCFException10.writeOut(out);
	}
}
