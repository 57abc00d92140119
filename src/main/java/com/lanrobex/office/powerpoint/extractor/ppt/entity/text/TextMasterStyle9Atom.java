/*
 * Holds a record of per-level formatting after a 2-byte level count, where each level is a
 * paragraph-format block followed by a character-format block. The text-type constructor sets the
 * header instance and builds one level for title types 0 and 6, or five for the other listed
 * types. The byte-array constructor and fillFields parse the same layout, and fillFields also
 * returns how many bytes it consumed. writeOut buffers its output so the header length can be set
 * from the body size.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TextType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TextMasterStyle9Atom extends RecordAtom implements TextType{
	public static final int TYPE=0xFAD;
	
	private short m_cLevels;
	private TextMasterStyle9Level[] m_textMasterStyle9Levels;
	
	public TextMasterStyle9Atom(int textType){
		this.setOptions((short)0);
		this.setType((short)TYPE);
		initMasterStyle9(textType);
	}
	private void initMasterStyle9(int textype){
		//初始化数据
		this.setInstance(textype);
		// An unlisted type such as 3 matches no case, so m_cLevels stays 0 and the level array is
		// empty.
		switch(textype){
			case 6://CenterTitle
				m_cLevels=1;
				break;
			case 0://Title
				m_cLevels=1;
				break;
			case 1://Body
				m_cLevels=5;
				break;
			case 2://Notes
				m_cLevels=5;
				break;
			case 4://Other
				m_cLevels=5;
				break;
			case 5://CenterBody
				m_cLevels=5;
				break;
			case 7://HalfBody
				m_cLevels=5;
				break;
			case 8://QuarterBody
				m_cLevels=5;
				break;
		}
		m_textMasterStyle9Levels=new TextMasterStyle9Level[m_cLevels];
		for(int i=0;i!=m_cLevels;i++){
			m_textMasterStyle9Levels[i]=new TextMasterStyle9Level(textype,i);
		}
	}
	/**
	 * Returns the bytes consumed, header included. The total starts at 10 for the 8-byte header
	 * plus the 2-byte count, then adds each block's returned length, e.g. two levels of 6-byte
	 * paragraph and 4-byte character blocks give 10+2×(6+4)=30.
	 */
	public int fillFields(byte[] bitsMessage,int offset){
		int pos=offset;
		this.readHeader(bitsMessage, pos);
		pos+=8;
		m_cLevels=LittleEndian.getShort(bitsMessage, pos);
		pos+=2;
		// The level count is read from the data, so values outside 0..5 are rejected before the
		// array is allocated.
		if(m_cLevels<0 || m_cLevels>5){
			throw new IllegalArgumentException("Invalid level count: "+m_cLevels);
		}
		int sum=10;
		m_textMasterStyle9Levels=new TextMasterStyle9Level[m_cLevels];
		//解析
		for(int i=0;i!=m_cLevels;i++){
			TextPFException9 textPFException9=new TextPFException9();
			// Within each level the paragraph block comes before the character block; reading them
			// in the other order would misalign every later field.
			int len=textPFException9.fillFields(bitsMessage, pos);
			pos+=len;
			sum+=len;
			TextCFException9 textCFException9=new TextCFException9();
			len=textCFException9.fillFields(bitsMessage, pos);
			pos+=len;
			sum+=len;
			m_textMasterStyle9Levels[i]=new TextMasterStyle9Level(textPFException9, textCFException9);
		}
		return sum;
	}
	public TextMasterStyle9Atom(byte[] bitsMessage,int offset,int length){
		int pos=offset;
		this.readHeader(bitsMessage, pos);
		pos+=8;
		m_cLevels=LittleEndian.getShort(bitsMessage, pos);
		pos+=2;
		if(m_cLevels<0 || m_cLevels>5){
			throw new IllegalArgumentException("Invalid level count: "+m_cLevels);
		}
		m_textMasterStyle9Levels=new TextMasterStyle9Level[m_cLevels];
		//解析
		for(int i=0;i!=m_cLevels;i++){
			TextPFException9 textPFException9=new TextPFException9();
			int len=textPFException9.fillFields(bitsMessage, pos);
			pos+=len;
			TextCFException9 textCFException9=new TextCFException9();
			len=textCFException9.fillFields(bitsMessage, pos);
			pos+=len;
			m_textMasterStyle9Levels[i]=new TextMasterStyle9Level(textPFException9, textCFException9);
		}
	}
	public short getCLevels() {
		return m_cLevels;
	}
	public void setCLevels(short levels) {
		m_cLevels = levels;
	}
	public TextMasterStyle9Level[] getTextMasterStyle9Levels() {
		return m_textMasterStyle9Levels;
	}
	public void setTextMasterStyle9Levels(
			TextMasterStyle9Level[] masterStyle9Levels) {
		m_textMasterStyle9Levels = masterStyle9Levels;
	}
	@Override
	public void writeOut(OutputStream out) throws IOException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		
		LittleEndian.putShort(this.getOptions(), byteOut);
		LittleEndian.putShort(this.getType(), byteOut);
		byteOut.write(new byte[4]);
		
		LittleEndian.putShort(this.m_cLevels, byteOut);
		if(m_textMasterStyle9Levels!=null && m_textMasterStyle9Levels.length>0){
			for(int i=0;i!=this.m_cLevels;i++){
				m_textMasterStyle9Levels[i].writeOut(byteOut);
			}
		}
		byte[] bytes=byteOut.toByteArray();
		// The four zero bytes reserved for the length are replaced by the buffer size minus the
		// 8-byte header.
		LittleEndian.putInt(bytes, 4, bytes.length-8);
		
		out.write(bytes);
	}
	@Override
	public long getRecordType() {
		return TYPE;
	}
}
