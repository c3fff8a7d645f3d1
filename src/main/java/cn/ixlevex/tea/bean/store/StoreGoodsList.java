/*
 * Holds one page of a store's goods as a three-level response: an outer code and message, a page
 * block with totals, and a list of product entries that each carry a list of link items. Product
 * entries and link items implement Parcelable so they can be passed between Android components.
 * Each of them writes and reads its fields by position in writeToParcel and a matching protected
 * constructor, and the product entry hands its link list to the link item's CREATOR. The outer
 * wrapper and the page block are plain holders that take no part in parceling.
 */
package cn.ixlevex.tea.bean.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer response wrapper; its getters return fields as stored, and nothing checks code before data
 * is read.
 */
public class StoreGoodsList {
    private int code;
    private String msg;
    /**
     * Page block, null until setData is called; callers reach products through
     * getData().getContent().
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page block of the response; totalPages, totalElements and content are set independently and
     * never checked against each other, and content stays null until setContent is called.
     */
    public static class DataBean {

        /**
         * Both totals are plain ints holding whatever was set; nothing derives them from the
         * content list.
         */
        private int totalPages;
        private int totalElements;
        private List<ContentBean> content;

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One product entry. It has a public no-arg constructor for setters and a protected Parcel
         * constructor used by CREATOR; only the fields listed in writeToParcel survive a round
         * trip through a Parcel.
         */
        public static class ContentBean implements Parcelable {

            /**
             * These two ints are the first values written to and read from a Parcel, so any new
             * leading field must be added at the same spot in both writeToParcel and the Parcel
             * constructor.
             */
            private int page;
            private int size;
            /**
             * Times are kept as Strings, with no parsing or format check in this class.
             */
            private String createTime;
            private String editTime;
            private int id;
            private String productName;
            private int enable;
            private int brandId;
            private String brandName;
            private int productCategoryId;
            private String productCategoryName;
            private int productType;
            private String productContent;
            private String note;
            /**
             * Prices are floats, so a decimal amount is kept as its nearest binary value; sums of
             * several prices can drift by a small fraction, which matters if they are compared for
             * equality.
             */
            private float originalPrice;
            private float sellingPrice;
            private float costPrice;
            private int status;
            /**
             * Stored as a float, while commissionRate below is a String; the class does not relate
             * or convert the two.
             */
            private float distributionRatio;
            private int distributionStart;
            private int storeId;
            private String storeName;
            /**
             * Stock is an int, while productNumber is a String, so any leading zeros in that
             * number are kept as given.
             */
            private int productStock;
            private String productNumber;
            /**
             * An int, unlike the float prices above, so it can hold only whole amounts.
             */
            private int postFee;
            private String commissionRate;
            private String spec;
            private int sort;
            private int starGoods;
            private int explosiveGoods;
            private int articleDisplay;
            private int isSync;
            private int productSeriesGroupId;
            private String productSeriesGroupName;
            /**
             * The Object-typed fields from here down hold whatever value was set, with no type
             * fixed by this class. writeToParcel writes none of them, so an entry rebuilt from a
             * Parcel has them all null.
             */
            private Object boxing;
            private Object brokerage;
            private Object certificateNo;
            private Object treeAge;
            private Object color;
            private Object weight;
            private Object locking;
            private Object lockNum;
            private Object gcost;
            private Object upperLimit;
            private Object teaArea;
            private Object village;
            private Object userType;
            private Object mainCategory;
            /**
             * Link items for this entry; parceled with writeTypedList between isSync and
             * productSeriesGroupId, and null if never set.
             */
            private List<OuterLinkListBean> outerLinkList;

            /**
             * Public no-arg constructor for building entries through setters, separate from the
             * protected Parcel constructor.
             */
            public ContentBean() {
            }

            public int getPage() {
                return page;
            }

            public int getSize() {
                return size;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEditTime() {
                return editTime;
            }

            public int getId() {
                return id;
            }

            public String getProductName() {
                return productName;
            }

            public int getEnable() {
                return enable;
            }

            public int getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public int getProductCategoryId() {
                return productCategoryId;
            }

            public String getProductCategoryName() {
                return productCategoryName;
            }

            public int getProductType() {
                return productType;
            }

            public String getProductContent() {
                return productContent;
            }

            public String getNote() {
                return note;
            }

            public float getOriginalPrice() {
                return originalPrice;
            }

            public float getSellingPrice() {
                return sellingPrice;
            }

            public float getCostPrice() {
                return costPrice;
            }

            public int getStatus() {
                return status;
            }

            public float getDistributionRatio() {
                return distributionRatio;
            }

            public int getDistributionStart() {
                return distributionStart;
            }

            public int getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public int getProductStock() {
                return productStock;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public int getPostFee() {
                return postFee;
            }

            public String getCommissionRate() {
                return commissionRate;
            }

            public String getSpec() {
                return spec;
            }

            public int getSort() {
                return sort;
            }

            public int getStarGoods() {
                return starGoods;
            }

            public int getExplosiveGoods() {
                return explosiveGoods;
            }

            public int getArticleDisplay() {
                return articleDisplay;
            }

            public int getIsSync() {
                return isSync;
            }

            public int getProductSeriesGroupId() {
                return productSeriesGroupId;
            }

            public String getProductSeriesGroupName() {
                return productSeriesGroupName;
            }

            public Object getBoxing() {
                return boxing;
            }

            public Object getBrokerage() {
                return brokerage;
            }

            public Object getCertificateNo() {
                return certificateNo;
            }

            public Object getTreeAge() {
                return treeAge;
            }

            public Object getColor() {
                return color;
            }

            public Object getWeight() {
                return weight;
            }

            public Object getLocking() {
                return locking;
            }

            public Object getLockNum() {
                return lockNum;
            }

            public Object getGcost() {
                return gcost;
            }

            public Object getUpperLimit() {
                return upperLimit;
            }

            public Object getTeaArea() {
                return teaArea;
            }

            public Object getVillage() {
                return village;
            }

            public Object getUserType() {
                return userType;
            }

            public Object getMainCategory() {
                return mainCategory;
            }

            /**
             * Returns the stored list itself, so changes a caller makes to it show up in this
             * entry and in anything parceled from it later.
             */
            public List<OuterLinkListBean> getOuterLinkList() {
                return outerLinkList;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Values go into the Parcel in this exact sequence, and the Parcel constructor
                // must read them in the same sequence. Parcel keeps no field names, so inserting
                // or reordering one write without the matching read shifts every later value,
                // making later fields receive each other's data.
                parcel.writeInt(page);
                parcel.writeInt(size);
                parcel.writeString(createTime);
                parcel.writeString(editTime);
                parcel.writeInt(id);
                parcel.writeString(productName);
                parcel.writeInt(enable);
                parcel.writeInt(brandId);
                parcel.writeString(brandName);
                parcel.writeInt(productCategoryId);
                parcel.writeString(productCategoryName);
                parcel.writeInt(productType);
                parcel.writeString(productContent);
                parcel.writeString(note);
                // Floats are written with writeFloat and read back with readFloat, so the exact
                // bits survive; both sides must keep the same type for the sequence to stay
                // aligned.
                parcel.writeFloat(originalPrice);
                parcel.writeFloat(sellingPrice);
                parcel.writeFloat(costPrice);
                parcel.writeInt(status);
                parcel.writeFloat(distributionRatio);
                parcel.writeInt(distributionStart);
                parcel.writeInt(storeId);
                parcel.writeString(storeName);
                parcel.writeInt(productStock);
                parcel.writeString(productNumber);
                parcel.writeInt(postFee);
                parcel.writeString(commissionRate);
                parcel.writeString(spec);
                parcel.writeInt(sort);
                parcel.writeInt(starGoods);
                parcel.writeInt(explosiveGoods);
                parcel.writeInt(articleDisplay);
                parcel.writeInt(isSync);
                // writeTypedList writes the list size and then each item through its own
                // writeToParcel, or -1 for a null list. It sits between isSync and
                // productSeriesGroupId, so the read side must call createTypedArrayList at the
                // same point.
                parcel.writeTypedList(outerLinkList);
                parcel.writeInt(productSeriesGroupId);
                parcel.writeString(productSeriesGroupName);
            }

            /**
             * Rebuilds an entry by reading values in writeToParcel's sequence; fields not written
             * there keep their Java defaults, so the Object fields are null here.
             */
            protected ContentBean(Parcel parcel) {
                this.page = parcel.readInt();
                this.size = parcel.readInt();
                this.createTime = parcel.readString();
                this.editTime = parcel.readString();
                this.id = parcel.readInt();
                this.productName = parcel.readString();
                this.enable = parcel.readInt();
                this.brandId = parcel.readInt();
                this.brandName = parcel.readString();
                this.productCategoryId = parcel.readInt();
                this.productCategoryName = parcel.readString();
                this.productType = parcel.readInt();
                this.productContent = parcel.readString();
                this.note = parcel.readString();
                this.originalPrice = parcel.readFloat();
                this.sellingPrice = parcel.readFloat();
                this.costPrice = parcel.readFloat();
                this.status = parcel.readInt();
                this.distributionRatio = parcel.readFloat();
                this.distributionStart = parcel.readInt();
                this.storeId = parcel.readInt();
                this.storeName = parcel.readString();
                this.productStock = parcel.readInt();
                this.productNumber = parcel.readString();
                this.postFee = parcel.readInt();
                this.commissionRate = parcel.readString();
                this.spec = parcel.readString();
                this.sort = parcel.readInt();
                this.starGoods = parcel.readInt();
                this.explosiveGoods = parcel.readInt();
                this.articleDisplay = parcel.readInt();
                this.isSync = parcel.readInt();
                // Uses OuterLinkListBean.CREATOR to rebuild each item into a new ArrayList, or
                // yields null when a null list was written.
                this.outerLinkList = parcel.createTypedArrayList(OuterLinkListBean.CREATOR);
                // Read after the link list because it was written after it; moving either line
                // alone misaligns these last two fields.
                this.productSeriesGroupId = parcel.readInt();
                this.productSeriesGroupName = parcel.readString();
            }

            /**
             * Entry point Android uses to rebuild entries from a Parcel, for example when a list
             * of them arrives in an Intent extra.
             */
            public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
                public ContentBean createFromParcel(Parcel parcel) {
                    return new ContentBean(parcel);
                }
                // Allocates an array of the requested size with every slot null, for the
                // Parcelable framework to fill.
                public ContentBean[] newArray(int size) {
                    return new ContentBean[size];
                }
            };

            public void setPage(int page) {
                this.page = page;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEditTime(String editTime) {
                this.editTime = editTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setProductCategoryId(int productCategoryId) {
                this.productCategoryId = productCategoryId;
            }

            public void setProductCategoryName(String productCategoryName) {
                this.productCategoryName = productCategoryName;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public void setProductContent(String productContent) {
                this.productContent = productContent;
            }

            public void setNote(String note) {
                this.note = note;
            }

            /**
             * Setters store values as given; none checks sign or range, so a negative price or
             * stock is kept unchanged.
             */
            public void setOriginalPrice(float originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setSellingPrice(float sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setCostPrice(float costPrice) {
                this.costPrice = costPrice;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setDistributionRatio(float distributionRatio) {
                this.distributionRatio = distributionRatio;
            }

            public void setDistributionStart(int distributionStart) {
                this.distributionStart = distributionStart;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setProductStock(int productStock) {
                this.productStock = productStock;
            }

            public void setProductNumber(String productNumber) {
                this.productNumber = productNumber;
            }

            public void setPostFee(int postFee) {
                this.postFee = postFee;
            }

            public void setCommissionRate(String commissionRate) {
                this.commissionRate = commissionRate;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStarGoods(int starGoods) {
                this.starGoods = starGoods;
            }

            public void setExplosiveGoods(int explosiveGoods) {
                this.explosiveGoods = explosiveGoods;
            }

            public void setArticleDisplay(int articleDisplay) {
                this.articleDisplay = articleDisplay;
            }

            public void setIsSync(int isSync) {
                this.isSync = isSync;
            }

            public void setProductSeriesGroupId(int productSeriesGroupId) {
                this.productSeriesGroupId = productSeriesGroupId;
            }

            public void setProductSeriesGroupName(String productSeriesGroupName) {
                this.productSeriesGroupName = productSeriesGroupName;
            }

            /**
             * Takes any Object; because this and the following Object fields are not parceled, a
             * value set here is lost when the entry goes through a Parcel.
             */
            public void setBoxing(Object boxing) {
                this.boxing = boxing;
            }

            public void setBrokerage(Object brokerage) {
                this.brokerage = brokerage;
            }

            public void setCertificateNo(Object certificateNo) {
                this.certificateNo = certificateNo;
            }

            public void setTreeAge(Object treeAge) {
                this.treeAge = treeAge;
            }

            public void setColor(Object color) {
                this.color = color;
            }

            public void setWeight(Object weight) {
                this.weight = weight;
            }

            public void setLocking(Object locking) {
                this.locking = locking;
            }

            public void setLockNum(Object lockNum) {
                this.lockNum = lockNum;
            }

            public void setGcost(Object gcost) {
                this.gcost = gcost;
            }

            public void setUpperLimit(Object upperLimit) {
                this.upperLimit = upperLimit;
            }

            public void setTeaArea(Object teaArea) {
                this.teaArea = teaArea;
            }

            public void setVillage(Object village) {
                this.village = village;
            }

            public void setUserType(Object userType) {
                this.userType = userType;
            }

            public void setMainCategory(Object mainCategory) {
                this.mainCategory = mainCategory;
            }

            /**
             * Keeps the caller's list reference rather than a copy, so later changes to that list
             * are seen by this entry.
             */
            public void setOuterLinkList(List<OuterLinkListBean> outerLinkList) {
                this.outerLinkList = outerLinkList;
            }

            /**
             * One link item of a product entry: an int type and an image URL string, parceled as
             * the int followed by the string. Its only constructor is the protected Parcel one, so
             * code outside this package and its subclasses obtains instances through CREATOR.
             */
            public static class OuterLinkListBean implements Parcelable{

                /**
                 * Held as a plain int; this class gives no meaning to particular values.
                 */
                private int type;
                private String imgUrl;

                public int getType() {
                    return type;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Stores the URL text as given, with no check that it is a valid URL.
                 */
                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                /**
                 * Used by the product entry's createTypedArrayList to rebuild each link item.
                 */
                public static final Creator<OuterLinkListBean> CREATOR = new Creator<OuterLinkListBean>() {
                    public OuterLinkListBean createFromParcel(Parcel parcel) {
                        return new OuterLinkListBean(parcel);
                    }
                    public OuterLinkListBean[] newArray(int size) {
                        return new OuterLinkListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    // Returns 0, as no field here is a file descriptor.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    // Writes type first and imgUrl second; the Parcel constructor below reads them
                    // in that same order.
                    parcel.writeInt(this.type);
                    parcel.writeString(this.imgUrl);
                }

                /**
                 * Reads the int and then the String to mirror writeToParcel; a null imgUrl that
                 * was written comes back as null.
                 */
                protected OuterLinkListBean(Parcel parcel) {
                    this.type = parcel.readInt();
                    this.imgUrl = parcel.readString();
                }
            }
        }
    }
}
