package com.lanrobex.office.wio.docmodel.properties;

/**
 * A simple record of unknown data in a document.  This property contains
 * only 3 integers:
 * 
 *	_dataType, _dataLocation, _dataLength
 *
 */
public class SimpleUnknownDataProperty extends Property {

	private static final long serialVersionUID = -3584883900929677861L;
	
	/**
	 * Non-final static, so the value can be reassigned at run time.
	 */
	public static int DOC_UNKNOWN_PROPERTIES = 1000;
	public static int DOCX_UNKNOWN_PROPERTIES = 0;

	/** The data type. */
	protected int _dataType;
	
	/** The data location. */
	protected int _dataLocation;
	
	/** The data length. */
	protected int _dataLength;

	
	/** A constructor for the data.  All three data members supplied */
	public SimpleUnknownDataProperty(int dataType, int dataLocation, int dataLength) {
		_dataType = dataType;
		_dataLocation = dataLocation;
		_dataLength = dataLength;
	}

	/***************************************
	 * Implementation of Property interface *
	 ***************************************/

	@Override
	public boolean equals(Property rhs) {
		// If it is not the same class, it cannot be equal!
		if (!(rhs instanceof SimpleUnknownDataProperty)) {
			return false;
		}
		SimpleUnknownDataProperty other = (SimpleUnknownDataProperty)rhs;
		// Equal only when all three integers match; the class check above also rejects null.
		return this._dataType == other._dataType
				&& this._dataLocation == other._dataLocation
				&& this._dataLength == other._dataLength;
	}

	/*****************************************
	 * Other interface functions of interest *
	 *****************************************/
	
	/**
	 * Return the unknown data's length.
	 * @return the _dataLength
	 */
	public int getDataLength() {
		return _dataLength;
	}

	/**
	 * Return the unknown data's location.
	 * @return the _dataLocation
	 */
	public int getDataLocation() {
		return _dataLocation;
	}

	/**
	 * Return an integer representing the data type.
	 * @return the _dataType
	 */
	public int getDataType() {
		return _dataType;
	}

	/*********************
	 * Utility Functions *
	 *********************/
	
	@Override
	public String toString() {
		StringBuilder ret = new StringBuilder();
		ret.append("UnknownData(").append(_dataType).append(", ");
		ret.append(_dataLocation).append(", ").append(_dataLength);
		ret.append(")");
		return ret.toString();
	}
}
