package ixlevex.mic.adressselectorlib;

/**
 * Called with the selector, the chosen item and the selectIndex value.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(AddressSelector view,AddressItem item, int selectIndex);
}
