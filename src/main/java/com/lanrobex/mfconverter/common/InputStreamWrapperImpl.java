/*
 * Decodes values from the wrapped InputStream in the byte order set by littleEndian. Numbers are
 * built from single-byte read() calls and byte blocks from read(byte[]), so a subclass that
 * overrides those two methods sees every byte consumed. Array readers start at no more than 2048
 * entries and double toward the requested count, so a count larger than the data ends in
 * EOFException before the full array is allocated. Point readers can also fold each point, through
 * the stored matrix once one is set, into the public minX, maxX, minY and maxY fields, which
 * resetMaxMinValues sets back to their start values.
 */
package com.lanrobex.mfconverter.common;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * This class forms a wrap around an InputStream. It provides methods to directly read datatypes as
 * defined by the EMF+ specification. This class serves as a basis for the MFInputStream and all EMF
 * specific classes.
 * 
 */
public abstract class InputStreamWrapperImpl implements InputStreamWrapper{

	private static final int BUFFER_SIZE = 2048;
	/**
	 * Nine values of a 3x3 matrix in the order Android's Matrix.getValues and setValues use,
	 * starting as identity.
	 */
	protected float[] matrix = new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1};
	/**
	 * Set by setMatrix and never cleared in this class; until it is set, updateMinMaxValues uses
	 * the raw coordinates.
	 */
	protected boolean isMatrixedChanged = false;
	protected boolean littleEndian;
	protected InputStream in;
	/**
	 * The max fields start very low and the min fields very high, so the first point updated sets
	 * all four.
	 */
	public float maxY = -9.223372E18F;
	public float maxX = -9.223372E18F;
	public float minY = 9.223372E18F;
	public float minX = 9.223372E18F;
	
    /* (non-Javadoc)
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#getInputStream()
	 */
	@Override
	public InputStream getInputStream() {
		return in;
	}


	public boolean getLittleEndian() {
		return littleEndian;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readByte()
	 */
	@Override
	public byte readByte() throws EOFException, IOException {
		// read() gives -1 at end of stream; any other value keeps its low 8 bits as a signed byte,
		// e.g. 200 becomes -56.
		int ret = read();
		if(ret>=0){
			return (byte) ret;	
		}
		throw new EOFException();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readByte(int)
	 */
	@Override
	public byte[] readByte(int amount) throws IOException {
		// Fills the array in chunks the size of its free space and grows it when full; e.g. amount
		// 5000 reads 2048, grows to 4096, reads 2048, grows to 5000 and reads 904, while amount 0
		// returns an empty array.
		byte[] b = new byte[initialCapacity(amount)];
		int filled = 0;
		while (filled < amount) {
			if (filled == b.length)
				b = Arrays.copyOf(b, grownCapacity(b.length, amount));
			int chunk = b.length - filled;
			readByte(chunk, b, filled);
			filled += chunk;
		}
		return b;
	}

	/**
	 * Rejects a negative count with IOException and caps the first allocation at BUFFER_SIZE.
	 */
	private static int initialCapacity(int length) throws IOException {
		if (length < 0)
			throw new IOException("Negative length: " + length);
		return Math.min(length, BUFFER_SIZE);
	}

	/**
	 * Doubles in long arithmetic so a capacity above half of Integer.MAX_VALUE does not overflow,
	 * then caps the result at the requested length.
	 */
	private static int grownCapacity(int current, int length) {
		return (int) Math.min((long) current * 2, length);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readByte_(int)
	 */
	@Override
	public byte[] readByte_(int length) throws IOException {
		// Grows the same way as readByte(int) but reads each byte on its own; end of stream raises
		// EOFException from readByte().
		byte[] result = new byte[initialCapacity(length)];
		for (int i = 0; i < length; i++) {
			if (i == result.length)
				result = Arrays.copyOf(result, grownCapacity(result.length, length));
			result[i] = readByte();
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readByte(int, byte[], int)
	 */
	@Override
	public void readByte(int amount, byte[] buffer, int offset) throws IOException {
		// For amount of 2048 or more, reads through a 2048-byte buffer; once fewer than 2048 bytes
		// remain, each pass uses a buffer sized exactly to what is left, so no bytes past amount
		// are taken from the stream. E.g. amount 5000 reads into the 2048 buffer at index 0 and
		// 2048, then at index 4096 (more than 2952) uses a 904-byte buffer. For amount below 2048
		// the first pass already allocates that buffer, so the null is never read.
		boolean large = (amount - BUFFER_SIZE) > -1;
		byte[] data = large ? new byte[BUFFER_SIZE] : null;
		int left = amount;
		int index = 0;
		while (left > 0) {
			if (index > amount - BUFFER_SIZE)
				data = new byte[left];
			
			int read = read(data);
			// A short read only copies what came and loops again; -1 ends with EOFException.
			if (read > 0) {
				System.arraycopy(data, 0, buffer, index + offset, read);
				left -= read;
				index += read;
			} else if(read < 0) {
				throw new EOFException();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readUnsignedByte()
	 */
	@Override
	public int readUnsignedByte() throws IOException {
		// Returns 0 to 255, or throws EOFException at end of stream.
		int value = read();
		if(value < 0){
			throw new EOFException();
		}
		return value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readUnsignedByte(int)
	 */
	@Override
	public int[] readUnsignedByte(int amount) throws IOException {
		int[] b = new int[initialCapacity(amount)];
		int count = 0;
		while (count < amount) {
			if (count == b.length)
				b = Arrays.copyOf(b, grownCapacity(b.length, amount));
			int value;
			value = read();
			if(value >= 0){
				b[count] = value;
			} else {
				throw new EOFException();
			}
			count++;
		}
		return b;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readBool()
	 */
	@Override
	public boolean readBool() throws IOException {
		// Reads one byte; any nonzero value is true.
		int value = readByte();
		return value != 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readShort()
	 */
	@Override
	public short readShort() throws IOException {
		// E.g. little-endian bytes 0x34 0x12 give 0x1234; bytes 0xFF 0xFF give 65535, which the
		// cast turns into -1.
		int a = readUnsignedByte();
		int b = readUnsignedByte();
		return littleEndian ?	(short) (a + (b << 8))	:	(short) (b + (a << 8));
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readSignedShort()
	 */
	@Override
	public int readSignedShort() throws IOException {
		// Java evaluates the left operand first, so in both orders the first stream byte is read
		// first; readByte sign-extends the high byte, e.g. little-endian 0xFE 0xFF gives 254 |
		// -256 = -2.
		int value = littleEndian ?	readUnsignedByte() | readByte() << 8 : readByte() << 8 | readUnsignedByte();
		return value;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readUnsignedShort()
	 */
	@Override
	public int readUnsignedShort() throws IOException {
		int a = readUnsignedByte();
		int b = readUnsignedByte();
		// Result stays from 0 to 65535 because both bytes are unsigned.
		return littleEndian ?	a + (b << 8)	:	b + (a << 8);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readInt()
	 */
	@Override
	public int readInt() throws IOException {
		int a = readUnsignedByte();
		int b = readUnsignedByte();
		int c = readUnsignedByte();
		int d = readUnsignedByte();
		// The top byte shifted by 24 reaches the sign bit, so the result is signed; e.g. bytes FF
		// FF FF FF give 16777215 + (255 << 24) = -1.
		return littleEndian ?	a + (b << 8) + (c << 16) + (d << 24)	:	d + (c << 8) + (b << 16) + (a << 24);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readSignedInt()
	 */
	@Override
	public int readSignedInt() throws IOException {
		if(littleEndian){
			int a = readUnsignedByte();
			// Only the top byte is sign-extended, so the result is the signed 32-bit value.
			int b = readUnsignedByte();
			int c = readUnsignedByte();
			int d = readByte();
			return  a + (b << 8) + (c << 16) + (d << 24) ;
		} else {
			// Arguments are evaluated left to right, so the first stream byte is the sign-extended
			// top byte.
			return (int)((readByte() << 24) + (readUnsignedByte() << 16) + (readUnsignedByte() << 8) + readUnsignedByte());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readUInt()
	 */
	@Override
	public int readUInt() throws IOException {
		// Values above 2147483647 come back negative, e.g. 0xFFFFFFFF becomes -1.
		return (int) readUnsignedInt();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readUnsignedInt()
	 */
	@Override
	public long readUnsignedInt() throws IOException {
		// The long result keeps the full range 0 to 4294967295, e.g. little-endian FF FF FF FF
		// gives 4294967295.
		long ll = 0;
		long i1 = readUnsignedByte();
		long i2 = readUnsignedByte();
		long i3 = readUnsignedByte();
		long i4 = readUnsignedByte();
		if (littleEndian) {
			ll = ((long) i1) | ((long) i2 << 8) | ((long) i3 << 16) | ((long) i4 << 24);
		} else {
			ll = i4 | (i3 << 8) | (i2 << 16) | (i1 << 24);
		}
		return ll;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readLong()
	 */
	@Override
	public long readLong() throws IOException {
		// The low word is masked because readInt sign-extends; e.g. little-endian first -1 and
		// second 0 give 4294967295, where without the mask the sum would be -1.
		long first = readInt();
		long second = readInt();
		long ll = 0;
		if (littleEndian) {
			ll = (second << 32) + (first & 0xFFFFFFFFL);
		} else {
			ll = (first << 32) + (second & 0xFFFFFFFFL);
		}
		return ll;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readLong_()
	 */
	@Override
	public int readLong_() throws IOException {
		// A signed 32-bit value, the same as readInt.
		return readInt();
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readULong()
	 */
	@Override
	public int readULong() throws IOException {
		return (int) readUnsignedInt();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readLong(int)
	 */
	@Override
	public int[] readLong(int length) throws IOException {
		// Grows like the other array readers and fills each entry with a signed 32-bit value.
		int[] b = new int[initialCapacity(length)];
		for (int i = 0; i < length; i++) {
			if (i == b.length)
				b = Arrays.copyOf(b, grownCapacity(b.length, length));
			b[i] = readLong_();
		}
		return b;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readFloat()
	 */
	@Override
	public float readFloat() throws IOException {
		// Takes the 32 bits from readInt as an IEEE 754 single-precision float.
		return Float.intBitsToFloat(readInt());
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readDouble()
	 */
	@Override
	public double readDouble() throws IOException {
		// Takes the 64 bits from readLong as an IEEE 754 double.
		return Double.longBitsToDouble(readLong() );
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readWord()
	 */
	@Override
	public int readWord() throws IOException {
		return readUnsignedShort();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readDWord()
	 */
	@Override
	public int readDWord() throws IOException {
		return (int) readUnsignedInt();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readDWord(int)
	 */
	@Override
	public int[] readDWord(int length) throws IOException {
		int[] value = new int[initialCapacity(length)];

		for (int i = 0; i < length; i++) {
			if (i == value.length)
				value = Arrays.copyOf(value, grownCapacity(value.length, length));
			value[i] = readDWord();
		}

		return value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readWChar(int)
	 */
	@Override
	public String readWChar(int length) throws IOException {
		// length counts 2-byte code units; the text stops at the first 00 00 pair at an even
		// offset. E.g. length 4 with bytes 41 00 42 00 00 00 43 00 gives "AB", and with no such
		// pair all bytes are decoded.
		byte[] b = readByte(length * 2);

		// Guess string length
		int i;
		for (i = 0; i < b.length; i += 2) {
			if (b[i] == 0 && b[i + 1] == 0)
				break;
		}

        return new String(b, 0, i, CONST.EMF_ENCODING);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readColor()
	 */
	@Override
	public int readColor() throws IOException {
		// Reads red, green and blue, then skips a reserved byte; Color.rgb makes the alpha 255.
		int r = readUnsignedByte();
		int g = readUnsignedByte();
		int b = readUnsignedByte();
		readByte(); // Reserved
		return Color.rgb(r, g, b);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readColor16()
	 */
	@Override
	public int readColor16() throws IOException {
		// Shifting each unsigned 16-bit channel right by 8 keeps the high byte, from 0 to 255.
		int r = readUnsignedShort() >>8;
		int g = readUnsignedShort() >>8;
		int b = readUnsignedShort() >>8;
		// Alpha is read fourth but passed first to Color.argb; e.g. channels 0xFFFF, 0x8000, 0,
		// 0xFFFF give argb(255, 255, 128, 0).
		int a = readUnsignedShort() >>8;
		return Color.argb(a, r, g, b);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readPointS()
	 */
	@Override
	public Point readPointS() throws IOException {
		return readPointS(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readPointS(boolean)
	 */
	@Override
	public Point readPointS(boolean addMinMax) throws IOException {
		// With addMinMax, createPoint replaces the point with one at the same coordinates after
		// the bounds are updated.
		Point p = new Point();
		short x = readShort();
		short y = readShort();
		p.set(x, y);
		if(addMinMax)
			p = createPoint(x,y);
		return p;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readPointS(int)
	 */
	@Override
	public Point[] readPointS(int numOfPoints) throws IOException {
		Point[] dest = new Point[initialCapacity(numOfPoints)];
		for (int i = 0; i < numOfPoints; i++) {
			if (i == dest.length)
				dest = Arrays.copyOf(dest, grownCapacity(dest.length, numOfPoints));
			dest[i] = readPointS();
		}
		return dest;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readPointL()
	 */
	@Override
	public Point readPointL() throws IOException {
		return readPointL(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readPointL(boolean)
	 */
	@Override
	public Point readPointL(boolean addMinMax) throws IOException {
		Point p = new Point();
		// Coordinates are signed 32-bit, unlike readPointS, which reads 16-bit shorts.
		int x = readLong_();
		int y = readLong_();
		p.set(x, y);
		if (addMinMax)
			p = createPoint(x,y);
		return p;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readPointL(int)
	 */
	@Override
	public Point[] readPointL(int numOfPoints) throws IOException {
		Point[] dest = new Point[initialCapacity(numOfPoints)];
		for (int i = 0; i < numOfPoints; i++) {
			if (i == dest.length)
				dest = Arrays.copyOf(dest, grownCapacity(dest.length, numOfPoints));
			dest[i] = readPointL();
		}
		return dest;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readSizeL()
	 */
	@Override
	public Rect readSizeL() throws IOException {
		// Width is read first and becomes right, then height becomes bottom, e.g. 640 and 480 give
		// Rect(0, 0, 640, 480).
		return new Rect(0, 0, readLong_(), readLong_());
	}

	/**
	 * Each edge is a single unsigned byte, from 0 to 255.
	 */
	public Rect readRectShort() throws IOException {
		int left = readUnsignedByte();
		int top = readUnsignedByte();
		int right = readUnsignedByte();
		int bottom = readUnsignedByte();
		return new Rect(left, top, right, bottom);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readRect()
	 */
	@Override
	public Rect readRect() throws IOException {
		// Each edge is unsigned 16-bit, so no edge read here can be negative.
		int left = readUnsignedShort();
		int top = readUnsignedShort();
		int right = readUnsignedShort();
		int bottom = readUnsignedShort();
		return new Rect(left, top, right, bottom);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readRectL()
	 */
	@Override
	public Rect readRectL() throws IOException {
		int left = readLong_();
		int top = readLong_();
		int right = readLong_();
		int bottom = readLong_();
		return new Rect(left, top, right, bottom);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#readMatrix()
	 */
	@Override
	public Matrix readMatrix() throws IOException {
		// Six floats v0 to v5 are placed as [v0, v2, v4, v1, v3, v5, 0, 0, 1], giving x' = v0*x +
		// v2*y + v4 and y' = v1*x + v3*y + v5.
		Matrix matrix = new Matrix();
		float[] values = { readFloat(), readFloat(), readFloat(), readFloat(), readFloat(),
				readFloat(), 0, 0, 1 };
		float s = values[1];
		values[1] = values[2];
		values[2] = values[4];
		values[4] = values[3];
		values[3] = s;
		matrix.setValues(values);
		return matrix;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#getMatrix()
	 */
	@Override
	public Matrix getMatrix(){
		// Builds a new Matrix from the stored values on each call.
		Matrix m = new Matrix();
		m.setValues(matrix);
		return m;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.mfconverter.common.InputStreamWrapper#setMatrix(android.graphics.Matrix)
	 */
	@Override
	public void setMatrix(Matrix matrix){
		// Copies the values into the stored array and turns on the matrix flag, which stays on
		// from then on; resetMaxMinValues does not clear it.
		matrix.getValues(this.matrix);
		isMatrixedChanged = true;
	}
	
	/**
	 * Sets the bounds back to their start values so the next point updated sets all four.
	 */
	public void resetMaxMinValues() {
		maxY = -9.223372E18F;
		maxX = -9.223372E18F;
		minY = 9.223372E18F;
		minX = 9.223372E18F;
	}

	public void updateMinMaxValues(float x, float y) {
		float tempX = x;
		float tempY = y;
		if (isMatrixedChanged) {
			// Uses the first two rows of the stored matrix; e.g. values [2, 0, 10, 0, 2, 0, 0, 0,
			// 1] map (5, 3) to (20, 6) before the comparisons.
			tempX = this.matrix[0] * x + this.matrix[1] * y + this.matrix[2];
			tempY = this.matrix[3] * x + this.matrix[4] * y + this.matrix[5];
		}
		if (tempX > maxX) {
			maxX = tempX;
		}
		if (tempY > maxY) {
			maxY = tempY;
		}
		if (tempX < minX) {
			minX = tempX;
		}
		if (tempY < minY) {
			minY = tempY;
		}
	}

	/**
	 * Point readers use this when addMinMax is true; it updates the bounds and returns a point
	 * with the same coordinates.
	 */
	private Point createPoint(int x, int y) {
		updateMinMaxValues(x, y);
		return new Point(x, y);
	}
}
