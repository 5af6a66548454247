/*
 * Lets the user add a new address or edit an existing one, then hands it to the presenter's add or
 * edit call. initData reads the intent's flag (1 adds, anything else edits) and fills the form
 * from a JSON-encoded address when editing. It also loads area levels "1" to "3" from the local
 * address store on an io thread. Tapping the area row builds a three-column picker from those
 * lists through initShowCity and initdata, and the chosen leaf's area id lands in selectAreaid.
 * saveDate validates the form into addressPoJo, and the presenter's reply reaches handleMessage,
 * which broadcasts a refresh event and closes the screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.main.db.SysAddress;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 地址管理
 */

public class AddressUpdateActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    @BindView(R.id.iv_address_back)
    ImageView iv_address_back;

    @BindView(R.id.tv_add_title)
    TextView tv_add_title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.ll_select_city)
    LinearLayout ll_select_city;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.checkbox_yes)
    CheckBox checkbox_yes;
    @BindView(R.id.checkbox_no)
    CheckBox checkbox_no;

    @BindView(R.id.tv_ok_img)
    ImageView tv_ok_img;

    @BindView(R.id.ll_save)
    Button ll_save;

    /**
     * Set to this activity in initData; the toast, loading and presenter calls below pass it, so
     * they rely on initData having run first.
     */
    Context context;
    /**
     * Request object sent by saveDate, created fresh in both modes. In edit mode it takes the old
     * id, district and default flag, and the checkbox listeners keep its isdefault in step with
     * the boxes.
     */
    UserAddressData.AddressPoJo addressPoJo;

    /**
     *
     * 1、flag 0=修改，1=添加
     * 2、info  json串，需要转换成被要被修改的address对象
     */
    int flag = 0;
    /**
     * Read from the intent extras in initData; getInt yields 0 when the key is absent.
     */
    int resultFlag = 0;

    /**
     * Address being edited, parsed from the "info" extra; it stays null in add mode or when
     * parsing gives null, and then the form starts empty.
     */
    UserAddressData.AddressList.AddressInfo oldPoJo;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_address_update;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;

        ConfigSystemBarUtils.statuInScreen(this);
        Bundle bundle = getIntent().getExtras();
        // Without a flag the mode is unknown, so the screen closes and the return keeps the rest
        // of setup from running.
        if (bundle == null || !bundle.containsKey("flag")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        flag = bundle.getInt("flag");
        resultFlag = bundle.getInt("resultFlag");
        if (flag == 1) {
            tv_add_title.setText(getResources().getString(R.string.sys_address_add));
            //说明是添加
            addressPoJo = new UserAddressData.AddressPoJo();
            // New addresses start as the default, matching the yes box checked on the next line.
            addressPoJo.isdefault = 1;
            checkbox_yes.setChecked(true);
        } else {

            //说明是修改
            tv_add_title.setText(getResources().getString(R.string.sys_address_edit));

            String infoJson = bundle.getString("info");
            if (ComCheckhelper.isNullOrEmpty(infoJson)) {
                AlertHelper.getInstance(context).showCenterToast("地址信息错误！");
                finish();
            }
            addressPoJo = new UserAddressData.AddressPoJo();
            // A null result skips the prefill below, but addressPoJo already exists, so the form
            // can still be filled in and saved.
            oldPoJo = ComCheckhelper.getJsonToObject(infoJson, UserAddressData.AddressList.AddressInfo.class);
            if (oldPoJo != null) {
                et_name.setText(ComCheckhelper.isNullOrEmptyToStr(oldPoJo.name));
                et_tel.setText(ComCheckhelper.isNullOrEmptyToStr(oldPoJo.mobile));
                et_address.setText(ComCheckhelper.isNullOrEmptyToStr(oldPoJo.address));
                tv_city.setText(ComCheckhelper.isNullOrEmptyToStr(oldPoJo.area_info == null ? null : oldPoJo.area_info.merger_name));

                try {
                    // If area_info is null, this first read throws and none of the four
                    // assignments run. selectAreaid then keeps 0, so saveDate writes an empty
                    // district_id and asks the user to pick an area.
                    selectAreaid =oldPoJo.area_info.id;
                    // Appending "" turns the integer ids into the strings the request object
                    // holds.
                    addressPoJo.district_id = oldPoJo.area_info.id + "";
                    addressPoJo.id = oldPoJo.id + "";
                    addressPoJo.isdefault = oldPoJo.isdefault;
                } catch (Exception e) {
                    LogHelper.e("curry==", "转换错误！！");
                }
                // Only the value 1 counts as default; any other value checks the no box.
                if (oldPoJo.isdefault == 1) {
                    checkbox_yes.setChecked(true);
                    checkbox_no.setChecked(false);
                } else {
                    checkbox_yes.setChecked(false);
                    checkbox_no.setChecked(true);
                }


            }

        }

        // The accept body runs on an io thread, which keeps the database reads off the main
        // thread. Until it finishes, the three lists are null, which initdata treats as not ready.
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");
            }
        });

    }

    /**
     * The checkbox listeners write into addressPoJo, so it must already exist when they fire.
     */
    @Override
    public void initListener() {

        //返回
        iv_address_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取城市列表
        ll_select_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is built on first tap, and again while the lists are not yet loaded,
                // then reused; initShowCity already calls show(), so a building tap shows it twice.
                if (pvCustomOptions == null || options1Items.isEmpty()) {
                    initShowCity();
                }
                pvCustomOptions.show();
            }
        });

        // The two boxes act as a pair: checking one unchecks the other and unchecking one checks
        // the other, so one stays on and isdefault follows it. Each setChecked here fires the
        // other box's listener once, and that listener sets this box to the state it already has.
        // CompoundButton reports only real changes, so the chain stops after one bounce.
        checkbox_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addressPoJo.isdefault = 1;
                    checkbox_no.setChecked(false);
                } else {
                    checkbox_no.setChecked(true);
                    addressPoJo.isdefault = 0;
                }
            }
        });
        // Mirror of the yes box listener; unchecking no makes the address the default again.
        checkbox_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox_yes.setChecked(false);
                    addressPoJo.isdefault = 0;
                } else {
                    checkbox_yes.setChecked(true);
                    addressPoJo.isdefault = 1;
                }
            }
        });
        ll_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDate();
            }
        });
    }

    /**
     * Raw area rows per level, filled by the io loader in initData; listTypeLeaveFour is filled
     * with the picked area's level-"4" children in the picker callback.
     */
    List<SysAddress> listTypeLeaveOne = null;
    List<SysAddress> listTypeLeaveTwo = null;
    List<SysAddress> listTypeLeaveThree = null;
    List<SysAddress> listTypeLeaveFour = null;
    /**
     * Picked text, kept in a field so the posted Runnable can read it.
     */
    String title;
    /**
     * Area id saved as district_id, where 0 means nothing picked. It comes from the old address in
     * edit mode and from the picker's third column on selection.
     */
    int selectAreaid;

    /**
     * Columns in the shape OptionsPickerView expects: options2Items.get(i) lists the second-column
     * entries under first-column entry i, and options3Items.get(i).get(j) the third-column entries
     * under that pair.
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    private List<SysAddress> options4Items = new ArrayList<>();

    // 条件选择器
    private OptionsPickerView pvCustomOptions;
    private OptionsPickerView pvCustom2Options;
    /**
     * Fills the columns, then builds and shows a new picker. If the lists are not loaded yet, the
     * picker gets empty data and the select callback returns early.
     */
    void initShowCity() {

        //三个选项
        initdata();
        //条件选择器
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1Items.isEmpty()) return;//地址数据未加载完，选择器为空
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();

                // Example: picks (0, 1, 2) join the names of options1Items[0], options2Items[0][1]
                // and options3Items[0][1][2] with "-" between them.
                title = tx;
                // When the third column holds a padded entry copied from its parent, this is the
                // parent's id, since padding copies areaid.
                selectAreaid = options3Items.get(options1).get(options2).get(options3).getAreaid();

                listTypeLeaveFour = SysAddressHelper.getChildAddressList(selectAreaid + "", "4");
                // post runs the text update on the main thread through the view's queue.
                tv_city.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_city.setText(title);
                    }
                });
            }
        }) .setSubmitText("确定")
                .setCancelText("取消")
                .build();
        pvCustomOptions.setPicker(options1Items, options2Items,options3Items);
        pvCustomOptions.show();
    }

    /**
     * Matches each row's pid to a parent's areaid, one nested scan per level with no index by
     * parent. The first pass over level one fills options2Items and the second fills
     * options3Items, so both outer lists stay index-aligned with options1Items.
     */
    void initdata() {
        // If the loader has not finished yet, nothing is built here.
        if (listTypeLeaveOne == null || listTypeLeaveTwo == null || listTypeLeaveThree == null
                || listTypeLeaveOne.size() == 0 || listTypeLeaveTwo.size() == 0) {
            return;
        }
        //添加一级数据列表
        options1Items = listTypeLeaveOne;
        //添加二级数据列表
        SysAddress fType;
        SysAddress typeBean;
        SysAddress typeChildBean;
        SysAddress playChildBean;
        List<SysAddress> newTwoList;
        List<SysAddress> newthreeList;
        List<List<SysAddress>> threeList;
        for (SysAddress fType1 : listTypeLeaveOne) {
            fType = fType1;
            newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean1 : listTypeLeaveTwo) {
                typeChildBean = typeChildBean1;
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
           // 没有下级时，用本级地区补一个下级项
           if (newTwoList.size() <= 0) {
               // Example: a level-one area with areaid 5 and no children gets one child copying
               // its name, with areaid 5, pid 5 and its level plus one, so the second column is
               // never empty.
               SysAddress address = new SysAddress();
               address.setAreaid(fType.getAreaid());
               address.setName(fType.getName());
               address.setPid(fType.getAreaid());
               address.setLevel(fType.getLevel() + 1);
               newTwoList.add(address);
            }
            // Appended once per level-one row, so index i here matches options1Items index i.
            options2Items.add(newTwoList);
        }


        //三级数据列表
        for (SysAddress fType1 : listTypeLeaveOne) {
            fType = fType1;
            threeList = new ArrayList<>();
            for (SysAddress typeBean1 : listTypeLeaveTwo) {
                typeBean = typeBean1;
                // A level-one entry whose child was synthesized above has no match here, so its
                // threeList gets a synthetic entry after this loop.
                if (fType.getAreaid() == typeBean.getPid()) {

                    // Third column for one second-level area, matched by pid and padded the same
                    // way when it has no children.
                    newthreeList = new ArrayList<>();
                    for (SysAddress playChildBean1 : listTypeLeaveThree) {
                        playChildBean = playChildBean1;
                        if (typeBean.getAreaid() == playChildBean.getPid()) {
                            newthreeList.add(playChildBean);
                        }
                    }
                    if (newthreeList.size() <= 0) {
                        SysAddress address = new SysAddress();
                        address.setAreaid(typeBean.getAreaid());
                        address.setName(typeBean.getName());
                        address.setPid(typeBean.getAreaid());
                        address.setLevel(typeBean.getLevel() + 1);
                        newthreeList.add(address);
                    }
                    threeList.add(newthreeList);
                }
            }
            if (threeList.size() <= 0) {
                // options3Items.size() equals the index of the current level-one row at this
                // point, so this reuses that row's second-column list. That list is the single
                // padded entry, so the third column repeats the same area, and picking it saves
                // the level-one area's id.
                threeList.add(options2Items.get(options3Items.size()));
            }
            // One entry per level-one row, keeping options3Items aligned with options1Items.
            options3Items.add(threeList);
        }

    }

    /**
     * 保存收货地址
     */
    public void saveDate() {
        // Stops before any validation when the login lacks the permission named by entry 3 of the
        // settings permission array.
        if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.settingPermissionArr[3])) {
            AlertHelper.getInstance(context).showToast("没有修改权限！");
            return;
        }

        // Fields are checked in form order, and the first empty one stops the save with its own
        // toast; isNullOrEmpty decides what counts as empty.
        String name = et_name.getText().toString();
        if (ComCheckhelper.isNullOrEmpty(name)) {
            AlertHelper.getInstance(context).showCenterToast("请输入联系人名称");
            return;
        }

        String tel = et_tel.getText().toString();
        if (ComCheckhelper.isNullOrEmpty(tel)) {
            AlertHelper.getInstance(context).showCenterToast("请输入联系人电话");
            return;
        }

        String address = et_address.getText().toString();
        if (ComCheckhelper.isNullOrEmpty(address)) {
            AlertHelper.getInstance(context).showCenterToast("请输入地址");
            return;
        }

        addressPoJo.address = address;
        addressPoJo.mobile = tel;
        addressPoJo.name = name;
        // 0 means no area was picked: left empty so the check below asks for one.
        addressPoJo.district_id = selectAreaid == 0 ? "" : selectAreaid+"";
        // Identity fields come from the stored login result, which must be present with
        // custom_info set, or these reads fail.
        addressPoJo.user_id = CommDateGlobal.getLoginResultInfo(context).id;
        addressPoJo.custom_id = CommDateGlobal.getLoginResultInfo(context).custom_info.id;
        addressPoJo.access_token = CommDateGlobal.getLoginResultInfo(context).token;

        if (ComCheckhelper.isNullOrEmpty(addressPoJo.district_id)) {
            AlertHelper.getInstance(context).showCenterToast("请选择地区！");
            return;
        }

        //最后修改或者是添加
        if (flag == 1) {
            // The Message obtained from this view carries the presenter's reply back to
            // handleMessage.
            mPresenter.addAddressInfo(context, Message.obtain(this), addressPoJo);
        } else {
            mPresenter.editAddressInfo(context, Message.obtain(this), addressPoJo);
        }

    }

    //mvp代码///////////////////////////////////////////////////
    @Override
    public UserPresenter obtainPresenter() {
        // The presenter takes its dependencies from the application component reached through this
        // activity.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        //显示loading
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Sets the top strip's height to the status bar height from KitKat on, and to zero below it.
     * This runs on every resume and replaces the strip's layout params each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }
    }

    /**
     * Codes 1 and 2 take the same path: show the check mark, post a what=1001 message under the
     * "REFRESH_DATA_ADDRESS_MESSAGE" tag so subscribers to that tag can reload, then close. Code 3
     * only shows a toast, and other codes are ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1://添加地址成功
                tv_ok_img.setVisibility(View.VISIBLE);
                // android.os.Message is spelled out because the bare name Message refers to the
                // networklib type imported above.
                android.os.Message messages = new android.os.Message();
                messages.what = 1001;
                EventBus.getDefault().post(messages, "REFRESH_DATA_ADDRESS_MESSAGE");

                finish();
                break;
            case 2://修改地址成功

                tv_ok_img.setVisibility(View.VISIBLE);

                messages = new android.os.Message();
                messages.what = 1001;
                EventBus.getDefault().post(messages, "REFRESH_DATA_ADDRESS_MESSAGE");
                finish();
                break;
            case 3://设置默认地址成功
                AlertHelper.getInstance(context).showToast("设置成功！");
                break;
        }
    }
}
