/*
 * Empty base type for path commands, letting a path hold mixed commands in one list.
 */
package com.lanrobex.office.word.geometry;

public class Command {
}
