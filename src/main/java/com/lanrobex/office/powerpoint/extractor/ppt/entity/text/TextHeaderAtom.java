/*
 * Represents a record whose body is one little-endian 4-byte text type after the 8-byte header,
 * while the header's instance field carries a placeholder shape index. The parsing constructor
 * reads the header and then the int at offset+8. writeOut writes the header and then that same
 * int, which matches the body length of 4 set by the no-argument constructor.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TextType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TextHeaderAtom extends RecordAtom implements TextType{
	public static final int TYPE=0xF9F;
	
	private int m_textType;
	
	public TextHeaderAtom(){
		this.setOptions((short)0);
        this.setType((short)TYPE);
        this.setLength(4);
		
	}
	public TextHeaderAtom(byte[] bitsMessage,int offset,int length){
		int pos=offset;
		this.readHeader(bitsMessage, pos);
		pos+=8;//记录头的长度
		m_textType=LittleEndian.getInt(bitsMessage, pos);
		
	}
	
	// placeholder的序号储存在记录头的实例值中
	public int getPlaceHolderShapeIndex(){
		return this.getInstance();
	}
	public void setPlaceHolderShapeIndex(int index){
		this.setInstance(index);
	}
	
	public int getTextType() {
		return m_textType;
	}
	public void setTextType(int textType) {
		m_textType = textType;
	}
	
	@Override
	public void writeOut(OutputStream out) throws IOException {
		this.writeOutHeader(out);
		LittleEndian.putInt(m_textType, out);
	}
	@Override
	public long getRecordType() {
		return TYPE;
	}
}
