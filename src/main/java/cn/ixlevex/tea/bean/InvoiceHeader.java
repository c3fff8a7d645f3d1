/*
 * Immutable invoice header built by its constructor and passed through an Intent as one JSON
 * string; CREATOR rebuilds it with Gson, which fills the fields without needing a no-arg
 * constructor.
 */
package cn.ixlevex.tea.bean;

/** 发票抬头，经 Intent 传回支付页 */
public class InvoiceHeader extends JsonParcelable {
    private int headerType;
    private String headerName;
    private String companyCode;

    public static final Creator<InvoiceHeader> CREATOR = new JsonCreator<>(InvoiceHeader.class);

    public InvoiceHeader(int headerType, String headerName, String companyCode) {
        this.headerType = headerType;
        this.headerName = headerName;
        this.companyCode = companyCode;
    }

    public int getHeaderType() { return headerType; }
    public String getHeaderName() { return headerName; }
    public String getCompanyCode() { return companyCode; }
}
