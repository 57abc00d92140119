/*
 * An empty interface with no constants or methods.
 */
package com.lanrobex.office.drawing.oliveart.constant;

public interface OlivePathType {
}
