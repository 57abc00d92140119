/*
 * Class with no members; WordViewBetaController.getDocumentStatistics returns it.
 */
package com.lanrobex.sdk.beta;

public class WordDocumentStatistics {
}
