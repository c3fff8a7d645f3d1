package cn.ixlevex.live.bean;

/** socket 消息 content 中的控制消息 */
public class LiveCustomSocketMsg {
    private int socketType;

    public int getSocketType() { return socketType; }
}
