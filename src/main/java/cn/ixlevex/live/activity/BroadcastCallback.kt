/*
 * Lets a receiver hand each incoming broadcast's context and intent to one outside handler.
 */
package cn.ixlevex.live.activity

import android.content.Context
import android.content.Intent

interface BroadcastCallback {
    fun onBroadcastReceived(context: Context, intent: Intent)
}
