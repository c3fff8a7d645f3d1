/*
 * A plain holder for the name, avatar and id_key carried by a merchant card code. Every field can
 * be read and set.
 */
package cn.ixlevex.tea.bean;

/** 商家名片二维码的内容 */
public class BusinessQrCode {
    private String name;
    private String avatar;
    private String id_key;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getId_key() { return id_key; }
    public void setId_key(String id_key) { this.id_key = id_key; }
}
