/*
 * Generic class over T that declares no fields or methods.
 */
package com.lanrobex.office.powerpoint.model.wrapper;

public class FilterChain<T> {
}
