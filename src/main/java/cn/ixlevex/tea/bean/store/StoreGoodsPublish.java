/*
 * Holds one goods record for a store to publish as a mutable bean whose only behaviour is field
 * access. Each getter returns its field and each setter overwrites it, with no validation, copying
 * or cross-field checks. Nothing here ties related fields together, such as distributionRatio and
 * the three level ratios, or costPrice, originalPrice and sellingPrice, so callers must keep them
 * consistent themselves. Fields that are never set keep Java defaults: 0, 0.0, false or null.
 */
package cn.ixlevex.tea.bean.store;

import java.util.List;

/**
 * 商家：发布商品
 */
public class StoreGoodsPublish {

    /**
     * Reads 0 until set, because int defaults to 0, so an unset ID cannot be told apart from an ID
     * of 0.
     */
    private int id; // 商品库商品ID
    private int articleDisplay;
    private String boxing;
    private int brandId;
    private int brokerage;
    private String certificateNo;
    private String color;
    /**
     * Stored as a binary double, so decimal amounts are approximate: 0.1 + 0.2 gives
     * 0.30000000000000004. Round before comparing or displaying prices.
     */
    private double costPrice;// 成本价
    private String createTime;
    /**
     * A float holds about 7 significant digits, so 0.1f widened to double reads
     * 0.10000000149011612. Compare ratios with a tolerance, not with ==.
     */
    private float distributionRatio;//分销比例
    /**
     * An int rather than a boolean, so any value can be stored, and the class does not check it.
     */
    private int distributionStart;//开启分销
    private String editTime;
    private int enable;
    private int explosiveGoods;
    /**
     * Set independently of distributionRatio, secondLevel and thirdLevel; no method here links,
     * sums or caps them.
     */
    private float firstLevel;//一级分销比例
    private int gcost;
    private int isSync;
    private int locking;
    private String mainCategory;
    private String materialProperties;
    private String note;
    private double originalPrice;
    private int postFee;
    private String productAttachment;
    private int productCategoryId;
    private String productContent;
    private String productName;
    private String productNumber;
    private String productQuality;
    private int productSeriesGroupId;
    private String productSpecifications;
    private int productStock;
    private int productStyleId;
    private int productType;
    private float secondLevel;//二级分销比例
    /**
     * Not checked against costPrice or originalPrice, so a selling price below cost is stored
     * exactly as given.
     */
    private double sellingPrice; // 销售价
    private String size;
    private int sort;
    private String spec;
    /**
     * Because this is a boolean, its getter is isSpecDelete rather than getSpecDelete, and
     * bean-property tools name the property specDelete.
     */
    private boolean specDelete;// 是否是多规格商品
    private int starGoods;
    /**
     * An int, not a boolean, so values other than 0 and 1 are accepted unchanged.
     */
    private int status;// 是否上架
    private int storeId;
    private String style;
    private String teaArea;
    private float thirdLevel;//三级分销比例
    private String treeAge;
    private int upperLimit;
    private int userType;
    private String village;
    private String weight;

    /**
     * All three lists start as null, not empty, so callers must null-check before iterating. The
     * getters hand out the stored reference itself, so changing a returned list changes this
     * object.
     */
    private List<String> detailImages;
    private List<String> images;
    private List<String> videos;

    public int getArticleDisplay() {
        return articleDisplay;
    }

    public String getBoxing() {
        return boxing;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getBrokerage() {
        return brokerage;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getColor() {
        return color;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getDetailImages() {
        return detailImages;
    }

    public float getDistributionRatio() {
        return distributionRatio;
    }

    public int getDistributionStart() {
        return distributionStart;
    }

    public String getEditTime() {
        return editTime;
    }

    public int getEnable() {
        return enable;
    }

    public int getExplosiveGoods() {
        return explosiveGoods;
    }

    public float getFirstLevel() {
        return firstLevel;
    }

    public int getGcost() {
        return gcost;
    }

    public int getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIsSync() {
        return isSync;
    }

    public int getLocking() {
        return locking;
    }

    public String getMainCategory() {
        return mainCategory;
    }

    public String getMaterialProperties() {
        return materialProperties;
    }

    public String getNote() {
        return note;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getPostFee() {
        return postFee;
    }

    public String getProductAttachment() {
        return productAttachment;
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

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductQuality() {
        return productQuality;
    }

    public int getProductSeriesGroupId() {
        return productSeriesGroupId;
    }

    public String getProductSpecifications() {
        return productSpecifications;
    }

    public int getProductStock() {
        return productStock;
    }

    public int getProductStyleId() {
        return productStyleId;
    }

    public int getProductType() {
        return productType;
    }

    public float getSecondLevel() {
        return secondLevel;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public String getSize() {
        return size;
    }

    public int getSort() {
        return sort;
    }

    public String getSpec() {
        return spec;
    }

    public int getStarGoods() {
        return starGoods;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStyle() {
        return style;
    }

    public String getTeaArea() {
        return teaArea;
    }

    public float getThirdLevel() {
        return thirdLevel;
    }

    public String getTreeAge() {
        return treeAge;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public int getUserType() {
        return userType;
    }

    public List<String> getVideos() {
        return videos;
    }

    public String getVillage() {
        return village;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isSpecDelete() {
        return specDelete;
    }

    public void setArticleDisplay(int articleDisplay) {
        this.articleDisplay = articleDisplay;
    }

    public void setBoxing(String boxing) {
        this.boxing = boxing;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrokerage(int brokerage) {
        this.brokerage = brokerage;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through getDetailImages.
     */
    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }

    public void setDistributionRatio(float distributionRatio) {
        this.distributionRatio = distributionRatio;
    }

    public void setDistributionStart(int distributionStart) {
        this.distributionStart = distributionStart;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setExplosiveGoods(int explosiveGoods) {
        this.explosiveGoods = explosiveGoods;
    }

    /**
     * Accepts any float, including negative values or NaN, without any check.
     */
    public void setFirstLevel(float firstLevel) {
        this.firstLevel = firstLevel;
    }

    public void setGcost(int gcost) {
        this.gcost = gcost;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Like the other list setters, this keeps the reference it is given; passing null makes
     * getImages return null again.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setLocking(int locking) {
        this.locking = locking;
    }

    public void setMainCategory(String mainCategory) {
        this.mainCategory = mainCategory;
    }

    public void setMaterialProperties(String materialProperties) {
        this.materialProperties = materialProperties;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPostFee(int postFee) {
        this.postFee = postFee;
    }

    public void setProductAttachment(String productAttachment) {
        this.productAttachment = productAttachment;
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

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setProductQuality(String productQuality) {
        this.productQuality = productQuality;
    }

    public void setProductSeriesGroupId(int productSeriesGroupId) {
        this.productSeriesGroupId = productSeriesGroupId;
    }

    public void setProductSpecifications(String productSpecifications) {
        this.productSpecifications = productSpecifications;
    }

    /**
     * Negative stock is accepted, and nothing here compares the stock with upperLimit.
     */
    public void setProductStock(int productStock) {
        this.productStock = productStock;
    }

    public void setProductStyleId(int productStyleId) {
        this.productStyleId = productStyleId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSecondLevel(float secondLevel) {
        this.secondLevel = secondLevel;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Only this setter and isSpecDelete touch the flag; no other field changes when it flips.
     */
    public void setSpecDelete(boolean specDelete) {
        this.specDelete = specDelete;
    }

    public void setStarGoods(int starGoods) {
        this.starGoods = starGoods;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTeaArea(String teaArea) {
        this.teaArea = teaArea;
    }

    /**
     * Stored without checking it against firstLevel, secondLevel or distributionRatio.
     */
    public void setThirdLevel(float thirdLevel) {
        this.thirdLevel = thirdLevel;
    }

    public void setTreeAge(String treeAge) {
        this.treeAge = treeAge;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Accepts null, which puts the list back to its initial unset state.
     */
    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    /**
     * Weight is kept as text rather than a number, so its units and format are whatever the caller
     * supplies.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }
}
