/*
 * An empty marker interface that declares nothing for implementers.
 */
package com.lanrobex.office.graphics;

public interface IColorScheme {
}
