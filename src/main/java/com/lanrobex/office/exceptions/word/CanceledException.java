package com.lanrobex.office.exceptions.word;

/**
 * <p>
 * Indicates that the operation invoked in multithreaded environment was canceled, usually because part of or all work
 * it is to do has been finished by other threads.
 */
public class CanceledException extends Exception {
}
