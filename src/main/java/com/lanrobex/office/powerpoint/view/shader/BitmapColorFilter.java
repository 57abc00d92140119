/*
 * Holds no members, and its private constructor prevents any instance from being created.
 */
package com.lanrobex.office.powerpoint.view.shader;

public class BitmapColorFilter {

    private BitmapColorFilter() {
        // Hide constructor
    }

}
