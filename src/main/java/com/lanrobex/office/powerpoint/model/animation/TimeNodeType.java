/*
 * Lists the kinds of time node, from the timing root to click, with and after effects.
 */
package com.lanrobex.office.powerpoint.model.animation;

public enum TimeNodeType {
	AfterEffect, AfterGroup, ClickEffect, ClickParagraph, InteractiveSequence, MainSequence, TimingRoot, WithEffect, WithGroup
}
