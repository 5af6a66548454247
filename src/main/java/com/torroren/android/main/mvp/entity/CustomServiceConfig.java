/*
 * Holds customer-service settings: a robot-session evaluation flag, a message, the human
 * evaluation items typed from the io.rong message package, the company name and icon, and a
 * black-list flag.
 */
package com.torroren.android.main.mvp.entity;

import io.rong.message.CSHumanEvaluateItem;

import java.util.ArrayList;

/**
 * 客服配置信息
 */
public class CustomServiceConfig {
    public boolean robotSessionNoEva;
    public String msg;
    public ArrayList<CSHumanEvaluateItem> humanEvaluateList;
    public String companyName;
    public String companyIcon;
    public boolean isBlack;

}
