/*
 * An RxJava Action that keeps the Message it was built with and, when run, forwards only that
 * message to the presenter's static create-member-order completion handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class CreateMemberOrderCompleteAction implements Action {
    private final Message message;

    private CreateMemberOrderCompleteAction(Message message){
        this.message = message;
    }

    /**
     * The constructor is private, so this factory is the only way to build an instance.
     */
    public static Action create(Message message){
        return new CreateMemberOrderCompleteAction(message);
    }

    @Override
    public void run() throws Exception{
        SupplierToMemberPresenter.handleCreateMemberOrderComplete(message);
    }
}
