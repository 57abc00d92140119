/*
 * Contract for an object that checks for, starts at, moves to and handles absolute character
 * positions.
 */
package com.lanrobex.office.wio.convert.doc;

import java.io.IOException;

public interface ICharacterPositionHandler {
	boolean isAtPosition(int absolutePosition);

	void start(int absolutePosition);

	void handlePosition() throws IOException;
	
	void moveTo(int position);
}
