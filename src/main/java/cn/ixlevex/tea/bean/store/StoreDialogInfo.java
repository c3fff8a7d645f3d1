/*
 * Holds the data for a store contact dialog and can be passed between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor write and read the seven fields
 * in one fixed sequence. CREATOR rebuilds instances through that constructor, while the public
 * no-arg constructor plus setters builds them directly.
 */
package cn.ixlevex.tea.bean.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 店铺联系店铺拿货弹窗数据
 */
public class StoreDialogInfo implements Parcelable {
    private String avatar;
    private String name;
    private String time;
    private int authMoney;
    private int bond;
    private String phone;
    private String company;

    /**
     * Public no-arg constructor for building the object with setters; the Parcel constructor below
     * is separate and used only through CREATOR.
     */
    public StoreDialogInfo() {
    }

    public int getAuthMoney() {
        return authMoney;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBond() {
        return bond;
    }

    public String getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTime() {
        return time;
    }

    public void setAuthMoney(int authMoney) {
        this.authMoney = authMoney;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBond(int bond) {
        this.bond = bond;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the constructor reading from the Parcel exactly; Parcel stores
        // values by position, so swapping two writes would, for example, put the name into avatar
        // on the reading side. The flags argument is not used.
        parcel.writeString(this.avatar);
        parcel.writeString(this.name);
        parcel.writeString(this.time);
        parcel.writeInt(this.authMoney);
        parcel.writeInt(this.bond);
        parcel.writeString(this.phone);
        parcel.writeString(this.company);
    }

    public static final Parcelable.Creator<StoreDialogInfo> CREATOR = new Parcelable.Creator<StoreDialogInfo>() {
        public StoreDialogInfo createFromParcel(Parcel parcel) {
            return new StoreDialogInfo(parcel);
        }
        public StoreDialogInfo[] newArray(int size) {
            return new StoreDialogInfo[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel wrote them; a null String written there comes
     * back as null.
     */
    protected StoreDialogInfo(Parcel parcel) {
        this.avatar = parcel.readString();
        this.name = parcel.readString();
        this.time = parcel.readString();
        this.authMoney = parcel.readInt();
        this.bond = parcel.readInt();
        this.phone = parcel.readString();
        this.company = parcel.readString();
    }
}
