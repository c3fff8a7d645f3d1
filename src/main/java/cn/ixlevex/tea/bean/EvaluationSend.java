/*
 * Request body for posting a review, built with setters only and serialized by Gson; unset int
 * fields go out as 0, while Gson's defaults leave out String fields that were never set.
 */
package cn.ixlevex.tea.bean;

/** 发表商品评价的请求体 */
public class EvaluationSend {
    private int userId;
    private int orderId;
    private int productId;
    private int serviceMark;
    private String content;
    private String imgUrls;

    public void setUserId(int userId) { this.userId = userId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
    public void setProductId(int productId) { this.productId = productId; }
    public void setServiceMark(int serviceMark) { this.serviceMark = serviceMark; }
    public void setContent(String content) { this.content = content; }
    public void setImgUrls(String imgUrls) { this.imgUrls = imgUrls; }
}
