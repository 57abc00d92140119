package com.lanrobex.office.powerpoint.ink;

import java.util.List;

/**
 * This contains all things about the root element "ink".
 */
public class Ink {
	/**
	 * These fields have no accessors and are never assigned, so they stay null.
	 */
	private List<InkContext> rootContexts;
	private List<InkTraceElement> traces;
	
}
