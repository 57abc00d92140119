/*
 * Stores appended text in a random-access file, two bytes per char with the high byte first, so
 * char i sits at byte 2*i. Reads go through a per-thread CacheBuffer holding one 4096-char window
 * of the file, which readCacheAt reloads when a request falls in another window. Appends write the
 * file first, then extend cached windows at the old end, then raise _textLength.
 */
package com.lanrobex.office.wio.docmodel.tree;

import com.lanrobex.office.wio.docmodel.ITextContent;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

import javax.annotation.Nonnull;

public class TextContentBufferedFileImpl implements ITextContent {
	
	private transient Map<Long, CacheBuffer> _cacheBuffers;
	private transient RandomAccessFile _file;
	/**
	 * Used both to encode appends and to decode in readCacheAt; 8192 bytes hold exactly one
	 * 4096-char window.
	 */
	private transient byte[] _tmpBuffer;
	/**
	 * Last thread id and buffer looked up, so repeated calls from one thread skip the map.
	 */
	private volatile ThreadCacheBuffer mLastCacheBuffer;
	
	private static final int CACHE_BUFFER_SIZE = 4096;
	private static final int TMP_BUFFER_SIZE = 8192;
	
	private int _textLength;
	
	public TextContentBufferedFileImpl(@Nonnull RandomAccessFile file) {
		init(file);
	}
	
	/**
	 * Also run by setFile, which therefore drops all cached windows and resets the length to 0.
	 */
	private synchronized void init(RandomAccessFile file) {
		Assert.assertNotNull(file);
		_file = file;
		_tmpBuffer = new byte[TMP_BUFFER_SIZE];
		_cacheBuffers = new HashMap<Long,CacheBuffer>();
		mLastCacheBuffer = null;
		_textLength = 0;
	}
	
	/**
	 * Works like appendText(CharSequence, int), but wraps an IOException in RuntimeException and
	 * locks the cache map and each buffer while extending windows.
	 */
	public synchronized void appendText1(CharSequence text, int start) {
		// Copy text into the file
		synchronized(this) { try {
			_file.seek(_textLength<<1);
			int p=0;
			for (int i=start; i<text.length(); i++) {
				_tmpBuffer[p++] = (byte)(text.charAt(i)>>8);
				_tmpBuffer[p++] = (byte)text.charAt(i);
				if (p==TMP_BUFFER_SIZE) {
					_file.write(_tmpBuffer);
					p = 0;
				}
			}
			if (p>0) _file.write(_tmpBuffer, 0, p);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		}
		
		// Fill in the buffers
		synchronized(_cacheBuffers) {
			int newWindowPos = _textLength/CACHE_BUFFER_SIZE;
			for (CacheBuffer cacheBuffer : _cacheBuffers.values()) {
				synchronized(cacheBuffer) {
					if (cacheBuffer._cacheWindowPos==newWindowPos) {
						for (int i=start; cacheBuffer._cacheBufferSize<CACHE_BUFFER_SIZE
							&& i<text.length(); i++) {
							cacheBuffer._cacheBuffer[cacheBuffer._cacheBufferSize++]=text.charAt(i);
						}
					}
				}
			}
		}
		
		// Change text length
		synchronized(this) {
			_textLength+=text.length()-start;
		}
	}

	@Override
	public synchronized void appendText(CharSequence aTextToAppend) {
		appendText(aTextToAppend, 0);
	}

	/**
	 * Any exception is printed, not rethrown; since _textLength is raised last, a failed write
	 * leaves the length unchanged.
	 */
	@Override
	public synchronized void appendText(CharSequence aTextToAppend, int aStartPos) {
		try {
		_file.seek(_textLength<<1);
		int p=0;
		for (int i=aStartPos; i<aTextToAppend.length(); i++) {
			_tmpBuffer[p++] = (byte)(aTextToAppend.charAt(i)>>8);
			_tmpBuffer[p++] = (byte)aTextToAppend.charAt(i);
			if (p==TMP_BUFFER_SIZE) {
				_file.write(_tmpBuffer);
				p = 0;
			}
		}
		if (p>0) _file.write(_tmpBuffer,0,p);
		
		// Only buffers on the window holding the old end can take the new chars. Example: at
		// length 4100, a window-1 buffer holding 4 chars is filled up to 4096, and any chars past
		// that are read from the file later.
		int newWindowPos = _textLength/CACHE_BUFFER_SIZE;
		
		for (CacheBuffer cacheBuffer : _cacheBuffers.values()) {
			if (cacheBuffer._cacheWindowPos==newWindowPos) {
				for (int i=aStartPos; i<aTextToAppend.length(); i++) {
					if (cacheBuffer._cacheBufferSize < CACHE_BUFFER_SIZE) {
						cacheBuffer._cacheBuffer[cacheBuffer._cacheBufferSize++]=aTextToAppend.charAt(i);
					} else {
						break;
					}
				}
			}
		}
		
		_textLength+=aTextToAppend.length()-aStartPos;
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Returns 0 at or past the end; otherwise index 5000, for example, loads window 1 into this
	 * thread's buffer if needed and reads slot 904.
	 */
	@Override
	public synchronized char charAt(int index) {
		if (index>=_textLength) return 0;
		int cacheAt = index/CACHE_BUFFER_SIZE;
		CacheBuffer cb = getBufferForCurrentThread();
		if (cb._cacheWindowPos!=cacheAt) readCacheAt(cb,cacheAt);
		int posInCache = index-cb._cacheWindowPos*CACHE_BUFFER_SIZE;
		
		if (posInCache>=cb._cacheBufferSize
		||posInCache<0) return 0;
		
		return cb._cacheBuffer[posInCache];
	}

	public synchronized void flush() throws IOException {
		Assert.assertNotNull(_file);
		_file.getFD().sync();
	}
    
    @SuppressWarnings("boxing")
	protected synchronized CacheBuffer getBufferForCurrentThread() {
    	long tid = Thread.currentThread().getId();
    	if (mLastCacheBuffer!=null && mLastCacheBuffer.mThreadId==tid) {
    		return mLastCacheBuffer.mCacheBuffer;
    	} else {
    		CacheBuffer cb = _cacheBuffers.get(tid);
    		if (cb==null) {
    			cb = new CacheBuffer();
    			_cacheBuffers.put(tid, cb);
    		}
    		mLastCacheBuffer = new ThreadCacheBuffer(tid, cb);
    		return cb;
    	}
    }    

	/**
	 * Returns without copying when the range lies outside the text or destArray lacks room past
	 * destPos.
	 */
	@Override
	public synchronized void getChars(int startPos, int endPos, char []destArray, int destPos) {
        if (startPos < 0) {
            return;
        }
        if (endPos > _textLength) {
            return;
        }
        if (startPos > endPos) {
            return;
        }
        if (destPos < 0 || destPos > destArray.length) {
            return;
        }
        
        // Copy window by window through the thread's cache buffer
        if (destArray.length-destPos<endPos-startPos) return;
        while (startPos<endPos) {
        	int cacheAt = startPos/CACHE_BUFFER_SIZE;
			CacheBuffer cb = getBufferForCurrentThread();
            if (cb._cacheWindowPos!=cacheAt) readCacheAt(cb,cacheAt);
            
            int p = startPos-(cb._cacheWindowPos*CACHE_BUFFER_SIZE);
            // Each pass stops at the window end: copying 4000..4200 takes 96 chars from window 0,
            // then 104 from window 1.
            int toCopy = Math.min(CACHE_BUFFER_SIZE-p, endPos-startPos);
            System.arraycopy(cb._cacheBuffer, p, destArray, destPos, toCopy);
            startPos += toCopy;
            destPos += toCopy;
        }
	}
	
	/**
	 * If getChars rejects the range, the string is length NUL chars.
	 */
	@Override
	public synchronized String getString(int start, int length) {
		char []tmp = new char[length];
		getChars(start,start+length,tmp,0);
		return new String(tmp);
	}

	@Override
	public synchronized int getTextLength() {
		return _textLength;
	}
	
	/**
	 * Seeks to byte cacheAt*8192, reads the chars left in that window (at most 4096) and joins
	 * each byte pair, high byte first; with 5000 chars, window 1 gets 904. The window position is
	 * set only after decoding succeeds.
	 */
	private synchronized void readCacheAt(CacheBuffer cb, int cacheAt) {
	    try {
	    	_file.seek(cacheAt*CACHE_BUFFER_SIZE<<1);
	    	int toRead = Math.min(CACHE_BUFFER_SIZE, _textLength-cacheAt*CACHE_BUFFER_SIZE);
	    	_file.read(_tmpBuffer,0,toRead<<1);
	    	cb._cacheBufferSize = 0;
	    	while (cb._cacheBufferSize<toRead) {
	    		cb._cacheBuffer[cb._cacheBufferSize]
	    			=(char)(((int)(_tmpBuffer[(cb._cacheBufferSize<<1)]&0xff)<<8)
	    					+(int)(_tmpBuffer[(cb._cacheBufferSize<<1)+1]&0xff));
	    		cb._cacheBufferSize++;
	    	}
	    } catch (IOException e) {
	    	throw new RuntimeException(e);
	    }
	    cb._cacheWindowPos=cacheAt;
	}

	public synchronized void setFile(RandomAccessFile file) {
		init(file);
	}
	
	/**
	 * Lets the thread id and its buffer be swapped together through one volatile reference.
	 */
	private static class ThreadCacheBuffer implements Serializable {
		final long mThreadId;
		final CacheBuffer mCacheBuffer;
		
		ThreadCacheBuffer(long id, CacheBuffer buffer) {
			mThreadId = id;
			mCacheBuffer = buffer;
		}
	}

}
