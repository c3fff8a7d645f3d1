/*
 * Models a response envelope: an int code, a msg text and one DataBean payload describing a store,
 * all read and written through plain getters and setters with no logic. The envelope and its
 * payload are filled separately. data stays null until setData is called, so a chain like
 * getData().getName() throws NullPointerException on an envelope with no payload. DataBean is a
 * static nested class, so it can be created on its own without a UserStoreInfo instance.
 */
package cn.ixlevex.tea.bean.store;

import java.util.List;

public class UserStoreInfo {

    /**
     * Defaults to 0 when never set, so an unset code cannot be told apart from a code of 0.
     */
    private int code;
    private String msg;
    /**
     * Holds whatever DataBean reference was last passed in, without copying, so edits through that
     * reference are seen here.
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
     * Mixes camelCase and underscore field names. The accessors keep each spelling, so
     * property-based tools see names such as business_id and created_at exactly as written.
     * Renaming a field or accessor changes the property name those tools use.
     */
    public static class DataBean {
        private String address;
        private int bond;
        /**
         * Declared with a wildcard, so elements come back as Object and must be cast, and nothing
         * except null can be added through this reference.
         */
        private List<?> businessHours;
        private int business_id;
        private String certification;
        private String closingTime;
        private String company;
        private String createTime;
        /**
         * Kept apart from createTime, as updated_at is kept apart from editTime; no setter copies
         * one into the other, so each must be set on its own.
         */
        private String created_at;
        private String detailedAddress;
        private String editTime;
        /**
         * A boolean here, read through isEnable, so an unset value reads false.
         */
        private boolean enable;
        private int fans;
        /**
         * Separate from store_id, user_id and business_id; nothing in this class ties these IDs
         * together.
         */
        private int id;
        private String introduce;
        private int is_certificated;
        private int is_deposit_paid;
        private String language;
        /**
         * Unset coordinates read 0.0, which is also a storable value, so 0.0 alone does not show
         * that no position was given.
         */
        private double latitude;
        private String logo;
        private double longitude;
        private String name;
        private String openingTime;
        private int page;
        private String phone;
        private int priority;
        private String return_address;
        private int score;
        private int size;
        private int sort;
        private int store_id;
        private String updated_at;
        private int user_id;
        private int version;

        public String getAddress() {
            return address;
        }

        public int getBond() {
            return bond;
        }

        /**
         * Returns the stored list itself, or null if it was never set.
         */
        public List<?> getBusinessHours() {
            return businessHours;
        }

        public int getBusiness_id() {
            return business_id;
        }

        public String getCertification() {
            return certification;
        }

        public String getClosingTime() {
            return closingTime;
        }

        public String getCompany() {
            return company;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getEditTime() {
            return editTime;
        }

        public int getFans() {
            return fans;
        }

        public int getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIs_certificated() {
            return is_certificated;
        }

        public int getIs_deposit_paid() {
            return is_deposit_paid;
        }

        public String getLanguage() {
            return language;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getLogo() {
            return logo;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public String getOpeningTime() {
            return openingTime;
        }

        public int getPage() {
            return page;
        }

        public String getPhone() {
            return phone;
        }

        public int getPriority() {
            return priority;
        }

        public String getReturn_address() {
            return return_address;
        }

        public int getScore() {
            return score;
        }

        public int getSize() {
            return size;
        }

        public int getSort() {
            return sort;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getVersion() {
            return version;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBond(int bond) {
            this.bond = bond;
        }

        /**
         * Accepts a list of any element type and stores the reference without copying.
         */
        public void setBusinessHours(List<?> businessHours) {
            this.businessHours = businessHours;
        }

        public void setBusiness_id(int business_id) {
            this.business_id = business_id;
        }

        public void setCertification(String certification) {
            this.certification = certification;
        }

        public void setClosingTime(String closingTime) {
            this.closingTime = closingTime;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setIs_certificated(int is_certificated) {
            this.is_certificated = is_certificated;
        }

        public void setIs_deposit_paid(int is_deposit_paid) {
            this.is_deposit_paid = is_deposit_paid;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        /**
         * Accepts any double with no range check; setLongitude behaves the same way.
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpeningTime(String openingTime) {
            this.openingTime = openingTime;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setReturn_address(String return_address) {
            this.return_address = return_address;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVersion(int version) {
            // Stored as given; nothing here increments or compares the version.
            this.version = version;
        }
    }
}
