/*
 * Contract for reading typed metafile values from a byte stream. It covers bytes, 16-, 32- and
 * 64-bit integers, floats, doubles, colors, points, sizes, rectangles, wide strings and matrices.
 * It also covers skip, access to the underlying InputStream and a stored matrix.
 */
package com.lanrobex.mfconverter.common;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("javadoc")
public interface InputStreamWrapper {
	public void skip(int length) throws IOException;

	public InputStream getInputStream();

	public long readUnsignedInt() throws IOException;

	public byte[] readByte(int length) throws IOException;

	/**
	 * The underscore variant also returns the requested bytes; InputStreamWrapperImpl reads them
	 * one byte at a time instead of in blocks.
	 */
	public byte[] readByte_(int length) throws IOException;

	public void readByte(int length, byte[] buffer, int offset) throws IOException;

	public int readUnsignedByte() throws IOException;

	public int[] readUnsignedByte(int length) throws IOException;

	public byte readByte() throws IOException;

	public int[] readDWord(int length) throws IOException;

	/**
	 * In InputStreamWrapperImpl, true also folds the point into the running min/max bounds; the
	 * overloads without the flag pass true.
	 */
	public Point readPointS(boolean addMinMax) throws IOException;

	public Point readPointL() throws IOException;

	public Point readPointS() throws IOException;

	public Point[] readPointS(int numOfPoints) throws IOException;

	public Point readPointL(boolean addMinMax) throws IOException;

	public Point[] readPointL(int numOfPoints) throws IOException;

	public int readColor16() throws IOException;

	public int readColor() throws IOException;

	public boolean readBool() throws IOException;

	public String readWChar(int length) throws IOException;

	public Rect readSizeL() throws IOException;

	public Rect readRect() throws IOException;

	public Rect readRectL() throws IOException;

	public Matrix readMatrix() throws IOException;

	/**
	 * The stored matrix is the one InputStreamWrapperImpl applies to points before it updates the
	 * bounds.
	 */
	public Matrix getMatrix();

	public void setMatrix(Matrix matrix);

	public int readDWord() throws IOException;

	public int readWord() throws IOException;

	public int readLong_() throws IOException;

	public long readLong() throws IOException;

	public double readDouble() throws IOException;
	
	public int readULong() throws IOException;

	public short readShort() throws IOException;

	public int readUnsignedShort() throws IOException;

	public int readSignedInt() throws IOException;

	public int readSignedShort() throws IOException;

	/**
	 * In InputStreamWrapperImpl this gives the same result as readDWord and readULong: an unsigned
	 * 32-bit value cast to int.
	 */
	@Deprecated
	public int readUInt() throws IOException;

	public int readInt() throws IOException;

	/**
	 * The brackets after the parameter list make the return type int[], an old array declarator
	 * form that Java still accepts.
	 */
	public int readLong(int len)[] throws IOException ;

	public int read() throws IOException;

	public int read(byte[] buffer) throws IOException;

	public float readFloat() throws IOException;

}
