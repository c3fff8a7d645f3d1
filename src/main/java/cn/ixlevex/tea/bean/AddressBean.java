/*
 * A shipping address model passed between screens as a Parcelable through JsonParcelable. Name,
 * phone, county id, detailed address and the default flag can be read and written. Coordinate and
 * user can only be set.
 */
package cn.ixlevex.tea.bean;

/** 收货地址，经 Intent 传递 */
public class AddressBean extends JsonParcelable {
    private int id;
    private String name;
    private String phone;
    private int countyId;
    private String detailedAddress;
    /**
     * This field has a getter but no setter, so code using this class can read it but never assign
     * it.
     */
    private String fullAddressIntro;
    private boolean setDefault;
    private CoordinateBean coordinate;
    private UserBean user;

    /**
     * Android looks up the Parcelable factory by this exact public static name. It delegates to a
     * JsonCreator built for this class.
     */
    public static final Creator<AddressBean> CREATOR = new JsonCreator<>(AddressBean.class);

    public int getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public int getCountyId() { return countyId; }
    public void setCountyId(int countyId) { this.countyId = countyId; }
    public String getDetailedAddress() { return detailedAddress; }
    public void setDetailedAddress(String detailedAddress) { this.detailedAddress = detailedAddress; }
    public String getFullAddressIntro() { return fullAddressIntro; }
    public boolean isSetDefault() { return setDefault; }
    public void setSetDefault(boolean setDefault) { this.setDefault = setDefault; }
    public void setCoordinate(CoordinateBean coordinate) { this.coordinate = coordinate; }
    public void setUser(UserBean user) { this.user = user; }

    public static class CoordinateBean {
    }

    public static class UserBean {
    }
}
