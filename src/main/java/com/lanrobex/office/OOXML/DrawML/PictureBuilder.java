/*
 * Holds a picture relID string, which is null until setPictureRelID is called.
 */
package com.lanrobex.office.OOXML.DrawML;

public class PictureBuilder {

	protected String _relID;

	public String getPictureRelID() {
		return _relID;
	}

	public void setPictureRelID(String relID) {
		_relID = relID;
	}

}
