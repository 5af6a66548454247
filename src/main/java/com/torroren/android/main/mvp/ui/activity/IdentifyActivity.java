/*
 * Shows a portrait camera screen that photographs either an ID card front (type 0) or a business
 * license (any other type). It sends the saved capture to Baidu OCR and returns the recognized
 * data as JSON, plus the image path, to the caller. The reply uses the resultCode the caller
 * passed in, and the screen then finishes. initData needs a "type" extra; without it the screen
 * finishes at once. It requests the camera permission and fetches and stores an OCR access token
 * before configuring the camera. A failed or empty recognition resets the camera so the user can
 * retake. onDestroy nulls commCameraView, and every OCR callback checks that field first to ignore
 * results arriving after the screen is gone.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.utils.ImageUtil;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.CropImageView;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.entity.BussinCardResult;
import com.torroren.android.main.mvp.presenter.LoginPresenter;
import com.torroren.android.main.widget.cropcamera.CommCameraView;
import com.torroren.android.main.widget.cropcamera.util.AllHelper;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class IdentifyActivity extends BaseActivity {

    /**
     * Set in initData and cleared in onDestroy; OCR callbacks and the business-license compression
     * read it.
     */
    Context context;
    @BindView(R.id.commCameraView)
    CommCameraView commCameraView;
    private RxPermissions mRxPermissions;
    /**
     * Chooses both the crop mode and the OCR request: 0 selects the ID-card path, every other
     * value the business-license path.
     */
    int type = 0;
    /**
     * Read from the extras and passed to setResult instead of a fixed code; getInt yields 0 when
     * the extra is missing.
     */
    int resultCode;
    String url = "";

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout id handed to the base activity, which inflates it before view binding.
        return R.layout.activity_capture;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.initSystemBar(this, R.color.black);
        Bundle bundle = getIntent().getExtras();
        // Without extras or a "type" key the screen shows a toast and finishes. The return skips
        // permission, token and camera setup.
        if (bundle == null || !bundle.containsKey("type")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        type = bundle.getInt("type");
        resultCode = bundle.getInt("resultCode");
        // The permission request does not wait for the user's answer. The token fetch runs
        // asynchronously, so the camera is configured right after both are started.
        checkPermission();
        initAccessToken();
        initCameraView();
    }

    @Override
    public void initListener() {
        commCameraView.setErrorLisenter(new CommCameraView.ErrorLisenter() {
            @Override
            public void onError() {
                finish();
            }
        });
        commCameraView.setJCameraLisenter(new CommCameraView.CommCameraLisenter() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // Saves the captured bitmap and yields its file path, which both recognition paths
                // read and later return under "url".
                String savedBitmap = AllHelper.saveBitmap("JCamera", bitmap);
                if (type == 0) {
                    getReResult(savedBitmap);
                } else {
                    getReBussResult(savedBitmap);
                }
            }

            @Override
            public void quit() {
                finish();
            }


        });
    }

    void initCameraView() {
        // The ID card path uses a fixed 4:3 crop, and the license path crops to the full image.
        // This also runs after each failed recognition to reset the camera.
        if (type == 0) {
            commCameraView.setCropMode(CropImageView.CropMode.RATIO_4_3);
        } else {
            commCameraView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        }
        setRequestedOrientation(1);//竖屏
        commCameraView.setTip("对准上传的身份证或证书");
    }

    /***
     * 识别身份证
     */
    void getReResult(String url) {
        LogHelper.e("curry==", "url=" + url);
        // The loading dialog shown here is hidden in both the success and the error callback.
        AlertHelper.getInstance(context).showLoading(IdentifyActivity.this, "解析中...");
// 身份证正面拍照
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(url));
// 设置身份证正反面
        param.setIdCardSide("front");
// 设置方向检测
        param.setDetectDirection(true);
// 设置图像压缩质量
        param.setImageQuality(20);
// 调用身份证识别服务
        OCR.getInstance(IdentifyActivity.this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null view means onDestroy already ran, so a late result is dropped without
                // touching the dialog or setting a result.
                if (commCameraView == null) {
                    return;
                }
                AlertHelper.getInstance(IdentifyActivity.this.context).hideLoading();
                // An empty result hides the loading and resets the camera, leaving the screen open
                // for a retake.
                if (result == null || ComCheckhelper.isNullOrEmpty(result.toString())) {
                    AlertHelper.getInstance(IdentifyActivity.this.context).hideLoading();
                    initCameraView();
                } else {
                    String text = result.toString();
                    LogHelper.e("curry==", "解析文字为==" + "" + text);
                    // The whole IDCardResult is serialized with Gson and returned under "data";
                    // the caller parses that JSON itself.
                    String jsonResult = new Gson().toJson(result);
                    LogHelper.e("curry==", "解析文字为=jsonResult=" + jsonResult);
                    Intent intent = new Intent();
                    intent.putExtra("data", jsonResult);
                    intent.putExtra("url", url);
                    setResult(resultCode, intent);
                    finish();
                }
            }

            @Override
            public void onError(OCRError error) {
                LogHelper.e("curry==", "resulterror:" + error.getMessage());
                if (commCameraView == null) {
                    return;
                }
                AlertHelper.getInstance(IdentifyActivity.this.context).hideLoading();
                // On error the screen stays open with the camera reset; the error is only logged.
                initCameraView();

            }
        });
    }

    /***
     * 识别营业执照
     */
    void getReBussResult(String url) {
        LogHelper.e("curry==", "getReBussResult->>>>>>>>>url=" + url);
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(url));
        //先压缩
        File parent = param.getImageFile();
        // The capture is resized with 1280 by 1280 bounds and quality 20 into a cache file named
        // by the current millisecond time. That smaller file replaces the original in the request.
        File descFile = new File(context.getCacheDir(), String.valueOf(System.currentTimeMillis()));
        ImageUtil.resize(parent.getAbsolutePath(), descFile.getAbsolutePath(), 1280, 1280,20);
        param.setImageFile(descFile);
        recognizeLicenseBusiness(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                if (commCameraView == null) {
                    return;
                }
                AlertHelper.getInstance(context).hideLoading();
                // getJsonRes is the raw response JSON. It is parsed into BussinCardResult and
                // serialized again, so only the fields that class maps reach the caller.
                String jsonRes = result.getJsonRes();
                LogHelper.e("curry==", "印业执照==" + jsonRes.toString());
                BussinCardResult bussinCardResult = new Gson().fromJson(jsonRes, BussinCardResult.class);
                // Gson's fromJson returns null for null or empty JSON input, which sends this path
                // back to the camera.
                if (bussinCardResult == null) {
                    AlertHelper.getInstance(IdentifyActivity.this.context).dismissLoading();
                    initCameraView();
                } else {
                    Intent intent = new Intent();
                    String jsonResult = new Gson().toJson(bussinCardResult);
                    LogHelper.e("curry==", "印业执照为=jsonResult=" + jsonResult);
                    intent.putExtra("data", jsonResult);
                    // This is the original saved capture path, not the resized cache file that was
                    // uploaded.
                    intent.putExtra("url", url);
                    setResult(resultCode, intent);
                    finish();
                }
            }

            @Override
            public void onError(OCRError error) {
                LogHelper.e("curry==", "resulterror:" + error.getMessage());
                if (commCameraView == null) {
                    return;
                }
                AlertHelper.getInstance(IdentifyActivity.this.context).hideLoading();
                initCameraView();
            }
        });
    }

    /**
     * 获取OCR访问令牌并保存
     */
    private void initAccessToken() {
        // On success the token is stored as orcToken in the project config and saved; on failure
        // the error is only printed.
        OCR.getInstance(IdentifyActivity.this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                CommDateGlobal.getProjectConfig(IdentifyActivity.this).orcToken = token;
                CommDateGlobal.saveProjectConfig(IdentifyActivity.this);
            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
            }
        }, getApplicationContext());
    }

    /***
     * 通过url调用
     */
    public void recognizeLicenseBusiness(OcrRequestParams param, OnResultListener<OcrResponseResult> listener) {
        // Posts the request to the business-license endpoint through the SDK's generic
        // recognizeCommon call.
        OCR.getInstance(context).recognizeCommon(param, listener, "https://aip.baidubce.com/rest/2.0/ocr/v1/business_license?");
    }

    /***
     * 权限
     */
    public void checkPermission() {
        String[] permissionManifest = {
                Manifest.permission.CAMERA
        };
        // Uses request code 10; the grant arrives asynchronously, after the rest of initData has
        // run.
        ActivityCompat.requestPermissions(this, permissionManifest, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public LoginPresenter obtainPresenter() {
        // Builds the presenter from the application component.
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume and pause to the camera view so it starts and stops the camera with the
        // activity.
        commCameraView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        commCameraView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the camera and releases the OCR instance. It then nulls the view so OCR callbacks
        // still in flight return early.
        if (commCameraView != null) {
            commCameraView.onPause();
            commCameraView.onStop();
        }
        OCR.getInstance(this).release();
        commCameraView = null;
        context = null;
    }
}
