/*
 * Interface with no methods; WordViewBetaController.setCommentListener takes it.
 */
package com.lanrobex.sdk.beta;

public interface WordCommentListener {
}
