/*
 * Singleton property that equals only its own instance; the private constructor makes getInstance
 * the only way to obtain it.
 */
package com.lanrobex.office.wio.docmodel.properties;

public final class NullProperty extends Property {

	private static final long serialVersionUID = 5251193742271247079L;
	
	public static NullProperty getInstance() {
		return INSTANCE;
	}
	
	private static final NullProperty INSTANCE = new NullProperty();

	private NullProperty() {
		
	}

	@Override
	public boolean equals(Property other) {
		return other == INSTANCE;
	}
	
	

}
