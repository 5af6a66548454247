/*
 * Runs one stock adjustment over several selected products, either adding stock or writing stock
 * off, with the mode set by the "method" extra. initData reads the product map and the mode and
 * builds one table row per product, each with its own quantity field. In add mode it also asks the
 * presenter for the warehouse list, and in write-off mode it asks for one batch list per product.
 * Replies arrive in handleMessage and fill houseId or batchCodeMap, while the row watchers fill
 * inputNumMap. The confirm button turns those maps into one request, and a success reply posts a
 * refresh event and closes the screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;
import cn.refactor.lib.colordialog.ColorDialog;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.WarehouseProductDate;
import com.torroren.android.main.mvp.presenter.WarehousePresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
* <pre>
*     desc   : 新增库存/库存报损
 *  多个商品操作库存
 *
* </pre>
*/
public class StockInOrOutActivity extends BaseActivity<WarehousePresenter> implements IView {
    /**
     * Set to this in initData and used for every toast, dialog and presenter call, so nothing may
     * use it before initData runs.
     */
    Context context;
    @BindView(R.id.tv_remark_title)
    TextView mTvRemarkTitle;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tbl_adjust_stock)
    TableLayout mTblAdjustStock;
    @BindView(R.id.ll_item05)
    PercentRelativeLayout mLlItem05;
    @BindView(R.id.tv_in_or_out)
    TextView mTvInOrOut;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_btn_confirm)
    LinearLayout mLlBtnConfirm;
    /**
     * "1" selects add mode and "0" selects write-off in initData. The confirm button treats any
     * value other than "1" as write-off.
     */
    String method;
    /**
     * Replaced in initData by the "map" extra, and each value becomes one table row. Its size is
     * the number of quantities a submit requires.
     */
    Map<String, AddInfoReportData.ProductListResult.ProductList> slelectSaveMap = new HashMap<>();
    /**
     * Keyed by product sn and holding raw field text. Only the delayed runnable in MyTextWatcher
     * writes it, and an emptied field removes its key.
     */
    Map<String, String> inputNumMap = new HashMap<>();//输入框里面的库存数量，用于确认时请求接口
    Map<String, String> batchCodeMap = new HashMap<>();//商品对应的批次号，用于报损时请求接口
    /**
     * Stays 0 unless a warehouse-list reply flags a default, and it is only read by the add-mode
     * request.
     */
    int houseId;//默认库房ID
    /**
     * Holds the one-second delayed writes that the quantity watchers post.
     */
    private Handler handler = new Handler();


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }


    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Reply to stockIncrease: posts a refresh Message with what 1060 under the shared tag,
            // shows a toast, then closes.
            case 2:
                android.os.Message message1 = new android.os.Message();
                message1.what = 1060;
                EventBus.getDefault().post(message1, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                AlertHelper.getInstance(context).showCenterToast("入库成功！");
                finish();
                break;
            case 3:
                // Reply to getWarehouseList. A null list closes the screen with a slide animation.
                WarehouseProductDate.WarehouseList warehouseList = (WarehouseProductDate.WarehouseList) message.obj;
                if (warehouseList == null) {
                    AlertHelper.getInstance(context).showCenterToast("批次库房失败！");
                    finish();
                    overridePendingTransition(R.anim.translate_center, R.anim.base_slide_remain);
                    break;
                }
                // Each house flagged Defult == 1 overwrites houseId, so the last flagged house
                // wins. If none is flagged, houseId keeps its previous value.
                for (WarehouseProductDate.WarehouseList.HouseInfo houseInfo : warehouseList.data) {
                    if (houseInfo.Defult == 1) {//默认库房Id :1.默认库房 0.非默认
                        houseId = houseInfo.id;
                    }

                }
                break;
            case 4:
                // One reply arrives per getBatchList call. Only the first entry is used, and the
                // request asked for id DESC order.
                WarehouseProductDate.WarehouseBatchList details = (WarehouseProductDate.WarehouseBatchList) message.obj;
                // A null details object throws before this check.
                if (details.data == null || details.data.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("批次获取失败！");
                    finish();
                    overridePendingTransition(R.anim.translate_center, R.anim.base_slide_remain);
                    break;
                }
                // The check above guarantees non-empty data, so either of the first two branches
                // leaves the first entry's skusn mapped to its batch_code and replaces any earlier
                // code for that sku.
                if (!batchCodeMap.containsKey(details.data.get(0).skusn) && details.data != null && details.data.size() > 0) {//避免重复添加
                    batchCodeMap.put(details.data.get(0).skusn, details.data.get(0).batch_code);
                } else if (batchCodeMap.containsKey(details.data.get(0).skusn) && details.data != null && details.data.size() > 0) {//存在的覆盖
                    batchCodeMap.remove(details.data.get(0).skusn);
                    batchCodeMap.put(details.data.get(0).skusn, details.data.get(0).batch_code);
                } else if (!(batchCodeMap.containsKey(details.data.get(0).skusn) && details.data != null && details.data.size() > 0)) {
                    batchCodeMap.remove(details.data.get(0).skusn);
                }
                break;
            case 5:
                // Reply to stockDecrease: the same refresh post, but with what 1010.
                android.os.Message message2 = new android.os.Message();
                message2.what = 1010;
                EventBus.getDefault().post(message2, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                AlertHelper.getInstance(context).showCenterToast("出库成功！");
                finish();
                break;
        }
    }

    /**
     * 计算状态栏高度
     */
    @Override
    public void onResume() {
        super.onResume();

        // Sizes the top strip to the status bar height on KitKat and later, and to zero height
        // before KitKat.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }
        // Runs on every resume, so coming back to this screen never leaves the keyboard open.
        ComCheckhelper.closeKeyboard(this);

    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_stock_in_or_out;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with a "map" entry, because both loops below
        // iterate it.
        slelectSaveMap = (Map<String, AddInfoReportData.ProductListResult.ProductList>) bundle.get("map");
        method = bundle.getString("method");
        if (method != null && method.equals("1") && !method.isEmpty()) {//新增库存
            mLlBarMenu.setMidText("库存新增");
            getWarehouseList();
        } else if (method != null && method.equals("0") && !method.isEmpty()) {//库存报损
            mLlBarMenu.setMidText("库存报损");
            mTvInOrOut.setText("出库数量");
            for (Map.Entry<String, AddInfoReportData.ProductListResult.ProductList> entry : slelectSaveMap.entrySet()) {
                getBatchList(entry.getValue());
            }

        } else {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
        }
        // Rows follow the map's iteration order, not the order in which products were picked.
        for (Map.Entry<String, AddInfoReportData.ProductListResult.ProductList> entry : slelectSaveMap.entrySet()) {
            addRow(entry.getValue());
        }

    }

    //动态添加表格数据
    private void addRow(AddInfoReportData.ProductListResult.ProductList value) {
        // Each row has three cells: the name, the available stock with its unit, and the quantity
        // field, with dividers before, between and after them.
        TableRow tableRow = new TableRow(getApplicationContext());
        tableRow.setShowDividers(TableRow.SHOW_DIVIDER_BEGINNING | TableRow.SHOW_DIVIDER_MIDDLE | TableRow.SHOW_DIVIDER_END);
        tableRow.setDividerDrawable(getResources().getDrawable(R.drawable.line_h));
        TextView skuname = new TextView(getApplicationContext());
        skuname.setMaxEms(8);
        skuname.setMaxLines(1);
        skuname.setSingleLine();
        skuname.setText(value.skuname);
        skuname.setMarqueeRepeatLimit(999);
        skuname.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER);
        skuname.setHorizontallyScrolling(true);
        skuname.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        skuname.setTextColor(getResources().getColor(R.color.c333333));
        // Selection is what starts the marquee; without it a long single-line name is just cut
        // off.
        skuname.setSelected(true);
        TextView available_stock = new TextView(getApplicationContext());
        available_stock.setTextColor(getResources().getColor(R.color.c333333));
        available_stock.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER);
        // The two values are joined with no space, so 12 and kg show as 12kg.
        available_stock.setText(value.stock_num + value.unit_text);
        EditText et_to_stock = new EditText(getApplicationContext());
        et_to_stock.setHint("请输入");
        // Resource 0 removes the EditText background and with it the underline, so the field
        // blends into the table cell.
        et_to_stock.setBackgroundResource(0);
        et_to_stock.setMaxEms(9);
        et_to_stock.setMaxLines(1);
        et_to_stock.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The number class is set together with the decimal flag. Decimal text is still
        // allowed in both modes, but the write-off path accepts only integers.
        et_to_stock.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//允许输入小数点
        et_to_stock.setHintTextColor(getResources().getColor(R.color.gray_value));//设置hint的字体颜色
        et_to_stock.setTextColor(getResources().getColor(R.color.c333333));//设置输入框内容字体颜色
        // Each field gets its own watcher bound to its product, so every quantity is stored under
        // that product's sn.
        et_to_stock.addTextChangedListener(new MyTextWatcher(value));
        tableRow.addView(skuname);
        tableRow.addView(available_stock);
        tableRow.addView(et_to_stock);
        mTblAdjustStock.addView(tableRow);
    }

    @Override
    public void initListener() {
        // The back arrow only closes the screen. Anything typed is dropped and nothing is sent.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();

            }
        });
        mBtnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (method.equals("1")) {
                    ColorDialog dialog = new ColorDialog(context);
                    dialog.setTitle("提示");
                    dialog.setContentText("确定新增库存？");
                    dialog.setColor(getResources().getColor(R.color.green_light));
                    // The dialog's positive slot carries the cancel label and only dismisses it.
                    // The negative slot carries the confirm label and submits.
                    dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            stockIncrease();
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    ColorDialog dialog = new ColorDialog(context);
                    dialog.setTitle("提示");
                    dialog.setContentText("确定出库吗？");
                    dialog.setColor(getResources().getColor(R.color.green_light));
                    dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            stockDecrease();//出库
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    //新增库存接口
    private void stockIncrease() {
        // Passes only when every product has a non-empty stored quantity. A digit typed less than
        // a second before tapping is not stored yet, so it can still fail.
        if (inputNumMap.size() >= slelectSaveMap.size()) {//有一个没输入就不给提交
            WarehouseProductDate.StockIncreaseParma parma = new WarehouseProductDate.StockIncreaseParma();
            WarehouseProductDate.StockIncreaseParma.StockBean stockBean = new WarehouseProductDate.StockIncreaseParma.StockBean();
            // A blank remark is sent as the mode's default text.
            stockBean.remark = mEtRemark.getText().toString().equals("") ? "新增库存" : mEtRemark.getText().toString();
            for (Map.Entry<String, String> entry : inputNumMap.entrySet()) {
                // "5", "2.5" and "5." pass, while ".", "abc" and "3000000000" fail. The first
                // failure shows a toast and returns, so nothing is sent.
                if (isNumber(entry.getValue())) {
                    WarehouseProductDate.StockIncreaseParma.ProductBean productBean = new WarehouseProductDate.StockIncreaseParma.ProductBean();
                    productBean.skusn = entry.getKey();
                    productBean.warehouse_id = houseId;
                    // The quantity goes out as the text the user typed, not as a parsed number.
                    productBean.number = entry.getValue();
                    parma.product.add(productBean);
                } else {
                    AlertHelper.getInstance(context).showCenterToast("库存数量请输入数字");
                    return;
                }
            }
            parma.stock = stockBean;
            // The reply comes back as message 2.
            mPresenter.stockIncrease(context, Message.obtain(this), parma);
        } else {
            AlertHelper.getInstance(context).showCenterToast("请输入新增数量！");
        }
    }

    //根据商品获取批次
    private void getBatchList(AddInfoReportData.ProductListResult.ProductList value) {
        WarehouseProductDate.WarehouseBatchListParam param = new WarehouseProductDate.WarehouseBatchListParam();
        param.skusn = value.sn;
        // Asks for the first page of up to 100 batches, newest id first, and case 4 keeps only the
        // top one.
        param.limit = 100;
        param.page = 1;
        param.order = "id DESC";
        mPresenter.getProductBatchList(context, Message.obtain(this), param);
    }


    //仓储列表获取默认库房
    private void getWarehouseList() {
        WarehouseProductDate.WarehouseListParam param = new WarehouseProductDate.WarehouseListParam();
        // Only the first 100 warehouses are searched for the default.
        param.limit = 100;
        param.page = 1;
        mPresenter.getWarehouseList(context, Message.obtain(this), param);
    }

    //库存报损
    private void stockDecrease() {
        // Uses the same completeness check as add mode and shows the same toast text.
        if (inputNumMap.size() >= slelectSaveMap.size()) {
            WarehouseProductDate.StockDecreaseParam parma = new WarehouseProductDate.StockDecreaseParam();
            WarehouseProductDate.StockDecreaseParam.StockInfo stockInfo = new WarehouseProductDate.StockDecreaseParam.StockInfo();
            stockInfo.remark = mEtRemark.getText().toString().equals("") ? "库存报损" : mEtRemark.getText().toString();
            for (Map.Entry<String, String> entry : inputNumMap.entrySet()) {
                WarehouseProductDate.StockDecreaseParam.ProductData productData = new WarehouseProductDate.StockDecreaseParam.ProductData();
                productData.skusn = entry.getKey();
                // Decimal or otherwise non-integer text aborts the whole submit, even though the
                // input field allows a decimal point.
                if (!isInteger(entry.getValue())) {
                    AlertHelper.getInstance(context).showCenterToast("出库数量请输入整数");
                    return;
                }
                productData.number = Integer.parseInt(entry.getValue());
                // get returns null for any sku whose batch reply has not been stored yet.
                productData.batch_code = batchCodeMap.get(entry.getKey());
                parma.product.add(productData);
            }
            parma.stock = stockInfo;
            // The reply comes back as message 5.
            mPresenter.stockDecrease(context, Message.obtain(this), parma);
        } else {
            AlertHelper.getInstance(context).showCenterToast("请输入新增数量！");
        }
    }


    @Override
    public WarehousePresenter obtainPresenter() {
        // Builds the presenter from the application's component, which this context supplies.
        return new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * Ties one row's quantity field to its product, so the shared inputNumMap always stays keyed
     * by sn.
     */
    private class MyTextWatcher implements TextWatcher {
        AddInfoReportData.ProductListResult.ProductList product;

        public MyTextWatcher(AddInfoReportData.ProductListResult.ProductList value) {
            product = value;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Every edit posts its own runnable, and each one reads s when it runs a second later.
            // Typing "1" then "2" quickly posts two runnables that both store "12".
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Non-empty text is stored, replacing any earlier value, and empty text
                    // removes the key. The third branch is the only one that runs for empty text.
                    if (!inputNumMap.containsKey(product.sn) && !s.toString().equals("") && s != null && s.length() > 0) {//避免重复添加
                        inputNumMap.put(product.sn, s.toString());
                    } else if (inputNumMap.containsKey(product.sn) && !s.toString().equals("") && s != null && s.length() > 0) {//存在的覆盖
                        inputNumMap.remove(product.sn);
                        inputNumMap.put(product.sn, s.toString());
                    } else if (!(inputNumMap.containsKey(product.sn) && !s.toString().equals("") && s != null && s.length() > 0)) {
                        inputNumMap.remove(product.sn);
                    }
                }
            }, 1000);

        }
    }

    /***
     * 判断是整数、小数
     */
    public static boolean isInteger(String value) {
        // Parses as an int only: "2.5", "3000000000" and null all give false, because parseInt
        // throws NumberFormatException for each.
        boolean isValid = false;
        try {
            Integer.parseInt(value);
            isValid = true;
        } catch (NumberFormatException nfe) {
            //NOP
        }
        return isValid;
    }

    public static boolean isDouble(String value) {
        // Valid only when the text parses as a double and contains a dot. "5" and "1e3" give false
        // here, while "2.5" gives true.
        boolean isValid = false;
        try {
            Double.parseDouble(value);
            if (value.contains(".")) {
                isValid = true;
            }
        } catch (NumberFormatException nfe) {
            //NOP
        }
        return isValid;
    }

    public static boolean isNumber(String value) {
        // Either test is enough. "3000000000" fails both, because it overflows an int and has no
        // dot.
        return isInteger(value) || isDouble(value);
    }
}
