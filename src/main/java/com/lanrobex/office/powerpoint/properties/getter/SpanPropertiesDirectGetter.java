/*
 * Resolves span properties from one SpanProperties and delegates any id it lacks to a bound
 * getter, which starts as SpanProperties.DEFAULT_GETTER. bind replaces the delegate, and passing
 * null restores the default.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.SpanProperties;

public class SpanPropertiesDirectGetter extends SpanPropertiesGetterBase {
	private SpanProperties props;
	private SpanPropertiesGetterBase binding;

	public SpanPropertiesDirectGetter(SpanProperties props) {
		this.props = props;
		this.binding = SpanProperties.DEFAULT_GETTER;
	}

	public void bind(SpanPropertiesGetterBase getter){
		if(getter == null)
			this.binding = SpanProperties.DEFAULT_GETTER;
		else
			this.binding = getter;
	}
	
	@Override
	protected Property getProperty(int propertyId) {
		Property ret = props.getProperty(propertyId);
		if (ret != null)
			return ret;
		// The delegate's own getProperty may in turn fall through further, so bound getters can
		// form a chain.
		return binding.getProperty(propertyId);
	}

}
