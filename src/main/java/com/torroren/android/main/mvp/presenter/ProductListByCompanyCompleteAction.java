/*
 * An RxJava Action that stores a Message and, when run, forwards only that message to the
 * presenter's static product-list-by-company completion handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class ProductListByCompanyCompleteAction implements Action {
    private final Message message;

    private ProductListByCompanyCompleteAction(Message message){
        this.message = message;
    }

    /**
     * The constructor is private, so this factory is the sole way to create an instance.
     */
    public static Action create(Message message){
        return new ProductListByCompanyCompleteAction(message);
    }

    @Override
    public void run() throws Exception{
        SupplierToMemberPresenter.handleGetProductListByCompanyComplete(message);
    }
}
