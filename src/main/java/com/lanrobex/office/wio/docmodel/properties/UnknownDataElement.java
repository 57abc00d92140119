package com.lanrobex.office.wio.docmodel.properties;

/**
 * UnknownDataElement.
 */
public class UnknownDataElement implements IArrayPropertyElement {
	private static final long serialVersionUID = 7208025722405592864L;
	
	/**
	 * Type, location and length are only recorded here; this class never reads the data itself.
	 */
	protected int _dataType;
	protected int _dataLocation;
	protected int _dataLength;

	/**
	 * The constructor method.
	 * @param dataType The data type of this unknown data.
	 * @param dataLocation The location of this unknown data.
	 * @param dataLength The length of this unknown data.
	 */
	public UnknownDataElement(int dataType, int dataLocation, int dataLength) {
		this._dataType = dataType;
		this._dataLocation = dataLocation;
		this._dataLength = dataLength;
	}

	/**
	 * Clones this object by the return a new instance with its value.
	 * @return Returns a new instance with its value with the same value as this object; (Never returns null)
	 */
	@Override
	public Object clone() {
		// A field-by-field copy; all fields are ints, so the copy shares nothing with this object.
		return new UnknownDataElement(_dataType, _dataLocation, _dataLength);
	}

	/**
	 * Gets the length of this unknown data.
	 * @return Length of this unknown data.
	 */
	public int getDataLength() {
		return this._dataLength;
	}

	/**
	 * Gets the location of this unknown data.
	 * @return Location of this unknown data.
	 */
	public int getDataLocation() {
		return this._dataLocation;
	}

	/**
	 * Gets the data type of this unknown data.
	 * @return Data type of this unknown data.
	 */
	public int getDataType() {
		return this._dataType;
	}
}
