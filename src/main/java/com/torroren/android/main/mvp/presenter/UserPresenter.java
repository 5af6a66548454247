/*
 * Turns each screen request into one RxJava chain over mModel, the UserRepository made in the
 * constructor, and answers only through the Message the caller passes in. Every chain keeps one
 * order: the repository call subscribes on io and is retried, then a subscribe step registers the
 * disposable and shows loading, directly or through a hook object. Results are then observed on
 * the main thread, and an ErrorHandleSubscriber built with mErrorHandler receives the body. The
 * poverty, upload and company-info chains keep their hook work in the static methods at the end.
 * onDestroy clears mErrorHandler, so requests belong before it.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.ICBCData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.entity.UserAdvice;
import com.torroren.android.main.mvp.entity.UserData;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.mvp.model.UserRepository;
import com.torroren.networklib.di.component.AppComponent;
import com.torroren.networklib.mvp.BasePresenter;
import com.torroren.networklib.mvp.Message;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter of the account screens (addresses, friends and groups, applications, bank and payment
 * setup, poverty records, feedback) over UserRepository. Every request runs on the io scheduler,
 * shows loading while it runs, and on success fills the caller's Message (what/arg1/obj as that
 * caller's handleMessage reads them) and delivers it; a failed result shows the server message.
 */
public class UserPresenter extends BasePresenter<UserRepository> {

    /**
     * Handed to each request's ErrorHandleSubscriber at the moment that request starts, so the
     * errors of that request go to the app-wide handler; it is null after onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * The repository comes from the app component's repository manager and is passed to
     * BasePresenter, whose mModel every chain below calls.
     */
    public UserPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        // Taken once from the same component and kept in a field; each chain reads it when it
        // builds its subscriber.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Adds an address (AddressUpdateActivity): what 1.
     */
    public void addAddressInfo(Context context, Message msg, UserAddressData.AddressPoJo info) {
        // subscribeOn(io) is the one nearest the source, so the repository call runs on an io
        // thread. RetryWithDelay(3, 2) resubscribes that call after an error, at most 3 times with
        // a 2-second wait, and only the error left after the last try moves on. Because retryWhen
        // sits above doOnSubscribe, a retry does not show loading or register a disposable a
        // second time.
        mModel.addAddressInfo(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registering first lets the presenter hold the subscription before any view
                    // work; the poverty, upload and company-info chains do the same two steps
                    // through their static hooks.
                    addDispose(disposable);
                    // The later subscribeOn(mainThread) makes this step run on the main thread,
                    // which lets it touch the target's view. observeOn(mainThread) likewise moves
                    // onNext and the hideLoading step there.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserAddressData.AddressPoJoResult>>(mErrorHandler) {
                    // Runs once for the decoded body. A network failure, or one the retries could
                    // not clear, goes to ErrorHandleSubscriber's onError and the error handler
                    // instead, and never reaches this branch.
                    @Override
                    public void onNext(@NonNull BaseJson<UserAddressData.AddressPoJoResult> resultInfo) {
                        // A body that arrives but fails isSuccess() counts as a refusal: its
                        // message is shown and msg is not delivered, while the terminate step
                        // still hides loading.
                        if (resultInfo.isSuccess()) {
                            // editAddressInfo answers the same screen with 2, so the two values
                            // must stay distinct for that screen to tell the outcomes apart.
                            msg.what = 1;
                            // No obj is set, so the target receives whatever obj the caller left
                            // in msg.
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // doAfterTerminate still runs after this, so loading is hidden on a
                            // refusal just as on a success.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Saves an edited address (AddressUpdateActivity): what 2.
     */
    public void editAddressInfo(Context context, Message msg, UserAddressData.AddressPoJo info) {
        // Same chain as addAddressInfo. The body type is a plain BaseJson because nothing from the
        // result is read, only isSuccess() and message.
        mModel.editAddressInfo(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // 2 rather than 1 keeps the edit reply apart from the add reply on the
                            // same screen.
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Address list (MyAddressListActivity, SelectAddressListActivity): what 1 with the List of
     * AddressInfo.
     */
    public void getMyAddressListByPage(Context context, Message msg, UserAddressData.AddressInfoSearch search) {
        mModel.getMyAddressListByPage(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserAddressData.AddressList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UserAddressData.AddressList> resultInfo) {
                        // Checked before result is touched, so a refused body never reaches the
                        // unwrapping below.
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // Unwraps the page: obj becomes result.data, the list itself, or null
                            // when the body had no result. A success with no result therefore
                            // reaches the target as what 1 with obj null instead of throwing here.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Deletes an address (MyAddressListActivity): what 2.
     */
    public void deleteAddress(Context context, Message msg, UserAddressData.DeleteAddress info) {
        // The delete reply is read only for isSuccess() and message; any list refresh after what 2
        // is left to the target.
        mModel.deleteAddress(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // The address list screen gets 1 for the list, 2 for a delete and 3
                            // for a new default, so these values must not collide.
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Makes an address the default (MyAddressListActivity): what 3.
     */
    public void setDefault(Context context, Message msg, AddInfoReportData.FollowProductParma parma) {
        mModel.setDefault(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.SetDefaultResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.SetDefaultResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 3;
                            // obj is the whole SetDefaultResult, passed through unchecked, so a
                            // success without a result gives obj null.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Sends feedback (AdviceActivity): what 1.
     */
    public void addSuggestion(Context context, Message msg, UserAdvice.AdvicePoJo info) {
        // Confirm-only chain: the reply carries nothing beyond isSuccess() and message, so the
        // target gets only what 1.
        mModel.addSuggestion(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Sends the account setup (ConfigAccountActivity): what 1.
     */
    public void createAccount(Context context, Message msg, UserData.ConfigAccountData info) {
        // Another confirm-only chain: a success sends what 1 without obj, and a refusal shows the
        // server message.
        mModel.createAccount(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Bank list (SelectBankActivity): what 1 with the List of BankListData.
     */
    public void getBankList(Context context, Message msg, ICBCData.BankListSearch search) {
        mModel.getBankList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ICBCData.BankData>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ICBCData.BankData> resultInfo) {
                        // Only a successful body is unwrapped; a refused one shows its message and
                        // leaves msg untouched.
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // Same unwrapping as the address list: obj is result.data or null. For
                            // example, a BankData whose data holds three banks yields a
                            // three-element list in obj.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Sends a new ICBC application (ICBCActivity): what 1.
     */
    public void postICBC(Context context, Message msg, ICBCData.ICBCApply info) {
        mModel.postICBC(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // editICBC also answers with 1, so msg alone does not say whether a
                            // new application or an edit was accepted.
                            msg.what = 1;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Saves an edited ICBC application (ICBCActivity): what 1.
     */
    public void editICBC(Context context, Message msg, ICBCData.ICBCApply info) {
        // Mirrors postICBC with mModel.editICBC, and the same what 1 reaches the same screen.
        mModel.editICBC(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Configured payment of the merchant (ICBCActivity): what 2 with the PayConfig.
     */
    public void getPayConfig(Context context, Message msg, ICBCData.PayConfigSearch search) {
        mModel.getPayConfig(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ICBCData.PayConfig>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ICBCData.PayConfig> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // 2 keeps this reply apart from the what 1 of postICBC and editICBC,
                            // which share the same screen.
                            msg.what = 2;
                            // obj is the PayConfig itself, not a data field inside it, and is null
                            // if the body carried none.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Poverty records (PovertyActivity): what 1 with the List of PovertyList.
     */
    public void getPovertyData(Context context, Message msg, ICBCData.BankListSearch search) {
        // The subscribe and terminate steps here are hook objects built from this presenter and
        // msg rather than lambdas; their work sits in onGetPovertyDataSubscribe and
        // onGetPovertyDataTerminate below.
        mModel.getPovertyData(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetPovertyDataConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetPovertyDataAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserData.PovertyData>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UserData.PovertyData> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // Unwraps to result.data like the other list calls; a missing result
                            // gives obj null.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * One poverty record (PovertyActivity): what 3 with the PovertyList; arg1 carries the type the
     * caller passed, which picks the picker it opens.
     */
    public void getPovertyDetail(Context context, Message msg, UserData.AddPovertyData data, int type) {
        // Uses its own hook objects, GetPovertyDetailConsumer and GetPovertyDetailAction, backed
        // by the static hooks below. type is captured by the subscriber and read only on success.
        mModel.getPovertyDetail(data).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetPovertyDetailConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetPovertyDetailAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserData.PovertyData.PovertyList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UserData.PovertyData.PovertyList> resultInfo) {
                        // On a refusal neither what nor arg1 is written, so msg keeps the values
                        // the caller gave it.
                        if (resultInfo.isSuccess()) {
                            msg.what = 3;
                            // arg1 echoes the type given to this call; for example, calling with
                            // type 2 delivers what 3 with arg1 2.
                            msg.arg1 = type;
                            // obj is the single PovertyList, not unwrapped further, and null if
                            // the body had none.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Adds a poverty record (PovertyActivity): what 2.
     */
    public void addPovertyData(Context context, Message msg, UserData.AddPovertyData data) {
        // Hook objects again, here AddPovertyDataConsumer and AddPovertyDataAction, with their
        // work in the static hooks below.
        mModel.addPovertyData(data).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(AddPovertyDataConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(AddPovertyDataAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Add, edit and delete of a poverty record all answer with 2, so the
                            // screen handles the three successes the same way.
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Saves a poverty record (PovertyActivity): what 2.
     */
    public void editPovertyData(Context context, Message msg, UserData.AddPovertyData data) {
        // Same shape as addPovertyData, with the EditPovertyData hook objects and
        // mModel.editPovertyData.
        mModel.editPovertyData(data).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(EditPovertyDataConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(EditPovertyDataAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Deletes a poverty record (PovertyActivity): what 2.
     */
    public void deletePovertyData(Context context, Message msg, UserData.AddPovertyData data) {
        // Same shape as addPovertyData, with the DeletePovertyData hook objects; only the
        // repository call differs.
        mModel.deletePovertyData(data).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(DeletePovertyDataConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(DeletePovertyDataAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Friend groups (MainFriendsFragment, MainGroupChatFragment): what 1 with the list.
     */
    public void getUserFriends(Context context, Message msg, UserInfoData.GetUserFriendsParma parma) {
        // The result type is a List directly, not a wrapper with a data field, so no unwrapping
        // happens below.
        mModel.getUserFriends(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<UserInfoData.GetUserFriendsResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<UserInfoData.GetUserFriendsResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // obj is that list as received: an empty list arrives empty and a
                            // missing one arrives as null.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Creates a friend group (MainFriendsFragment): what 2 reloads the groups.
     */
    public void createGroup(Context context, Message msg, UserInfoData.CreateGroupParma parma) {
        // Confirm-only: the body is a plain BaseJson and only isSuccess() and message are read.
        mModel.createGroup(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // The friends screen gets 1 for the list and 2 to 6 for the group and
                            // friend changes below, one value each: create 2, delete friend 3,
                            // delete group 4, rename 5, move 6.
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Deletes a friend (MainFriendsFragment): what 3 removes the row the caller stored.
     */
    public void deleteFriend(Context context, Message msg, UserInfoData.DeleteFriendsParma parma) {
        mModel.deleteFriend(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Only what is set, so the target must track which friend was removed
                            // before making this call.
                            msg.what = 3;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Deletes a friend group (MainFriendsFragment): what 4 reloads the groups.
     */
    public void deleteGroup(Context context, Message msg, UserInfoData.DeleteGroupParma parma) {
        mModel.deleteGroup(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // 4 separates a group delete from a friend delete (3) on the same
                            // screen.
                            msg.what = 4;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Renames a friend group (MainFriendsFragment): what 5 reloads the groups.
     */
    public void editGroup(Context context, Message msg, UserInfoData.DeleteGroupParma parma) {
        // Takes DeleteGroupParma, the same request type as deleteGroup; only the repository call
        // and the answer 5 differ.
        mModel.editGroup(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 5;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Moves a friend to another group (MainFriendsFragment): what 6.
     */
    public void moveFriend(Context context, Message msg, UserInfoData.AddFriendParma parma) {
        // Takes AddFriendParma as the move request; the reply is read only for isSuccess() and
        // message.
        mModel.moveFriend(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 6;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Image upload of the application screens: what 1, arg1 1000 with the UpLoadResult, its type
     * copied from the request so the caller knows which picture it answers.
     */
    public void uploadMultiFile(Context context, Message msg, UpLoad upLoad) {
        // Upload chain with hook objects from UserPresenterUploadMultiFileConsumer and
        // UserPresenterUploadMultiFileAction. upLoad stays referenced by the subscriber so its
        // type can be copied into the reply.
        mModel.uploadMultiFile(upLoad).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(UserPresenterUploadMultiFileConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(UserPresenterUploadMultiFileAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<UpLoadResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UpLoadResult> resultInfo) {
                        // Only a success stamps the type and writes what, arg1 and obj; a refusal
                        // leaves msg as the caller built it.
                        if (resultInfo.isSuccess()) {
                            // The copy is skipped when the body has no result, and that success is
                            // still delivered with obj null.
                            if (resultInfo.result != null) {
                                // The result is changed in place before delivery, so the target
                                // reads the request's type straight from obj and needs no record
                                // of its own.
                                resultInfo.result.type = upLoad.type;
                            }
                            msg.what = 1;
                            // arg1 is fixed at 1000 for every upload reply; unlike
                            // getPovertyDetail, it does not echo a value from the caller.
                            msg.arg1 = 1000;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Supplier application (ApplicationSupplierActivity): what 131101.
     */
    public void submitApplication(Context context, Message msg, UserData.ApplyIndividual applyIndividual) {
        // The application calls from here on are confirm-only chains that read a plain BaseJson;
        // the what value is the only thing each reply carries.
        mModel.submitApplication(applyIndividual).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // submitNaturalApplication sends the same value, so a handler shared
                            // by both cannot tell them apart by what.
                            msg.what = 131101;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Natural-person application (ApplyNaturalPersonActivity): what 131101.
     */
    public void submitNaturalApplication(Context context, Message msg, UserData.ApplyIndividual applyIndividual) {
        // Same chain as submitApplication, calling mModel.submitNaturalApplication.
        mModel.submitNaturalApplication(applyIndividual).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 131101;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Enterprise application (ApplyEnterpriseActivity): what 1815.
     */
    public void submitApplyEnterprise(Context context, Message msg, UserData.ApplyIndividual applyIndividual) {
        mModel.submitApplyEnterprise(applyIndividual).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // createCompanySeller answers with this value too.
                            msg.what = 1815;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Supplier company application (ApplySupplierEnterpriseActivity): what 1815.
     */
    public void createCompanySeller(Context context, Message msg, UserData.ApplyIndividual applyIndividual) {
        // Same chain as submitApplyEnterprise with mModel.createCompanySeller and the same request
        // type.
        mModel.createCompanySeller(applyIndividual).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1815;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Purchaser application (ApplyPurchaserActivity): what 18163.
     */
    public void submitApplyPurchaser(Context context, Message msg, UserData.ApplyIndividual applyIndividual) {
        // Same confirm-only chain; its what value differs from those of the other application
        // calls.
        mModel.submitApplyPurchaser(applyIndividual).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 18163;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Company info request of ApplyNaturalPersonActivity and ApplicationSupplierActivity. Their
     * handleMessage reads no reply for it, so nothing is delivered on success.
     */
    public void getCustomInfo(Context context, Message msg, UserData.AreaListOfQianJiang search) {
        // Loading is shown and hidden as in the other chains, even though a success delivers
        // nothing to the target.
        mModel.getCustomInfo(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        // The caller reads no reply for this request, so only a failure is shown.
                        if (!resultInfo.isSuccess()) {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Town (type 0) or village (type 1) list of the application screens: what 2 with the list;
     * arg1 carries the type.
     */
    public void getTownShipList(Context context, Message msg, UserData.AreaListSearch search, int type) {
        // type is not sent to the repository; it is only echoed back so the target knows which
        // list it asked for.
        mModel.getTownShipList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<UserData.AreaListOfQianJiang>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<UserData.AreaListOfQianJiang>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            // For example, a call with type 1 delivers what 2 with arg1 1 and the
                            // list in obj.
                            msg.arg1 = type;
                            // obj is the list as received, with no data field to unwrap; a missing
                            // list gives null.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Application states (SelectSupplierTypeActivity): what 1816 with the list.
     */
    public void getInfo(Context context, Message msg) {
        mModel.getInfo().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<UserData.ResultBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<UserData.ResultBean>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1816;
                            // obj is the ResultBean list as received, and null if the body had
                            // none.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Saves the company info: what 1. No screen of the first commit calls it yet; it carries the
     * UpdateCompanyInfoConsumer/UpdateCompanyInfoAction hooks.
     */
    public void updateCompanyInfo(Context context, Message msg, UserInfoData.UpdateCustomInfo info) {
        // The hook objects UpdateCompanyInfoConsumer and UpdateCompanyInfoAction back the
        // subscribe and terminate steps, with their work in the static hooks below.
        mModel.updateCompanyInfo(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(UpdateCompanyInfoConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(UpdateCompanyInfoAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Confirm-only: what 1 with no obj set here.
                            msg.what = 1;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Reads the company info: what 1 with the result. No screen of the first commit calls it yet;
     * it carries the GetCompanyInfoConsumer hook.
     */
    public void getCompanyInfo(Context context, Message msg) {
        // Subscribe goes through GetCompanyInfoConsumer, but loading is hidden by a lambda, since
        // no static terminate hook exists for this request.
        mModel.getCompanyInfo().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetCompanyInfoConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserInfoData.getCustomInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UserInfoData.getCustomInfo> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // obj is the getCustomInfo result object as received, and null if the
                            // body had none.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Subscribe hook of getPovertyData, run through GetPovertyDataConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onGetPovertyDataSubscribe(UserPresenter presenter, Message msg, Disposable disposable) {
        // The hook is static and takes the presenter as an argument, so the hook object only has
        // to keep the presenter and msg.
        presenter.addDispose(disposable);
        // Shown after the disposable is registered, in the same order as the lambda chains.
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getPovertyData, run through GetPovertyDataAction: hides the target's loading view.
     */
    static void onGetPovertyDataTerminate(Message msg) {
        // The terminate hook needs only msg, since hiding loading uses no presenter state.
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getPovertyDetail, run through GetPovertyDetailConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onGetPovertyDetailSubscribe(UserPresenter presenter, Message msg, Disposable disposable) {
        // Same two steps, in the same order, as onGetPovertyDataSubscribe.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getPovertyDetail, run through GetPovertyDetailAction: hides the target's loading view.
     */
    static void onGetPovertyDetailTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of addPovertyData, run through AddPovertyDataConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onAddPovertyDataSubscribe(UserPresenter presenter, Message msg, Disposable disposable) {
        // Registers the subscription before the view work, as the other subscribe hooks do.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of addPovertyData, run through AddPovertyDataAction: hides the target's loading view.
     */
    static void onAddPovertyDataTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of editPovertyData, run through EditPovertyDataConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onEditPovertyDataSubscribe(UserPresenter presenter, Message msg, Disposable disposable) {
        // Same two steps, in the same order, as the other subscribe hooks.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of editPovertyData, run through EditPovertyDataAction: hides the target's loading view.
     */
    static void onEditPovertyDataTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of deletePovertyData, run through DeletePovertyDataConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onDeletePovertyDataSubscribe(UserPresenter presenter, Message msg, Disposable disposable) {
        // Same two steps, in the same order, as the other subscribe hooks.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of deletePovertyData, run through DeletePovertyDataAction: hides the target's loading view.
     */
    static void onDeletePovertyDataTerminate(Message msg) {
        // Runs once the stream ends with a value or an error, as the lambda version does.
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of uploadMultiFile, run through UserPresenterUploadMultiFileConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onUploadMultiFileSubscribe(UserPresenter presenter, Message msg, Disposable disposable) {
        // The presenter is passed in because the hook object, not this class, holds the reference.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of uploadMultiFile, run through UserPresenterUploadMultiFileAction: hides the target's loading view.
     */
    static void onUploadMultiFileTerminate(Message msg) {
        // Runs once the stream ends with a value or an error, as the lambda version does.
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of updateCompanyInfo, run through UpdateCompanyInfoConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onUpdateCompanyInfoSubscribe(UserPresenter presenter, Message msg, Disposable disposable) {
        // Same two steps, in the same order, as the other subscribe hooks.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of updateCompanyInfo, run through UpdateCompanyInfoAction: hides the target's loading view.
     */
    static void onUpdateCompanyInfoTerminate(Message msg) {
        // Runs once the stream ends with a value or an error, as the lambda version does.
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getCompanyInfo, run through GetCompanyInfoConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onGetCompanyInfoSubscribe(UserPresenter presenter, Message msg, Disposable disposable) {
        // Only the subscribe side of getCompanyInfo has a static hook; its terminate step is a
        // lambda in the chain.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Subscribe hook run through UserPresenterUploadMultiFileSecondConsumer: registers the subscription with the
     * presenter and shows the target's loading view.
     */
    static void onUploadMultiFileSecondSubscribe(UserPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook run through UserPresenterUploadMultiFileSecondAction: hides the target's loading view.
     */
    static void onUploadMultiFileSecondTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and only then is the handler dropped.
        super.onDestroy();
        // Each request passes mErrorHandler to its subscriber when it starts, so requests must be
        // started before this point; requests already running keep the handler they were given.
        this.mErrorHandler = null;
    }
}
