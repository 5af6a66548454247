/*
 * Sends login, registration, password, activation, audit, licence, upload, permission and site
 * requests through LoginRepository and reports each outcome to a UI target through the Message the
 * caller passes in. Each request method builds the same RxJava chain: the repository call runs on
 * the IO scheduler with retries, and the subscription is registered with addDispose. Results are
 * observed on the main thread, and transport errors go to the shared RxErrorHandler through
 * ErrorHandleSubscriber. On a successful reply the method sets msg.what, and in most cases arg1 or
 * obj, then dispatches the message; several methods also store results in CommDateGlobal, and
 * audit later reads one of them back. onDestroy drops the error handler, so requests should only
 * be started before teardown.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.entity.AuditData;
import com.torroren.android.main.mvp.entity.AuthorityData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.entity.MsgCodeData;
import com.torroren.android.main.mvp.entity.RegisterData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.model.LoginRepository;
import com.torroren.networklib.di.component.AppComponent;
import com.torroren.networklib.mvp.BasePresenter;
import com.torroren.networklib.mvp.Message;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter whose mModel is a LoginRepository. Every public method returns at once and delivers
 * its result later, on the main thread, through the Message argument.
 */
public class LoginPresenter extends BasePresenter<LoginRepository> {

    /**
     * Login result read back from CommDateGlobal and changed by audit. Only audit writes it, so it
     * stays null until an audit succeeds.
     */
    public LoginData.LoginResult loginresultinfo;

    /**
     * Passed to every ErrorHandleSubscriber below so network and conversion errors are handled in
     * one place; set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public LoginPresenter(AppComponent appComponent) {
        // The repository comes from the app's repository manager and becomes mModel in
        // BasePresenter, so every request method below calls the same instance.
        super(appComponent.repositoryManager().createRepository(LoginRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void login(final Context context, final LoginData.LoginInfo loginInfo, final Message msg) {
        // The first subscribeOn(io) decides where the request runs. RetryWithDelay(3, 2)
        // resubscribes up to three times, two seconds apart, before an error reaches the handler.
        // The later subscribeOn(mainThread) only moves the doOnSubscribe block, so showLoading
        // runs on the main thread.
        mModel.login(loginInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the disposable lets BasePresenter cancel the request on
                    // teardown. A disposed request never terminates, so doAfterTerminate and
                    // hideLoading do not run in that case.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Runs after onComplete or onError, on the main thread because of observeOn.
                    // The indicator is therefore hidden both after a reply and after a transport
                    // failure.
                    msg.getTarget().hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginData.LoginResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<LoginData.LoginResult> resultInfo) {
                        // isSuccess judges the server's reply. A reply marked as failed still
                        // arrives here in onNext, while network failures go to the error handler
                        // instead.
                        if (resultInfo.isSuccess()) {

                            LogHelper.e("curry==", resultInfo.result + "----" + resultInfo.message);
                            // The result is stored before the target is notified, so a target that
                            // reads CommDateGlobal on what 2 already sees it.
                            CommDateGlobal.setLoginResultInfo(context, resultInfo.result);

                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();


                        } else {
                            // On failure msg is not dispatched, so the target only sees the
                            // message text shown.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });

    }

    //查询权限
    public void getAuthority(Context context, Message msg, AuthorityData.getCustomMessage info) {
        mModel.getAuthority(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    msg.getTarget().hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<AuthorityData.getManagement>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AuthorityData.getManagement> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 1 together with arg1 1927 is the pair the target matches for
                            // this reply. obj carries the whole BaseJson, not only its result.
                            msg.what = 1;
                            msg.arg1 = 1927;
                            msg.obj = resultInfo;

                            // Any level may be missing. If one is null, the stored permissions are
                            // left as they were, but the message is still dispatched below.
                            if (resultInfo != null &&
                                    resultInfo.result != null &&
                                    resultInfo.result.role_info != null &&
                                    resultInfo.result.role_info.router_info != null) {
                                List<AuthorityData.getManagement.RoleInfo.RouterInfo> roList =
                                        resultInfo.result.role_info.router_info;
                                LogHelper.e("curry=====", "roList公有==" + roList.size() + "条数据");
                                //从roList中，遍历出所有的权限，按name存储
                                HashMap<String, String> Permission = new HashMap<>();
                                // Each route name is used as both key and value, so the map acts
                                // as a set: routes named a, b, a leave two entries, a and b.
                                for (AuthorityData.getManagement.RoleInfo.RouterInfo routerInfo : roList) {
                                    Permission.put(routerInfo.name, routerInfo.name);
                                }
                                CommDateGlobal.setGlobalPermission(context, Permission);
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // A failed reply still dispatches msg, with what left as the caller
                            // set it. The target cannot treat the dispatch alone as success.
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });

    }

    /**
     * 查询用户是否已激活
     */
    public void getComfireState(final Context context, final Message msg, LoginData.ComfireState
            info) {
        mModel.getComfireState(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    msg.getTarget().hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginData.ComfireStateResult>>
                        (mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<LoginData.ComfireStateResult>
                                               resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 4 with arg1 1927 marks the activation-state reply. obj holds
                            // only result, so the target receives the ComfireStateResult itself.
                            msg.what = 4;
                            msg.arg1 = 1927;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 一键激活接口
     */
    public void activieUser(final Context context, final Message msg, LoginData.ComfireState
            info) {
        mModel.activieUser(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    msg.getTarget().hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson>
                        (mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 5 marks a successful activation. Both outcomes dispatch the
                            // message; the failure path shows the server text first.
                            msg.what = 5;
                            msg.arg1 = 1927;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Unlike login, this path retries at most twice. It also derives the account type from
     * custom_info before storing the result.
     */
    public void loginOld(final Context context, final LoginData.LoginInfo loginInfo, final Message msg) {
        mModel.loginOld(loginInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    msg.getTarget().hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginData.LoginResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<LoginData.LoginResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Clearing the stored result first means the previous account's result
                            // is not kept next to the new credentials. The new result is stored
                            // below, once its type is settled.
                            CommDateGlobal.setLoginResultInfo(context, null);
                            CommDateGlobal.setLoginInfo(context, loginInfo);
                            // No custom_info means the account is treated as type 1.
                            if (resultInfo.result.custom_info == null) {
                                resultInfo.result.type = 1;
                            } else if (resultInfo.result != null && resultInfo.result.custom_info != null &&
                                    resultInfo.result.custom_info.type != null &&
                                    resultInfo.result.custom_info.type.size() == 0) {
                                // An empty type list also clears custom_info and sets type to
                                // -999, which matches neither status branch below.
                                resultInfo.result.custom_info = null;
                                resultInfo.result.type = -999;

                            } else if (resultInfo.result != null && resultInfo.result.custom_info != null &&
                                    resultInfo.result.custom_info.type != null &&
                                    resultInfo.result.custom_info.type.size() > 0) {
                                // Only the first entry counts: a list of "3" then "1" gives type
                                // 3, so sellerStatus is set below. A custom_info with a null type
                                // list matches no branch, so the type the server sent is kept.
                                resultInfo.result.type = Integer.parseInt(resultInfo.result.custom_info.type.get(0));
                            }
                            //存登录返回结果
                            CommDateGlobal.setLoginResultInfo(context, resultInfo.result);

                            // Status goes to sellerStatus for type 3 and to buyerStatus for type
                            // 1. Any other type updates neither.
                            if (resultInfo.result.type == 3) {
                                CommDateGlobal.sellerStatus = resultInfo.result.status;
                            }
                            if (resultInfo.result.type == 1) {
                                CommDateGlobal.buyerStatus = resultInfo.result.status;
                            }

                            // Success sends what 1 and failure sends what 3, both with arg1 10101,
                            // so the target can tell the two outcomes apart for this request.
                            msg.what = 1;
                            msg.arg1 = 10101;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // Unlike most failure paths, this one sets what itself before showing
                            // the text and dispatching.
                            msg.arg1 = 10101;
                            msg.what = 3;
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * On success only what 2 is sent; the reply body is not passed to the target.
     */
    public void register(final Context context, final RegisterData.AddRegisterInfo registerInfo, final Message msg) {
        mModel.register(registerInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    msg.getTarget().hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // Failure dispatches msg with what left as the caller set it.
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * On success the RegisterResult goes to the target as obj under what 5. On failure the message
     * is dispatched with what unchanged.
     */
    public void confirmInfo(final Context context, final RegisterData.AddRegisterInfo registerInfo, final Message msg) {
        mModel.confirmInfo(registerInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    msg.getTarget().hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginData.RegisterResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<LoginData.RegisterResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 5;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 修改密码接口
     */
    public void updatePsw(final Context context, final RegisterData.AddRegisterInfo registerInfo, final Message msg) {
        // Follows the same pattern as confirmInfo, but with what 2 and the UpdatePswResult as obj.
        mModel.updatePsw(registerInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    msg.getTarget().hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginData.UpdatePswResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<LoginData.UpdatePswResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void findPwd(final Context context, final RegisterData.AddRegisterInfo registerInfo, final Message msg) {
        // Passes the whole BaseJson as obj rather than its result, so the target also gets the
        // server message.
        mModel.findPwd(registerInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {

                    msg.getTarget().hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.obj = resultInfo;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void updatePwd(final Context context, final RegisterData.UpdatePwdParam registerInfo, final Message msg) {
        // Takes an UpdatePwdParam rather than AddRegisterInfo, but otherwise behaves like findPwd,
        // including obj being the whole reply.
        mModel.updatePwd(registerInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    msg.getTarget().hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.obj = resultInfo;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void audit(final Context context, final AuditData.SaveAuditInfo info, final Message msg) {
        // Submits the audit form. On success it stores the returned audit data and changes the
        // stored login result, so later readers of CommDateGlobal see the new type.
        mModel.audit(info).subscribeOn(Schedulers.io())
          .retryWhen(new RetryWithDelay(3, 2))
          .doOnSubscribe(disposable -> {
              addDispose(disposable);
              msg.getTarget().showLoading();
          })
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .doAfterTerminate(() -> {
              msg.getTarget().hideLoading();
          })
          .subscribe(new ErrorHandleSubscriber<BaseJson<AuditData.SaveAuditInfo>>(mErrorHandler) {
              @Override
              public void onNext(@NonNull BaseJson<AuditData.SaveAuditInfo> resultInfo) {
                  if (resultInfo.isSuccess()) {
                      // what 1 with arg1 10000 marks a saved audit. obj is the SaveAuditInfo the
                      // server returned.
                      msg.what = 1;
                      msg.arg1 = 10000;
                      msg.obj = resultInfo.result;

                      //存审核返回结果
                      CommDateGlobal.setAuditResultInfo(context, resultInfo.result);
                      //----------审核提交成功后，把登录结果的type改为本次提交的type
                      loginresultinfo = CommDateGlobal.getLoginResultInfo(context);
                      // Relies on login or loginOld having stored a login result earlier, since
                      // the value read back is changed directly. Writing it back afterwards is
                      // what makes the new type visible to later readers.
                      loginresultinfo.type = info.type;
                      CommDateGlobal.setLoginResultInfo(context, loginresultinfo);
                      //----------
                      msg.HandleMessageToTargetUnrecycle();
                  } else {
                      // A failed audit leaves both stored results untouched and dispatches msg
                      // with what unchanged.
                      msg.getTarget().showMessage(resultInfo.message);
                      msg.HandleMessageToTargetUnrecycle();
                  }
              }
          });
    }

    public void getLicenseInfo(final Context context, final Message msg) {
        // Takes no request data. The licence list comes back as obj under what 2 with arg1 10002.
        mModel.getLicenseInfo().subscribeOn(Schedulers.io())
          .retryWhen(new RetryWithDelay(3, 2))
          .doOnSubscribe(disposable -> {
              addDispose(disposable);
              msg.getTarget().showLoading();
          })
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .doAfterTerminate(() -> {
              msg.getTarget().hideLoading();
          })
          .subscribe(new ErrorHandleSubscriber<BaseJson<List<AuditData.ListLicense.LicenseInfo>>>(mErrorHandler) {
              @Override
              public void onNext(@NonNull BaseJson<List<AuditData.ListLicense.LicenseInfo>> resultInfo) {
                  if (resultInfo.isSuccess()) {
                      msg.what = 2;
                      msg.arg1 = 10002;
                      msg.obj = resultInfo.result;
                      msg.HandleMessageToTargetUnrecycle();
                  } else {
                      msg.getTarget().showMessage(resultInfo.message);
                      msg.HandleMessageToTargetUnrecycle();
                  }
              }
          });
    }

    public void uploadMultiFile(final Context context, final Message msg, final UpLoad upLoad) {
        // Uploads the files described by upLoad and reports the server's UpLoadResult under what 1
        // with arg1 1000.
        mModel.uploadMultiFile(upLoad).subscribeOn(Schedulers.io())
          .retryWhen(new RetryWithDelay(3, 2))
          .doOnSubscribe(disposable -> {
              addDispose(disposable);
              msg.getTarget().showLoading(); //显示进度条
          })
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .doAfterTerminate(() -> {
              msg.getTarget().hideLoading(); //隐藏进度条
          })
          .subscribe(new ErrorHandleSubscriber<BaseJson<UpLoadResult>>(mErrorHandler) {
              @Override
              public void onNext(@NonNull BaseJson<UpLoadResult> resultInfo) {
                  if (resultInfo.isSuccess()) {
                      msg.what = 1;
                      msg.arg1 = 1000;
                      // The type of the upload is copied onto the result, so the target can match
                      // the reply to the upload it started.
                      resultInfo.result.type = upLoad.type;
                      msg.obj = resultInfo.result;
                      msg.HandleMessageToTargetUnrecycle();//回调给activity后再回收该消息
                  } else {
                      // Like login, failure here only shows the text and does not dispatch msg.
                      msg.getTarget().showMessage(resultInfo.message);//提示错误读消息
                  }
              }
          });
    }

    /**
     * 获取验证码接口
     */
    public void getMsgCode(final Context context, final MsgCodeData.MsgCode msgCode, final Message msg) {
        // Shows no loading indicator. doOnSubscribe only registers the disposable, and
        // doAfterTerminate does nothing.
        mModel.getMsgCode(msgCode).subscribeOn(Schedulers.io())
          .retryWhen(new RetryWithDelay(3, 2))
          .doOnSubscribe(disposable -> {
              addDispose(disposable);
          })
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .doAfterTerminate(() -> {
          })
          .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
              @Override
              public void onNext(@NonNull BaseJson resultInfo) {
                  if (resultInfo.isSuccess()) {
                      // Success sends what 1 with the reply's result as obj.
                      msg.what = 1;
                      msg.obj = resultInfo.result;
                      msg.HandleMessageToTargetUnrecycle();
                  } else {
                      // Failure is reported through the message rather than showMessage: what 3
                      // with the whole reply as obj, so the target can read its message.
                      msg.what = 3;
                      msg.obj = resultInfo;
                      msg.HandleMessageToTargetUnrecycle();
                  }
              }
          });
    }
    /**
     * 获取体系表分站信息
     */
    public void getSiteSub(final Context context, final LoginData.CurSiteSub param, final Message msg) {
        // Retries only once, and like getMsgCode it runs without a loading indicator.
        mModel.getSiteSub(param).subscribeOn(Schedulers.io())
           .retryWhen(new RetryWithDelay(1, 2))
           .doOnSubscribe(disposable -> {
               addDispose(disposable);
           })
           .subscribeOn(AndroidSchedulers.mainThread())
           .observeOn(AndroidSchedulers.mainThread())
           .doAfterTerminate(() -> {
           })
           .subscribe(new ErrorHandleSubscriber<BaseJson<LoginData.CurSiteSub>>(mErrorHandler) {
               @Override
               public void onNext(@NonNull BaseJson<LoginData.CurSiteSub> resultInfo) {
                   if (resultInfo.isSuccess()) {
                       //存分站信息
                       CommDateGlobal.setSiteResultInfo(context, resultInfo.result);
                       // The site data has already been saved in CommDateGlobal when it is sent as
                       // obj under what 3.
                       msg.obj = resultInfo.result;
                       msg.what = 3;
                       msg.HandleMessageToTargetUnrecycle();
                   } else {
                       // Failure shows the server text and still dispatches msg with what
                       // unchanged.
                       msg.getTarget().showMessage(resultInfo.message);
                       msg.HandleMessageToTargetUnrecycle();
                   }
               }
           });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown. Any request method called afterwards would build its
        // subscriber with a null handler, so requests should not start after this.
        this.mErrorHandler = null;

    }
}
