/*
 * Unchecked exception that checkCancel throws to abort a conversion after cancel().
 */
package com.lanrobex.office.powerpoint.convert;

/**
 * 
 * 转换过程中出现的用户主动取消.
 * 
 * 
 */
public class ConvertCanceledException extends RuntimeException {

	private static final long serialVersionUID = -6149212245080626556L;

}
