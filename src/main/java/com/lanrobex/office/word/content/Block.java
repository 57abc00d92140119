package com.lanrobex.office.word.content;

/**
 * A block-level element of the text (a paragraph or a table object) covering [start, end).
 */
public abstract class Block extends CPRange {
}
