/*
 * Contract for an address entry: a numeric id and a city name.
 */
package ixlevex.mic.adressselectorlib;

public interface AddressItem {
    int getCurrentId();
    String getCityName();
}
