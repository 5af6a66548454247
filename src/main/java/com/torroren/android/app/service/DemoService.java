/*
 * BaseService subclass whose init does nothing, so it sets up no state.
 */
package com.torroren.android.app.service;

import com.torroren.networklib.base.BaseService;

public class DemoService extends BaseService {

    @Override
    public void init() {
    }

}
