/*
 * Declares one callback that takes a FilterChain and a properties object of the same type T.
 */
package com.lanrobex.office.powerpoint.model.wrapper;

import com.lanrobex.office.powerpoint.properties.HashMapElementProperties;

public interface PropertiesFilter<T extends HashMapElementProperties> {
	void filter(FilterChain<T> chain, T properties);
}
