/*
 * A narrower CanceledException subtype that adds no state or behavior of its own.
 */
package com.lanrobex.office.exceptions.word;

public class ImportCanceledException extends CanceledException {
}
