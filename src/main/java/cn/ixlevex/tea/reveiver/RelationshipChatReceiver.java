/*
 * Turns a relationship-chat broadcast into a RelationshipEventNormal and hands it to one
 * registered listener. Each of the four flags defaults to false and the chat id to -1 when its
 * extra is absent, so a broadcast that carries only some extras still yields a complete event.
 */
package cn.ixlevex.tea.reveiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ixlevex.tea.bean.relationship.RelationshipEventNormal;

public class RelationshipChatReceiver extends BroadcastReceiver {

    /**
     * Set through setOnEventListener. It must be set before any broadcast arrives, because
     * onReceive calls it directly.
     */
    private RelationshipEventListener listener;

    public void setOnEventListener(RelationshipEventListener eventListener) {
        listener = eventListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            boolean chatRefresh = intent.getBooleanExtra("chat_refresh", false);
            boolean chatListRefresh = intent.getBooleanExtra("chat_list_refresh", false);
            boolean getNewData = intent.getBooleanExtra("get_new_data", false);
            boolean userBlock = intent.getBooleanExtra("user_block", false);
            long chatId = intent.getLongExtra("chat_id", -1);
            RelationshipEventNormal normal = new RelationshipEventNormal();
            normal.setChatRefresh(chatRefresh);
            normal.setChatListRefresh(chatListRefresh);
            normal.setGetNewData(getNewData);
            normal.setUserBlock(userBlock);
            normal.setChatId(chatId);
            listener.onRelationshipEvent(normal);
        }
    }

    public interface RelationshipEventListener {
        void onRelationshipEvent(RelationshipEventNormal event);
    }
}
