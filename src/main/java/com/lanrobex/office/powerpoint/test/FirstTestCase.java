/*
 * Android instrumentation test whose setUp builds an empty TextBodyProperties and reads three of
 * its keys without asserting anything.
 */
package com.lanrobex.office.powerpoint.test;

import android.test.InstrumentationTestCase;

import com.lanrobex.office.powerpoint.component.TextBodyProperties;
import com.lanrobex.office.powerpoint.component.enumeration.TextHorizentalOverflow;

public class FirstTestCase extends InstrumentationTestCase {
	@Override
	protected void setUp() throws Exception {
		final TextBodyProperties tbp = new TextBodyProperties();
		TextHorizentalOverflow p = tbp.getProperty(TextBodyProperties.HorizentalOverflow);

		Integer r = tbp.getProperty(TextBodyProperties.Rotation);
		
		tbp.getProperty(TextBodyProperties.VerticalOverflow);
	}

}
