package com.lanrobex.mfconverter.emf.objects.base;

import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.mfconverter.base.ReadableObject;
import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * Base for EMF text records; read parses the shared fixed header, then the string bytes, alignment
 * padding and one width per character. Subclasses set the bytes per character through
 * getCharLength.
 */
public abstract class Text implements ReadableObject
{
	private Point pos;
	private Rect bounds;
	private boolean hasRect = false;
	private int offString;
	private Rect rect = null;
	private int offDx;
	private int stringLength;
	private int options;
	private byte[] stringBytes;
	private float sizeFactor = 1;
	private int[] widths;
	private int widthsSum;
	private String string;

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		this.pos = input.readPointL();
		// Kept in a local rather than the field, so getStringLength keeps returning the field
		// value and read does not change it.
		int stringLength = input.readDWord();
		this.offString = input.readDWord();
		this.options = input.readDWord();
		this.bounds = input.readRectL();
		// Left, Top, Right and Bottom of bounds.

		this.setOffDx(input.readDWord());
		// Rejects a negative count, and any count whose bytes or widths array could not fit in the
		// record size; the long casts keep a huge count from overflowing before the comparison.
		if (stringLength < 0
				|| (long) stringLength * this.getCharLength() > size
				|| (long) stringLength * 4 > size)
		{
			throw new IOException("Invalid string length: " + stringLength);
		}
		// The byte count is the character count times getCharLength, for example 5 characters at 2
		// bytes each gives 10 bytes.
		this.stringBytes = input.readByte_(stringLength * this.getCharLength());
		// the string data is padded to a 4-byte boundary
		if (stringLength * this.getCharLength() % 4 != 0)
		{

			// Skips up to the next multiple of 4, so 10 string bytes are followed by 2 padding
			// bytes before the widths.
			for (int i = 0; i < 4 - (stringLength * this.getCharLength() % 4); i++)
			{
				input.readByte();
			}
		}
		// Holds one width per character, and is empty when the string length is zero.
		widths = new int[stringLength];
		widthsSum = 0;
		for (int i = 0; i < stringLength; i++)
		{
			widths[i] = input.readDWord();
			// The sum is an int and is not checked for overflow.
			widthsSum += widths[i];
		}

		this.setWidths(widths);
	}

	/**
	 * @return the stringLength
	 */
	public int getStringLength()
	{
		return stringLength;
	}

	/**
	 * @param stringLength
	 *            the stringLength to set
	 */
	public void setStringLength(int stringLength)
	{
		this.stringLength = stringLength;
	}

	/**
	 * @return the widths
	 */
	public int[] getWidths()
	{
		return widths;
	}

	/**
	 * @param widths
	 *            the widths to set
	 */
	public void setWidths(int[] widths)
	{
		this.widths = widths;
	}

	/**
	 * @return the pos
	 */
	public Point getPos()
	{
		return pos;
	}

	/**
	 * @param pos
	 *            the pos to set
	 */
	public void setPos(Point pos)
	{
		this.pos = pos;
	}

	/**
	 * @return the bounds
	 */
	public Rect getBounds()
	{
		return bounds;
	}

	/**
	 * @param bounds
	 *            the bounds to set
	 */
	public void setBounds(Rect bounds)
	{
		this.bounds = bounds;
	}

	/**
	 * @return the hasRect
	 */
	public boolean hasRect()
	{
		return hasRect;
	}

	/**
	 * @param hasRect
	 *            the hasRect to set
	 */
	public void setHasRect(boolean hasRect)
	{
		this.hasRect = hasRect;
	}

	/**
	 * @return the offString
	 */
	public int getOffString()
	{
		return offString;
	}

	/**
	 * @param offString
	 *            the offString to set
	 */
	public void setOffString(int offString)
	{
		this.offString = offString;
	}

	/**
	 * @return the rect
	 */
	public Rect getRect()
	{
		return rect;
	}

	/**
	 * @param rect
	 *            the rect to set
	 */
	public void setRect(Rect rect)
	{
		this.rect = rect;
	}

	/**
	 * @return the offDx
	 */
	public int getOffDx()
	{
		return offDx;
	}

	/**
	 * @param offDx
	 *            the offDx to set
	 */
	public void setOffDx(int offDx)
	{
		this.offDx = offDx;
	}

	/**
	 * @return the options
	 */
	public int getOptions()
	{
		return options;
	}

	/**
	 * @param options
	 *            the options to set
	 */
	public void setOptions(int options)
	{
		this.options = options;
	}

	/**
	 * 
	 * @return - maximum symbol's width in bytes
	 */
	protected abstract int getCharLength();

	/**
	 * @return the stringBytes
	 */
	public byte[] getStringBytes()
	{
		return stringBytes;
	}

	/**
	 * @param stringBytes
	 *            the stringBytes to set
	 */
	public void setStringBytes(byte[] stringBytes)
	{
		this.stringBytes = stringBytes;
	}

	/**
	 * @return - font's height factor.
	 */
	public float getSizeFactor()
	{
		return sizeFactor;
	}

	/**
	 * @param sizeFactor
	 *            - font's height factor.
	 */
	public void setSizeFactor(float sizeFactor)
	{
		this.sizeFactor = sizeFactor;
	}

	/**
	 * 
	 * @return - sum of the character widths.
	 */
	public int getWidthSum()
	{
		return widthsSum;
	}

	/**
	 * @return the string
	 */
	public String getString()
	{
		return string;
	}

	/**
	 * @param string
	 *            the string to set
	 */
	public void setString(String string)
	{
		this.string = string;
	}
}
