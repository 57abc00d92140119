/*
 * Holds a master-style record whose header instance names the text type. Its body holds a 2-byte
 * level count, then for each level a paragraph-format block followed by a character-format block.
 * For instance values of 5 and above, each level also starts with a 2-byte level number. Built
 * from a text type, it creates default levels and a type label; parsing reads the header, label,
 * count and levels in turn. writeOut follows the parse order into a buffer and then sets the
 * header length.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TextType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TextMasterStyleAtom extends RecordAtom implements TextType{
	public static final int TYPE=0xFA3;
	/**
	 * ppt中母板文档项
	 * 对文本段落缺省属性进行记录
	 * 根据实例值确定属于文本段落
	 */
	private String m_textTypeString;
	private short m_cLevels;
	
	private TextMasterStyleLevel[] m_textMasterStyleLevels;
	
	/**
	 * Maps an instance value to its label; 3, or any value above 8, matches no case and leaves the
	 * previous label in place, which is null on a fresh parse.
	 */
	public void setTextTypeString(int instance) {
		switch(instance){
			case 0:
				m_textTypeString="Title";
				break;
			case 1:
				m_textTypeString="Body";
				break;
			case 2:
				m_textTypeString="Notes";
				break;
			case 4:
				m_textTypeString="Other";
				break;
			case 5:
				m_textTypeString="CenterBody";
				break;
			case 6:
				m_textTypeString="CenterTitle";
				break;
			case 7:
				m_textTypeString="HalfBody";
				break;
			case 8:
				m_textTypeString="QuarterBody";
				break;
		}
	}
	
	/**
	 * The header instance carries the text type, so getTextType and writeOut's level-number test
	 * both read the value the levels were built for.
	 */
	public TextMasterStyleAtom(int textType){
		this.setOptions((short)0);
		this.setInstance(textType);
		this.setType((short)TYPE);
		initMasterStyle(textType);
	}
	private void initMasterStyle(int textype){
		//初始化数据
		switch(textype){
			case 6:
				m_textTypeString="CenterTitle";
				m_cLevels=1;
				break;
			case 0:
				m_textTypeString="Title";
				m_cLevels=1;
				break;
			case 1:
				m_textTypeString="Body";
				m_cLevels=5;
				break;
			case 2:
				m_textTypeString="Notes";
				m_cLevels=5;
				break;
			case 4:
				m_textTypeString="Other";
				m_cLevels=5;
				break;
			case 5:
				m_textTypeString="CenterBody";
				m_cLevels=5;
				break;
			case 7:
				m_textTypeString="HalfBody";
				m_cLevels=5;
				break;
			case 8:
				m_textTypeString="QuarterBody";
				m_cLevels=5;
				break;
		}
		m_textMasterStyleLevels=new TextMasterStyleLevel[m_cLevels];
		for(int i=0;i!=m_cLevels;i++){
			m_textMasterStyleLevels[i]=new TextMasterStyleLevel(textype,i);
		}
	}
	
	public TextMasterStyleAtom(byte[] bitsMessage,int offset,int length){
		int pos=offset;
		this.readHeader(bitsMessage, pos);
		this.setTextTypeString(this.getInstance());
		pos+=8;
		m_cLevels=LittleEndian.getShort(bitsMessage, pos);
		// The count from the data must lie in 0..5 before it sizes the array; the cursor moves
		// past the 2-byte count only just before the loop.
		if(m_cLevels<0 || m_cLevels>5){
			throw new IllegalArgumentException("Invalid level count: "+m_cLevels);
		}
		m_textMasterStyleLevels=new TextMasterStyleLevel[m_cLevels];
		
		// For instances below 5 no level number is read, so every level keeps 0, e.g. all five
		// levels of a Body record report level 0.
		short level = 0;
		short instance=getInstance();
		pos+=2;
		for(int i=0;i!=m_cLevels;i++){
			// 实例值不小于5时每一级前有2字节的级别值
			if(instance>=0x5){
				level=LittleEndian.getShort(bitsMessage, pos);
				pos+=2;
			}
			TextPFException textPFException=new TextPFException();
			int len=textPFException.fillFields(bitsMessage, pos);
			pos+=len;
			
			TextCFException textCFException=new TextCFException();
			len=textCFException.fillFields(bitsMessage, pos);
			pos+=len;
			m_textMasterStyleLevels[i]=new TextMasterStyleLevel(level,textPFException,textCFException);
		}
	}
	
	public short getCLevels() {
		return m_cLevels;
	}

	public void setCLevels(short levels) {
		m_cLevels = levels;
	}

	public TextMasterStyleLevel[] getTextMasterStyleLevels() {
		return m_textMasterStyleLevels;
	}

	public void setTextMasterStyleLevels(
			TextMasterStyleLevel[] textMasterStyleLevels) {
		m_textMasterStyleLevels = textMasterStyleLevels;
	}

	public int getTextType() {
		return (int)this.getInstance();
	}


	public String getTextTypeString() {
		return this.m_textTypeString;
	}
	@Override
	public void writeOut(OutputStream out) throws IOException {
		
		ByteArrayOutputStream byteOut=new ByteArrayOutputStream();
		
		LittleEndian.putShort(this.getOptions(), byteOut);
		LittleEndian.putShort(this.getType(), byteOut);
		byteOut.write(new byte[4]);
		
		LittleEndian.putShort(this.m_cLevels, byteOut);
		short instance=this.getInstance();
		if(m_textMasterStyleLevels!=null && m_textMasterStyleLevels.length>0){
			for(int i=0;i!=m_cLevels;i++){
				// The level number is written under the same instance test the parser uses, so a
				// record read with level numbers writes them back in the same place.
				if(instance>=0x5){
					LittleEndian.putShort(m_textMasterStyleLevels[i].getLevel(), byteOut);
				}
				m_textMasterStyleLevels[i].
					getTextPFException().writeOut(byteOut);
				m_textMasterStyleLevels[i].
					getTextCFException().writeOut(byteOut);
			}
		}
		byte[] bytes=byteOut.toByteArray();
		// Replaces the four zero bytes reserved after the type with the body size, e.g. a 60-byte
		// buffer stores 52.
		LittleEndian.putInt(bytes, 4, bytes.length-8);
		
		out.write(bytes);
		
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
	
}
