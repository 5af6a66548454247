/*
 * Shows toasts, a spinning loading dialog and preset alert dialogs, and turns map-service result
 * codes into toast messages. Instance methods go through a lazily created singleton that holds the
 * application context, while static methods take a context on each call. One Toast is cached in a
 * static field and reused by every toast call, so a new message replaces the text of the cached
 * toast instead of creating another. The loading dialog lives in the ad field, so showLoading and
 * hideLoading must be paired on the same instance, and dismissing that dialog also drops the
 * cached toast.
 */
package com.torroren.android.main.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;
import com.torroren.android.R;

public class AlertHelper {

	/**
	 * Single shared instance, created on the first getInstance call and reused afterwards.
	 */
	public static AlertHelper mAlertHelper;
	/**
	 * Closed by dismissLoading and by a Back press inside MyProgressDialog; kept apart from the
	 * loading dialog held in ad.
	 */
	MyProgressDialog mProgressDialog;
	private Context mContext;
	/**
	 * Current loading dialog from showLoading; it is set back to null by hideLoading.
	 */
	Dialog ad;
	/**
	 * Null until the first toast and again after the loading dialog is dismissed; while it is set,
	 * every later toast reuses it.
	 */
	protected static Toast toast = null;

	private AlertHelper() {

	}

	private AlertHelper(Context context) {
		this.mContext = context;
	}

	/**
	 * Only the application context of the first caller is kept, so holding the helper does not
	 * keep an Activity alive; context arguments on later calls are ignored.
	 */
	public static AlertHelper getInstance(Context context) {
		if (mAlertHelper == null) {
			mAlertHelper = new AlertHelper(context.getApplicationContext());
		}
		return mAlertHelper;
	}

	public void showToast(String msg) {

		// -1: keep the default toast position
		showToast(mContext, msg, -1);
	}

	/**
	 * Resource-id variant that shows the toast at the bottom and does nothing when no context has
	 * been stored.
	 */
	public void showToast(int msgId) {
		if (mContext != null) {
		  showToast(mContext, mContext.getString(msgId),Gravity.BOTTOM);
		}
	 }


	/**
	 * Same as showToast but centered on screen, and skipped when no context has been stored.
	 */
	public void showCenterToast(String msg) {
		if (mContext != null) {
		  showToast(mContext,msg,Gravity.CENTER);
		}
	}

	public void showCenterToast(int msgId) {
		if (mContext != null) {
		 showToast(mContext, mContext.getString(msgId),Gravity.CENTER);
		}
	}


	/**
	 * A null or empty message shows nothing. A gravity of -1 leaves the toast's position
	 * unchanged; any other value is applied with zero offsets. Because the Toast is cached, it
	 * keeps the context passed on the first call after the cache was last cleared.
	 */
	public static void showToast(Context mContext, final String msg, int gravity){
		if(! ComCheckhelper.isNullOrEmpty(msg)) {
            if (toast == null) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				View view = inflater.inflate(R.layout.layout_custome_toast, null);
				toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
				if(gravity != -1) {
					toast.setGravity(gravity, 0, 0);
				}
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.show();
            } else {
				// Reusing the cached Toast means rapid calls change one toast's text rather than
				// creating a new Toast for each call.
				toast.setText(msg);
				if(gravity != -1) {
					toast.setGravity(gravity, 0, 0);
				}
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.show();
            }
        }

	}



	/***
	 * 显示加载DIalog
	 */
	public void showLoading(final Activity activity, String content) {
		// A finishing Activity cannot host a new dialog, so the call is skipped in that case; a
		// null content falls back to the loading string resource.
		if (activity != null && !activity.isFinishing()) {
			if (content == null) {
				content = mContext.getString(R.string.sys_loading_msg);
			}
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Only one loading dialog is tracked, so an earlier one is dismissed before the field
			// is overwritten; otherwise hideLoading could no longer reach it.
			if (ad != null) {
				ad.dismiss();
			}
			ad = new AlertDialog.Builder(activity).create();
			ad.setCanceledOnTouchOutside(false);
			// show() comes before setContentView so the custom loading layout replaces the content
			// AlertDialog installs when it is first shown.
			ad.show();
			final Window window = ad.getWindow();
			window.getAttributes();
			window.setContentView(R.layout.layout_loading_dialog);
			// A transparent window background leaves only the custom layout visible.
			ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			ImageView iv_loading_img = (ImageView) window.findViewById(R.id.iv_loading_img);
			TextView tv_loading_content = (TextView) window.findViewById(R.id.tv_loading_content);
			// Linear interpolation keeps the spinner turning at a constant speed, with no easing
			// at the start or end of each loop.
			Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.loading);
			LinearInterpolator lin = new LinearInterpolator();
			hyperspaceJumpAnimation.setInterpolator(lin);
			iv_loading_img.startAnimation(hyperspaceJumpAnimation);
			tv_loading_content.setText(content);
		}
	}

	/***
	 * 取消Loading Dialog对话框
	 */
	private void dismissLoadingDialog() {
		// Clearing ad makes a second call do nothing. The cached toast reference is dropped as
		// well, so the next toast builds a fresh Toast.
		if (ad != null) {
			ad.dismiss();
			ad = null;
			if (toast != null) {
				toast = null;
			}
		}
	}


	/**
	 * Public entry point for closing the dialog opened by showLoading.
	 */
	public void hideLoading() {
		dismissLoadingDialog();
	}

	/**
	 * Acts only on mProgressDialog; the dialog from showLoading is closed by hideLoading instead.
	 */
	public void dismissLoading() {
		if (this.mProgressDialog != null) {
			this.mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Progress dialog whose Back press also clears the outer helper's mProgressDialog field
	 * through dismissLoading.
	 */
	private class MyProgressDialog extends ProgressDialog {

		private Context mnContext;

		public MyProgressDialog(Context context) {
			super(context);
			this.mnContext = context;
		}

		public MyProgressDialog(Context context, int theme) {
			super(context, theme);
			this.mnContext = context;
		}

		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {

			// Only the key-down of Back triggers dismissal, so the matching key-up does not call
			// dismissLoading a second time; the event still goes on to the default handling
			// afterwards.
			if ((event.getAction() == KeyEvent.ACTION_DOWN)
					&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
				dismissLoading();
			}

			return super.dispatchKeyEvent(event);
		}

	}


	/**
	 * 提示框
	 *
	 * @param context
	 * @param content_msg
	 */
	public static void ShowDialog(Context context, String content_msg) {
		// Uses a fixed title and a single confirm button with no listener, so tapping it only
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示").setMessage(content_msg).setPositiveButton("确定", null);
		AlertDialog ad = builder.create();
		ad.show();
	}

	/**
	 * 显示提示框 两个按钮 btn_msg_one=正，DialogInterface.OnClickListener oneListener,
	 * btn_msg_two=反，DialogInterface.OnClickListener twoListener
	 *
	 * @param context
	 * @param content_msg
	 */
	public static void ShowDialog(Context context, String content_msg,
                                  String btn_msg_one,
                                  DialogInterface.OnClickListener oneListener,
                                  String btn_msg_two,
                                  DialogInterface.OnClickListener twoListener) {
		// The caller supplies both button labels and both listeners; a null listener makes that
		// button only close the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(content_msg).setPositiveButton(btn_msg_one, oneListener)
				.setNegativeButton(btn_msg_two, twoListener).setTitle("提示");
		AlertDialog ad = builder.create();
		ad.show();
	}

	/**
	 * 提示框 一个按钮 btn_msg_one=正，DialogInterface.OnClickListener oneListener
	 */
	public static void ShowDialog(Context context, String content_msg,
								  DialogInterface.OnClickListener oneListener) {
		// Same fixed title and confirm label as the two-argument version, but oneListener runs
		// when confirm is tapped.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示").setMessage(content_msg).setPositiveButton("确定", oneListener);
		AlertDialog ad = builder.create();
		ad.show();

	}

	/**
	 * 显示提示框 一个按钮 btn_msg_one=正，DialogInterface.OnClickListener oneListener, has_two_bth
	 * 是否显示"取消"按钮
	 *
	 * @param context
	 * @param content_msg
	 */
	public static void ShowDialog(Context context, String content_msg, View v,
                                  String btn_msg_one,
                                  DialogInterface.OnClickListener oneListener, boolean has_two_bth) {
		// The custom view v is shown together with the message, and when has_two_bth is true a
		// fixed cancel button with no listener is added.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(v).setTitle("提示");
		builder.setMessage(content_msg).setPositiveButton(btn_msg_one, oneListener);
		if (has_two_bth) {
			builder.setNegativeButton("取消", null);
		}
		AlertDialog ad = builder.create();
		ad.show();

	}

	/**
	 * 显示提示框 一个按钮 btn_msg_one=正，DialogInterface.OnClickListener oneListener, has_two_bth
	 * 是否显示第二个按钮 btn_msg_two=反，为空串时显示"取消"
	 *
	 * @param context
	 * @param content_msg
	 */
	public static void ShowDialog(Context context, String content_msg, View v,
                                  String btn_msg_one,
                                  DialogInterface.OnClickListener oneListener, boolean has_two_bth, String btn_msg_two) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(v).setTitle("提示");
		builder.setMessage(content_msg).setPositiveButton(btn_msg_one, oneListener);
		// Only an exactly empty btn_msg_two gets the fixed cancel text; any other value becomes
		// the label, and neither choice attaches a listener.
		if (has_two_bth) {

			if ("".equals(btn_msg_two)) {
				builder.setNegativeButton("取消", null);
			} else {
				builder.setNegativeButton(btn_msg_two, null);
			}
		}
		AlertDialog ad = builder.create();
		ad.show();

	}

	/**
	 * 提示框
	 *
	 * @param context
	 * @param items
	 * @param title
	 */
	public static void ShowDialog(Context context, String items[], String title, DialogInterface.OnClickListener event) {
		// List dialog in which event receives the index of the tapped item; the title is set only
		// when it is non-null and non-empty.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(items, event);
		if (title != null && !title.equals("")) {
			builder.setTitle(title);
		}
		AlertDialog ad = builder.create();
		ad.show();
	}

	/**
	 * 地图异常返回码
	 *
	 * @param context
	 * @param rCode
	 */
	public static void showerror(Context context, int rCode) {
		// Each listed code throws an AMapException with a fixed message, and the catch below turns
		// that message into a long toast, so all listed codes share one display path. Example:
		// rCode 999 matches no case, so default shows the fixed prefix followed by 999.
		try {

			switch (rCode) {
			case 1001:
				throw new AMapException("用户签名未通过");
			case 1002:
				throw new AMapException("用户key不正确或过期");
			case 1003:
				throw new AMapException("请求服务不存在");
			case 1004:
				throw new AMapException("访问已超出日访问量");
			case 1005:
				throw new AMapException("用户访问过于频繁");
			case 1006:
				throw new AMapException("用户IP无效");
			case 1007:
				throw new AMapException("用户域名无效");
			case 1008:
				throw new AMapException("用户MD5安全码未通过");
			case 1009:
				throw new AMapException("请求key与绑定平台不符");
			case 1010:
				throw new AMapException("IP访问超限");
			case 1011:
				throw new AMapException("服务不支持https请求");
			case 1012:
				throw new AMapException("权限不足，服务请求被拒绝");
			case 1013:
				throw new AMapException("开发者删除了key，key被删除后无法正常使用");
			case 1100:
				throw new AMapException("请求服务响应错误");
			case 1101:
				throw new AMapException("引擎返回数据异常");
			case 1102:
				throw new AMapException("服务端请求链接超时");
			case 1103:
				throw new AMapException("读取服务结果超时");
			case 1200:
				throw new AMapException("请求参数非法");
			case 1201:
				throw new AMapException("缺少必填参数");
			case 1202:
				throw new AMapException("请求协议非法");
			case 1203:
				throw new AMapException("其他未知错误");
			case 1800:
				throw new AMapException("没有对应的错误");
			case 1801:
				throw new AMapException("协议解析错误 - ProtocolException");
			case 1802:
				throw new AMapException("socket 连接超时 - SocketTimeoutException");
			case 1803:
				throw new AMapException("url异常 - MalformedURLException");
			case 1804:
				throw new AMapException("未知主机 - UnKnowHostException");
			case 1806:
				throw new AMapException("http或socket连接失败 - ConnectionException");
			case 1900:
				throw new AMapException("未知错误");
			case 1901:
				throw new AMapException("无效的参数 - IllegalArgumentException");
			case 1902:
				throw new AMapException("IO 操作异常 - IOException");
			case 1903:
				throw new AMapException("空指针异常 - NullPointException");
			case 2000:
				throw new AMapException("tableID格式不正确不存在");
			case 2001:
				throw new AMapException("ID不存在");
			case 2002:
				throw new AMapException("服务器维护中");
			case 2003:
				throw new AMapException("key对应的tableID不存在");
			case 2100:
				throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");
			case 2101:
				throw new AMapException("App key未开通“附近”功能,请注册附近KEY");
			case 2200:
				throw new AMapException("已开启自动上传");
			case 2201:
				throw new AMapException("USERID非法");
			case 2202:
				throw new AMapException("NearbyInfo对象为空");
			case 2203:
				throw new AMapException("两次单次上传的间隔低于7秒");
			case 2204:
				throw new AMapException("Point为空，或与前次上传的相同");
			case 3000:
				throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");
			case 3001:
				throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");
			case 3002:
				throw new AMapException("路线计算失败，通常是由于道路连通关系导致");
			case 3003:
				throw new AMapException("起点终点距离过长");
			case 4000:
				throw new AMapException("短串分享认证失败");
			case 4001:
				throw new AMapException("短串请求失败");

			default:
				Toast.makeText(context, "查询失败：" + rCode, Toast.LENGTH_LONG).show();
				break;
			}
		} catch (Exception e) {
             // Also displays the message of any other exception raised inside the try block.
             Toast.makeText(context,e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
