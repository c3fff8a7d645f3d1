// Stand-in for the address selector library (not served): written from the app's callers.
package ixlevex.mic.adressselectorlib;

/**
 * Called with the selector, the chosen item and the selectIndex value.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(AddressSelector view,AddressItem item, int selectIndex);
}
