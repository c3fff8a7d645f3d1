/*
 * Adapts a region id and name to the selector's AddressItem interface, exposing id as getCurrentId
 * and name as getCityName.
 */
package cn.ixlevex.tea.bean;

import ixlevex.mic.adressselectorlib.AddressItem;

/** 省市区（地址选择器的一项） */
public class AddressInfo implements AddressItem {
    private int id;
    private String name;

    @Override
    public int getCurrentId() { return id; }
    @Override
    public String getCityName() { return name; }
}
