/*
 * Stores one Message so that running this RxJava Action calls the presenter's static
 * multi-file-upload terminate handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterUploadMultiFileAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterUploadMultiFileAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SupplierToMemberPresenterUploadMultiFileAction(message);
    }

    @Override
    public void run() throws Exception {
        // run supplies no data of its own, so the handler receives exactly the Message given to
        // create.
        SupplierToMemberPresenter.onUploadMultiFileTerminate(this.message);
    }
}
