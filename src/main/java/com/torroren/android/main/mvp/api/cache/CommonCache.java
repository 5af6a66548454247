package com.torroren.android.main.mvp.api.cache;

/**
 * 存储公用模块
 */
public interface CommonCache {
}
