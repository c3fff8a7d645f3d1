/*
 * Carries one community article: its text, media links, counters, the viewer's like, collect and
 * follow flags, and nested lists of liking users and comments. Nested types cover those entries
 * and goods. The outer class is Parcelable, so it can travel in an Intent or Bundle. writeToParcel
 * writes fields in a fixed order and the Parcel constructor reads them back in that same order.
 * Only the scalar fields and the image list go through the parcel. The nested classes are plain
 * holders with no parcel support.
 */
package cn.ixlevex.tea.bean.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleContentBean implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ArticleContentBean> CREATOR = new Creator<ArticleContentBean>() {
        @Override
        public ArticleContentBean createFromParcel(Parcel in) {
            return new ArticleContentBean(in);
        }

        @Override
        public ArticleContentBean[] newArray(int size) {
            return new ArticleContentBean[size];
        }
    };

    /**
     * 文章标题
     */
    private String title;
    /**
     * 视频链接
     */
    private String file;
    /**
     * 点赞用户
     */
    private List<ThumbUserBean> thumb_user;
    /**
     * 文章id
     */
    private int article_id;
    /**
     * 用户id
     */
    private int user_id;
    /**
     * 点赞数量
     */
    private int thumb;
    /**
     * 分享数量
     */
    private int share;
    /**
     * 文章内容
     */
    private String content;
    /**
     * 文章发布时间
     */
    private String created_at;
    /**
     * 用户名
     */
    private String name;
    /**
     * 头像
     */
    private String headPortrait;
    /**
     * 收藏数量
     */
    private int collect;
    /**
     * 评论数量
     */
    private int total_comment;
    /**
     * 九宫图图片
     */
    private List<String> images;
    /**
     * 是否进行点赞
     */
    private int is_thumb;
    /**
     * 是否进行收藏
     */
    private int is_collect;
    /**
     * 地址
     */
    private String address;
    /**
     * 类型
     */
    private int type;
    /**
     * 视频播放量
     */
    private int view;
    /**
     * 是否进行关注
     */
    private int is_follow;
    /**
     * Stored and parceled as its own int, separate from article_id, so the two may hold different
     * values.
     */
    private int id;
    /**
     * 文章评论
     */
    private List<CommentsBean> comments;
    /**
     * Parceled last. A new field must be added at the same position in both writeToParcel and the
     * Parcel constructor.
     */
    private int status;

    /**
     * Lets the object be built empty and filled through setters. Every list starts null and every
     * int starts at 0.
     */
    public ArticleContentBean() {}

    /**
     * Reads in exactly the order writeToParcel writes: title first, then file, then article_id,
     * and so on. Swapping two reads of the same type silently swaps the values. A read of a
     * different type misaligns every field after it.
     */
    protected ArticleContentBean(Parcel in) {
        title = in.readString();
        file = in.readString();
        article_id = in.readInt();
        user_id = in.readInt();
        thumb = in.readInt();
        share = in.readInt();
        content = in.readString();
        created_at = in.readString();
        name = in.readString();
        headPortrait = in.readString();
        collect = in.readInt();
        total_comment = in.readInt();
        // createStringArrayList returns null when writeStringList was given a null list, so images
        // can still be null after unparceling.
        images = in.createStringArrayList();
        is_thumb = in.readInt();
        is_collect = in.readInt();
        address = in.readString();
        type = in.readInt();
        view = in.readInt();
        is_follow = in.readInt();
        id = in.readInt();
        status = in.readInt();
    }

    public String getAddress() {
        return address;
    }

    public int getArticle_id() {
        return article_id;
    }

    public int getCollect() {
        return collect;
    }

    /**
     * After a parcel round trip this returns null, because comments is neither written nor read.
     * Only a copy filled through setComments holds the list.
     */
    public List<CommentsBean> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getFile() {
        return file;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this article.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * The collect, follow and like flags are int, not boolean. They are passed through unchanged
     * and are never interpreted in this class.
     */
    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_thumb() {
        return is_thumb;
    }

    public String getName() {
        return name;
    }

    public int getShare() {
        return share;
    }

    public int getStatus() {
        return status;
    }

    public int getThumb() {
        return thumb;
    }

    /**
     * Like comments, thumb_user is not parceled, so a rebuilt copy returns null here until
     * setThumb_user is called.
     */
    public List<ThumbUserBean> getThumb_user() {
        return thumb_user;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_comment() {
        return total_comment;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getView() {
        return view;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_thumb(int is_thumb) {
        this.is_thumb = is_thumb;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public void setThumb_user(List<ThumbUserBean> thumb_user) {
        this.thumb_user = thumb_user;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_comment(int total_comment) {
        this.total_comment = total_comment;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setView(int view) {
        this.view = view;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout and must match the Parcel constructor field by field.
        // title is written first and status last.
        dest.writeString(title);
        dest.writeString(file);
        dest.writeInt(article_id);
        dest.writeInt(user_id);
        dest.writeInt(thumb);
        dest.writeInt(share);
        dest.writeString(content);
        dest.writeString(created_at);
        dest.writeString(name);
        dest.writeString(headPortrait);
        dest.writeInt(collect);
        dest.writeInt(total_comment);
        // writeStringList writes a marker for a null list, so a null images list comes back as
        // null rather than empty.
        dest.writeStringList(images);
        dest.writeInt(is_thumb);
        dest.writeInt(is_collect);
        dest.writeString(address);
        dest.writeInt(type);
        dest.writeInt(view);
        dest.writeInt(is_follow);
        dest.writeInt(id);
        dest.writeInt(status);
    }


    /**
     * One comment under an article, with its id, author id and name, text, time and like count. It
     * is a plain holder and not Parcelable.
     */
    public static class CommentsBean {
        /**
         * 评论id
         */
        private int comment_id;
        /**
         * 评论内容
         */
        private String content;
        /**
         * 评论时间
         */
        private String created_at;
        /**
         * 评论用户名
         */
        private String name;
        /**
         * 评论点赞数量
         */
        private int thumb;
        /**
         * 评论用户id
         */
        private int user_id;

        public int getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getName() {
            return name;
        }

        public int getThumb() {
            return thumb;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumb(int thumb) {
            this.thumb = thumb;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * One user who liked the article, stored as a name plus an id. It is not Parcelable.
     */
    public static class ThumbUserBean {
        /**
         * 点赞用户名称
         */
        private String name;
        /**
         * 点赞用户id
         */
        private int user_id;

        public String getName() {
            return name;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * A product with price and commission figures. No field of the outer class refers to it, so it
     * is filled and used on its own.
     */
    public static class GoodsBean {

        /**
         * 佣金比率
         */
        private float distributionRatio;
        /**
         * 商品id
         */
        private int id;
        /**
         * 商品名称
         */
        private String productName;
        /**
         * 商品售价
         */
        private float sellingPrice;
        /**
         * 商品类别
         */
        private int productCategoryId;
        /**
         * 佣金的金额
         */
        private Float brokerage;
        /**
         * 佣金金额
         */
        private Float brokeragePrice;
        /**
         * 商品图片地址
         */
        private String imgUrl;
        /**
         * 佣金比率
         */
        private String commissionRate;
        /**
         * A plain int count, independent of the article's own share field.
         */
        private int share;
        /**
         * 商品重量
         */
        private String weight;
        /**
         * 商品内容
         */
        private String productContent;

        /**
         * brokerage and brokeragePrice are boxed Float, so they are null when unset, unlike the
         * primitive float fields that default to 0. Unboxing a null throws NullPointerException.
         */
        public Float getBrokerage() {
            return brokerage;
        }

        public Float getBrokeragePrice() {
            return brokeragePrice;
        }

        /**
         * The rate is kept as text, while distributionRatio is a float. Nothing here converts
         * between them, so parse the text before doing any arithmetic with it.
         */
        public String getCommissionRate() {
            return commissionRate;
        }

        public float getDistributionRatio() {
            return distributionRatio;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public String getProductContent() {
            return productContent;
        }

        public String getProductName() {
            return productName;
        }

        /**
         * The price is a float, so amounts are approximate. For example, 0.1f is stored as about
         * 0.100000001.
         */
        public float getSellingPrice() {
            return sellingPrice;
        }

        public int getShare() {
            return share;
        }

        public String getWeight() {
            return weight;
        }

        public void setBrokerage(Float brokerage) {
            this.brokerage = brokerage;
        }

        public void setBrokeragePrice(Float brokeragePrice) {
            this.brokeragePrice = brokeragePrice;
        }

        public void setCommissionRate(String commissionRate) {
            this.commissionRate = commissionRate;
        }

        public void setDistributionRatio(float distributionRatio) {
            this.distributionRatio = distributionRatio;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public void setProductContent(String productContent) {
            this.productContent = productContent;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSellingPrice(float sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
