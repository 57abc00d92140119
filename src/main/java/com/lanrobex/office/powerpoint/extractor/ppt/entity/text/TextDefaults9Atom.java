/*
 * Holds a record made of an 8-byte header, then one character-format block, then one
 * paragraph-format block. The byte-array constructor reads the header, fills the character block
 * and moves ahead by the length it returns, then fills the paragraph block. writeOut emits the
 * header, the character block and the paragraph block in that same order, so a parsed record
 * writes back in its read layout.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

/*
 * PPT文档中新类型文档项
 */
public class TextDefaults9Atom extends RecordAtom{

	public static final int TYPE=0xFB0;
	public static final int TEXTDEFAULTS9ATOM=0;
	private TextCFException9 m_textCFException9;
	private TextPFException9 m_textPFException9;
	public TextDefaults9Atom(){
		this.setOptions((short)0);
		this.setType((short)TYPE);
		//初始化数据
		m_textCFException9=new TextCFException9();
		m_textPFException9=new TextPFException9();
	}
	public TextDefaults9Atom(byte[] bitsMessage,int offset,int length){
		int pos=offset;
		this.readHeader(bitsMessage, pos);//当前文档项的位置
		pos+=8;
		m_textCFException9=new TextCFException9();
		int cflen=m_textCFException9.fillFields(bitsMessage, pos);
		pos+=cflen;
		m_textPFException9=new TextPFException9();
		// The length returned for the paragraph block is not needed, because nothing else is read
		// after it in this record.
		m_textPFException9.fillFields(bitsMessage, pos);
	}
	public TextCFException9 getTextCFException9() {
		return m_textCFException9;
	}
	public void setTextCFException9(TextCFException9 textCFException9) {
		m_textCFException9 = textCFException9;
	}
	public TextPFException9 getTextPFException9() {
		return m_textPFException9;
	}
	public void setTextPFException9(TextPFException9 textPFException9) {
		m_textPFException9 = textPFException9;
	}
	@Override
	public void writeOut(OutputStream out) throws IOException {
		this.writeOutHeader(out);
		m_textCFException9.writeOut(out);
		m_textPFException9.writeOut(out);
	}
	@Override
	public long getRecordType() {
		return TYPE;
	}
}
