/*
 * Base class for metafile readers: subclasses supply readRecord and readHeader, and the read and
 * skip overrides here keep pos equal to the number of bytes taken from the wrapped stream. Bulk
 * reads in InputStreamWrapperImpl also pass through the read(byte[]) override, so pos counts them
 * as well. After a record is parsed, checkForReadingErrors compares pos with the record's start
 * plus its declared length. It reads away any bytes the parser left unread and logs an error when
 * the parser went past the end.
 */
package com.lanrobex.mfconverter.base;

import android.util.Log;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.common.InputStreamWrapperImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public abstract class MFInputStream<R extends Record,H extends Header> extends InputStreamWrapperImpl implements InputStreamWrapper {
	protected long pos = 0;
	protected RecordHeader recordHeader; 
	/**
	 * Leaves littleEndian at Java's default false, so multi-byte reads are big-endian unless the
	 * two-argument constructor is used.
	 */
	public MFInputStream(InputStream stream) {
		this.in = stream;
	}
	
	public MFInputStream(InputStream stream, boolean littelEndian){
		this(stream);
		this.littleEndian = littelEndian;
	}
	
	public abstract R readRecord() throws IOException;
	public abstract H readHeader() throws IOException;
	
	/**
	 * Pass the pos value at which the record began; e.g. start 100, length 40 and pos 130 read and
	 * discard 10 bytes so the next record starts at 140, while pos 145 only logs and leaves the
	 * stream where it is.
	 */
	protected void checkForReadingErrors(long start, RecordHeader recHeader) throws IOException{
		if(pos < start + recHeader.getLength()) {
			int amount = (int)((start+recHeader.getLength()) - pos);
			readByte(amount);
		} else if(pos > start + recHeader.getLength()) {
			Log.e("READ", "OVERREAD HERE! POSSIBLE CRASH! current pos: "+pos+" should be at pos: "+(start+recHeader.getLength()) +" starting pos: "+start+" len: "+recHeader.getLength());
		}
	}
	
	
	@Override
	public int read() throws IOException {
		pos++;
		int result = getInputStream().read();
		return result;
	}
	

	@Override
	public int read(byte[] buffer) throws IOException {
		int result = getInputStream().read(buffer);
		pos += result;
		return result;
	}
	
	
	@Override
	public void skip(int length) throws IOException {
		int blockSize = 4096;
		int left = length;
		int amount;
		long skipped;
		InputStream is = getInputStream();

//		Since some factories (ZipInputStream) can't handle the skip in a normal way, 
//		we have to read the amount of data to manually skip cause the underlying stream can't do it by itself
		if(InflaterInputStream.class.isInstance(is)) {
			// Skipping here reads into a scratch buffer of at most 4096 bytes, e.g. length 10000
			// reads 4096, 4096 and 1808; the loop also stops once a read returns nothing more.
			int maxSize = Math.min(left, blockSize);
			byte[] skipBuffer = new byte[maxSize];
			int read;
			do {
				amount = Math.min(left, blockSize);
				read = is.read(skipBuffer, 0, amount);
				left -= read;
				pos += read;
			}while(left > 0 && read > 0);
		} else {
			// The loop repeats because skip may move fewer bytes than asked, and it ends when skip
			// reports 0.
			do {
				skipped = is.skip(left);
				left -= skipped;
				pos += skipped;
			}while (skipped > 0 && left > 0);
		}
	}
}
