/*
 * Request body carrying store image addresses; the setter stores the list reference as is.
 */
package cn.ixlevex.tea.bean.store;

import java.util.List;

/** 店铺图片的请求体 */
public class StoreCreateImgBody {
    private List<String> image;

    public void setImage(List<String> image) { this.image = image; }
}
