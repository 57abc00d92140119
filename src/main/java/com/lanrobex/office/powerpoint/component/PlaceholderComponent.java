/*
 * A Component subtype with no keys of its own, whose slot count is passed to the constructor.
 */
package com.lanrobex.office.powerpoint.component;

public class PlaceholderComponent extends Component<PlaceholderComponent> {
	private static final long serialVersionUID = 4297343177630232910L;

	protected PlaceholderComponent(int size) {
		super(size);
	}

}
