/*
 * Holds a record of per-level character-format blocks, one for each indentation level, after a
 * 2-byte level count. Built from a text type, it stores the type as the header instance and
 * creates one or five default levels. Parsed from bytes, it reads the count and fills each level's
 * block in turn. writeOut builds the output in a buffer first, so the header length can be patched
 * once the body size is known.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TextType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TextMasterStyle10Atom extends RecordAtom implements TextType{
	public static final int TYPE=0xFB2;
	
	private short m_cLevels;
	private TextMasterStyle10Level[] m_textMasterStyle10Levels;
	
	public TextMasterStyle10Atom(int textType){
		this.setOptions((short)0);
		this.setType((short)TYPE);
		initMasterStyle10(textType);
	}
	private void initMasterStyle10(int textype){
		//初始化数据
		this.setInstance(textype);
		// Title types 0 and 6 get one level and the other listed types get five; an unlisted type
		// such as 3 leaves m_cLevels at its default 0, so the level array is empty.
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
		m_textMasterStyle10Levels=new TextMasterStyle10Level[m_cLevels];
		for(int i=0;i!=m_cLevels;i++){
			m_textMasterStyle10Levels[i]=new TextMasterStyle10Level(textype,i);
		}
	}
	public TextMasterStyle10Atom(byte[] bitsMessage,int offset,int length){
		int pos=offset;
		this.readHeader(bitsMessage, pos);
		pos+=8;
		m_cLevels=LittleEndian.getShort(bitsMessage, pos);
		pos+=2;
		// The count comes from the data, so it is checked to lie in 0..5 before it sizes the
		// array; each level's block then starts where the previous block's returned length ends.
		if(m_cLevels<0 || m_cLevels>5){
			throw new IllegalArgumentException("Invalid level count: "+m_cLevels);
		}
		m_textMasterStyle10Levels=new TextMasterStyle10Level[m_cLevels];
		//解析
		for(int i=0;i!=m_cLevels;i++){
			TextCFException10 textException10=new TextCFException10();
			int len=textException10.fillFields(bitsMessage, pos);
			pos+=len;
			m_textMasterStyle10Levels[i]=new TextMasterStyle10Level(textException10);
		}
	}
	public short getCLevels() {
		return m_cLevels;
	}
	public void setCLevels(short levels) {
		m_cLevels = levels;
	}
	public TextMasterStyle10Level[] getTextMasterStyle10Levels() {
		return m_textMasterStyle10Levels;
	}
	public void setTextMasterStyle10Levels(
			TextMasterStyle10Level[] textMasterStyle10Levels) {
		m_textMasterStyle10Levels = textMasterStyle10Levels;
	}
	@Override
	public void writeOut(OutputStream out) throws IOException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		
		LittleEndian.putShort(this.getOptions(), byteOut);
		LittleEndian.putShort(this.getType(), byteOut);
		// Four zero bytes reserve the length slot, which is later overwritten with the buffer size
		// minus the 8-byte header, e.g. a 42-byte buffer stores 34.
		byteOut.write(new byte[4]);
		
		LittleEndian.putShort(this.m_cLevels, byteOut);
		if(m_textMasterStyle10Levels!=null && m_textMasterStyle10Levels.length>0){
			for(int i=0;i!=this.m_cLevels;i++){
				m_textMasterStyle10Levels[i].writeOut(byteOut);
			}
		}
		byte[] bytes=byteOut.toByteArray();
		LittleEndian.putInt(bytes, 4, bytes.length-8);
		
		out.write(bytes);
	}
	@Override
	public long getRecordType() {
		return TYPE;
	}
}
