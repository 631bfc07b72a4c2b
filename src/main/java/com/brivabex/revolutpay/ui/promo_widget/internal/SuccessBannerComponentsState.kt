/*
 * Holds the success banner's three text clauses: title, info and the download link.
 */
package com.brivabex.revolutpay.ui.promo_widget.internal

import com.brivabex.revolutpay.ui_kit.model.TextClause

internal data class SuccessBannerComponentsState(val titleClause: TextClause, val infoClause: TextClause,
                                                 val downloadRevolutClause: TextClause) : BannerComponentsState()
