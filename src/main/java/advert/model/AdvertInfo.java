/*
 * Serializable record of nine string fields that link an advert to several identifiers and a type
 * name. The fields are public, and the getters and setters pass values through unchanged, so any
 * field that is never assigned stays null.
 */
package advert.model;

import java.io.Serializable;

public class AdvertInfo implements Serializable {

    public String advertId; //广告Id
    /**
     * Kept as a string like the other identifiers; no numeric parsing or format check happens
     * here.
     */
    public String advertTypeId;
    public String appId;
    public String backId;
    /**
     * Held apart from advertId; nothing here relates the two or keeps them in step, so each must
     * be set on its own.
     */
    public String id;
    public String merchantCode;
    public String merchantId;
    /**
     * Stored exactly as passed; setNameUpperCase does not change the case of the value.
     */
    public String nameUpperCase;
    public String typeName; // 广告类型

    public String getAdvertId() {
        return advertId;
    }

    public String getAdvertTypeId() {
        return advertTypeId;
    }

    public String getAppId() {
        return appId;
    }

    public String getBackId() {
        return backId;
    }

    public String getId() {
        return id;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getNameUpperCase() {
        return nameUpperCase;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public void setAdvertTypeId(String advertTypeId) {
        this.advertTypeId = advertTypeId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBackId(String backId) {
        this.backId = backId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setNameUpperCase(String nameUpperCase) {
        this.nameUpperCase = nameUpperCase;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
