/*
 * Growable byte buffer with a write cursor (position) and a high-water mark (length). The put
 * methods first ensure capacity, then write little-endian bytes at the cursor and advance it. Only
 * the first length bytes are meaningful, and getAsByteArray copies just those.
 */
package com.lanrobex.util;

import junit.framework.Assert;

import com.google.common.base.Preconditions;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * 可增长的一个字节数组。
 */
@NotThreadSafe
public class ByteArray {

	private byte[] buffer;
	private int position;
	private int length;

	public ByteArray(int initCapacity) {
		Assert.assertTrue(initCapacity > 0);
		buffer = new byte[initCapacity];
	}

	/**
	 * Capacity is measured from position, not length, because writes land at the cursor.
	 */
	private void checkBuffer(int len){
		int oldRemaining=buffer.length-position;
		if(oldRemaining<len){
			final int expand=len-oldRemaining;
			resizeBuffer(expand);
		}
	}

	/**
	 * Doubles the size until the array exceeds its current size by expand: with capacity 4 and
	 * position 3, putInt needs expand 3, so 8 suffices. Only length bytes are copied.
	 */
	private void resizeBuffer(int expand){
		int newSize=buffer.length*2;
		while (newSize<buffer.length+expand){
			newSize*=2;
		}
		byte[] temp=new byte[newSize];
		System.arraycopy(buffer, 0, temp, 0, length);
		buffer=temp;
		Assert.assertTrue(buffer.length-length>=expand);
	}
	
	/**
	 * length only grows, so overwriting earlier bytes after setPosition leaves it unchanged.
	 */
	private void updatePosition(int newPos){
		position=newPos;
		Preconditions.checkPositionIndex(position, buffer.length);
		if(position>length){
			length=position;
		}
	}

	public byte[] getByteBuffer(){
		return this.buffer;
	}
	public byte[] getAsByteArray(){
		int len=this.length;
		byte[] bytes=new byte[len];
		System.arraycopy(this.buffer, 0, bytes, 0, len);
		return bytes;
	}

	public int getLength() {
		return length;
	}

	public int position() {
		return position;
	}
	
	/**
	 * The cursor may move only within [0, length].
	 */
	public int setPosition(int position) {
		Preconditions.checkPositionIndex(position,length);
		this.position = position;
		return this.position;
	}

	/**
	 * Keeps the allocated array; later writes overwrite its contents.
	 */
	public void reset(){
		length=0;
		position=0;
	}

	public void putByte(byte b){
		checkBuffer(1);
		buffer[position]=b;
		updatePosition(position+1);
	}
	
	public void putUByte(short v){
		putByte((byte) (v & 0xff));
	}

	public void putShort(short v){
		checkBuffer(2);
		buffer[position]=(byte) (v & 0xff);
		buffer[position+1]=(byte) ((v & 0xff00) >> 8);
		updatePosition(position+2);
	}

	public void putUShort(int v){
		putShort((short) (v & 0xffff));
	}

	public void putInt(int v){
		checkBuffer(4);
		// Low byte first: 0x11223344 is stored as 44 33 22 11.
		buffer[position]=(byte) (v & 0x000000FF);
		buffer[position+1]=(byte) ((v & 0x0000FF00) >> 8);
		buffer[position+2]=(byte) ((v & 0x00FF0000) >> 16);
		buffer[position+3]=(byte) ((v & 0xFF000000) >> 24);
		updatePosition(position+4);
	}

	public void write(byte[] b){
		write(b,0,b.length);
	}

	public void write(byte[] b,int offset,int len){
		checkBuffer(len);
		System.arraycopy(b, offset, buffer, position, len);
		updatePosition(position+len);
	}

}
