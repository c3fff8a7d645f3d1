/*
 * Passes each received broadcast straight to its BroadcastCallback, with no filtering or intent
 * parsing done here.
 */
package cn.ixlevex.live.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MsgReceiver(private val callback: BroadcastCallback) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        callback.onBroadcastReceived(context, intent)
    }
}
