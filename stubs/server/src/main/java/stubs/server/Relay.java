/*
 * Stand-in for the shop's two WebSocket servers: the relationship chat (ws://host, header token) and
 * the live room (ws://host/ws/live_room/{roomId}/{userToken}). Relays messages between the
 * connected clients in the formats the app's socket code parses.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

class Relay extends WebSocketServer {

    private final Shop shop;
    private final CountDownLatch started = new CountDownLatch(1);

    Relay(Shop shop, InetSocketAddress address) {
        super(address);
        this.shop = shop;
    }

    void begin() throws InterruptedException {
        start();
        started.await();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** 直播间连接记下房间号与用户，聊天连接记下用户 */
    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String[] p = handshake.getResourceDescriptor().split("/");
        if (p.length == 5 && p[2].equals("live_room")) {
            conn.setAttachment(new String[]{p[3], p[4]});
            stats(p[3]);
        } else {
            conn.setAttachment(handshake.getFieldValue("token"));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (conn.getAttachment() instanceof String[]) {
            stats(((String[]) conn.<String[]>getAttachment())[0]);
        }
    }

    /** 空消息是心跳；直播间里其余消息作为聊天发给房间里的人，聊天句（非 JSON 指令）记入房间的消息 */
    @Override
    public void onMessage(WebSocket conn, String message) {
        if (!message.isEmpty() && conn.getAttachment() instanceof String[]) {
            String[] room = conn.getAttachment();
            JsonObject user = shop.userOf(room[1]);
            String name = user == null ? "" : user.get("name").getAsString();
            if (message.trim().startsWith("{")) {
                roomEvent(room[0], "CHAT", message, name);
            } else {
                shop.roomChat(Integer.parseInt(room[0]), message, name);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    /** 在线人数 */
    int visitors(String room) {
        return (int) getConnections().stream()
                .filter(c -> c.getAttachment() instanceof String[] && ((String[]) c.getAttachment())[0].equals(room))
                .count();
    }

    /** 统计快照（无 broadcastRecord） */
    void stats(String room) {
        JsonObject m = new JsonObject();
        m.addProperty("numberVisitors", visitors(room));
        m.addProperty("numberGiveThumbs", shop.counter("thumbs" + room, 0));
        m.addProperty("numberCollection", shop.counter("collect" + room, 0));
        toRoom(room, m);
    }

    /** 房间事件：WATCH、CHAT、ORDER、BAG_JOIN */
    void roomEvent(String room, String type, String content, String name) {
        JsonObject m = new JsonObject(), record = new JsonObject(), user = new JsonObject();
        record.addProperty("id", Integer.parseInt(room));
        user.addProperty("name", name);
        m.add("broadcastRecord", record);
        m.addProperty("messageType", type);
        m.addProperty("content", content);
        m.add("userInfo", user);
        toRoom(room, m);
    }

    private void toRoom(String room, JsonObject m) {
        getConnections().stream()
                .filter(c -> c.getAttachment() instanceof String[] && ((String[]) c.getAttachment())[0].equals(room))
                .forEach(c -> c.send(shop.text(m)));
    }

    /** 把聊天消息推给 token 属于 userId 的聊天连接 */
    void toUser(int userId, JsonObject m) {
        getConnections().stream().filter(c -> c.getAttachment() instanceof String)
                .filter(c -> {
                    JsonObject u = shop.userOf(c.getAttachment());
                    return u != null && u.get("id").getAsInt() == userId;
                })
                .forEach(c -> c.send(shop.text(m)));
    }
}
