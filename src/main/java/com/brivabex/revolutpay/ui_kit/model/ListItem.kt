/*
 * Common contract for list entries, each told apart by a string id.
 */
package com.brivabex.revolutpay.ui_kit.model

/**
 * An item of a list; listId tells items apart.
 */
interface ListItem {
    val listId: String
}
