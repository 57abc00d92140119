package com.lanrobex.office.pdf.core;

import android.graphics.RectF;

/**
 * A word of a page's text: its bounding box on the page.
 */
class TextWord extends RectF {
}
