/*
 * Holds one unit entry whose id, rate and value are all strings.
 */
package com.torroren.android.main.mvp.entity;

public class UnitData {

    public String id;
    public String rate;
    public String value;
}
