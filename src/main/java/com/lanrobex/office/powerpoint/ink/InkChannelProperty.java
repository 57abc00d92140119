package com.lanrobex.office.powerpoint.ink;

/**
 * This contains all things about the "channelProperty".
 */
public class InkChannelProperty {
}
