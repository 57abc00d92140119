package com.lanrobex.office.powerpoint.properties;

/**
 * Placeholder settings of a shape: type (2101), orientation (2102), index (2103), size (2104) and
 * custom prompt (2105); see PlaceHolderPropertiesGetter for the values assumed when absent.
 */
public class PlaceHolderProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;
}
