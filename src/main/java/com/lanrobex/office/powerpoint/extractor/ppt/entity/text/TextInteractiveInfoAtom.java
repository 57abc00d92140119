/*
 * Models a record whose header instance picks mouse-click (0) or mouse-over (1) and whose 8-byte
 * body holds a begin and an end text position as two little-endian ints. Both constructors derive
 * the readable type label from the instance value. writeOut emits the header and then the two
 * positions, matching the length of 8 that the int constructor sets.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TextInteractiveInfoAtom extends RecordAtom{
	public static final int TYPE=0xFDF;
	//用来区分实例可得知为MouseClick、MouseOver
	public static final int MOUSECLICKTEXTINTERACTIVEINFOATOM=0;
	public static final int MOUSEOVERTEXTINTERACTIVEINFOATOM=1;	
	/**
	 *  type实例值
	 *  0表示MouseClick
	 *  1表示MouseOver
	 *  由于各种情况下
	 *  type实例值有变化，所以需要通过type的实例值进行判断属于哪一个
	 *  以便结合Atom结构进行解读。
	 */
	private String m_interactiveType;

	private int m_beginTextPosition;
	private int m_endTextPosition;
	
	/**
	 * Only 0 and 1 run any header setup; for any other value, e.g. new TextInteractiveInfoAtom(2),
	 * all setup is skipped and the label stays null.
	 */
	public TextInteractiveInfoAtom(int interactiveType){
		if(MOUSECLICKTEXTINTERACTIVEINFOATOM == interactiveType
		|| MOUSEOVERTEXTINTERACTIVEINFOATOM == interactiveType){
			this.setOptions((short)0);
	        this.setInstance(interactiveType);
	        this.setType((short)TYPE);
	        this.setLength(8);
	        if(interactiveType == MOUSECLICKTEXTINTERACTIVEINFOATOM){
	        	m_interactiveType = "MouseClick";
	        }else if(MOUSEOVERTEXTINTERACTIVEINFOATOM == interactiveType){
	        	m_interactiveType = "MouseOver";
	        }		
		}
		
	}
	public TextInteractiveInfoAtom(byte[] bitsMessage,int offset,int length){
		int pos=offset;
		this.readHeader(bitsMessage, pos);
		pos+=8;//记录头的长度
		// An instance other than 0 or 1 leaves the label null, but both positions are still read.
		if(getInstance() == MOUSECLICKTEXTINTERACTIVEINFOATOM){
        	m_interactiveType = "MouseClick";
        }else if(MOUSEOVERTEXTINTERACTIVEINFOATOM == getInstance()){
        	m_interactiveType = "MouseOver";
        }
		m_beginTextPosition = LittleEndian.getInt(bitsMessage, pos + 0);
		m_endTextPosition = LittleEndian.getInt(bitsMessage, pos + 4);
		
	}
	
	public int getBeginTextPosition() {
		return m_beginTextPosition;
	}
	public void setBeginTextPosition(int beginTextPosition) {
		m_beginTextPosition = beginTextPosition;
	}
	public int getEndTextPosition() {
		return m_endTextPosition;
	}
	public void setEndTextPosition(int endTextPosition) {
		m_endTextPosition = endTextPosition;
	}
	public String getInteractiveType() {
		return m_interactiveType;
	}
	public void setInteractiveType(String interactiveType) {
		m_interactiveType = interactiveType;
	}
	@Override
	public void writeOut(OutputStream out) throws IOException {
		this.writeOutHeader(out);
		
		// The label string is never written; only the header instance carries the click or over
		// distinction into the output.
		this.writeLittleEndian(m_beginTextPosition, out);
		this.writeLittleEndian(m_endTextPosition, out);
	}
	@Override
	public long getRecordType() {
		return TYPE;
	}
	
}
