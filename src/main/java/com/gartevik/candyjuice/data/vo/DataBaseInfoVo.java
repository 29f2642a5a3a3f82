/*
 * Bundles the four JSON strings that DataBaseInfoTask writes under the same-named DataManager
 * keys.
 */
package com.gartevik.candyjuice.data.vo;

public class DataBaseInfoVo {

    public String data;
    public String settings;
    public String spendings;
    public String upgrades;
}
