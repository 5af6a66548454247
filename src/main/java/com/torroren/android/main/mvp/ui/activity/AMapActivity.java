/*
 * Keeps three spinners in step with parallel lists of SysAddress rows from SysAddressHelper, and
 * separately records a coordinate pair from the LocationManager. Opening the screen loads the top
 * level and tries a location. A province choice refills both lower levels, and a city choice
 * refills the districts. A denied-then-granted permission comes back through
 * onRequestPermissionsResult into locate again. confirm checks the three selected positions
 * against the lists before it builds the answer.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torroren.android.R;
import com.torroren.android.main.db.SysAddress;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IPresenter;
import com.torroren.networklib.widget.CustomNavigatorBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置: the place of a product, demand or applicant. The district is picked province, city,
 * district from the local area table (its areaid is the administrative code), a street address
 * may be added, and the coordinates come from the device's last known position. "确定" answers
 * result code 1029 with "latitude", "longitude", "locName" (the full address) and "adCode" (the
 * district's code).
 */
public class AMapActivity extends BaseActivity {

    private static final int RESULT_LOCATION = 1029;
    private static final int REQUEST_LOCATION_PERMISSION = 1030;

    CustomNavigatorBar ll_barMenu;
    TextView mTvCurrentLocation;
    Button mBtnLocate;
    Spinner mSpProvince;
    Spinner mSpCity;
    Spinner mSpDistrict;
    EditText mEtAddressDetail;
    Context context;

    /**
     * Each list runs parallel to its adapter: adapter item i is the name of list element i, so a
     * spinner position indexes the list directly. Only fill changes them, and it keeps them in
     * step.
     */
    private final List<SysAddress> provinces = new ArrayList<>();
    private final List<SysAddress> cities = new ArrayList<>();
    private final List<SysAddress> districts = new ArrayList<>();
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> districtAdapter;
    /**
     * Stay empty until locate gets a fix, so confirm sends empty strings for both when no position
     * was ever found.
     */
    private String latitude = "";
    private String longitude = "";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_amap;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned first because confirm uses this field for its toast.
        context = this;
        ll_barMenu = (CustomNavigatorBar) findViewById(R.id.ll_barMenu);
        mTvCurrentLocation = (TextView) findViewById(R.id.tv_current_location);
        mBtnLocate = (Button) findViewById(R.id.btn_locate);
        mSpProvince = (Spinner) findViewById(R.id.sp_province);
        mSpCity = (Spinner) findViewById(R.id.sp_city);
        mSpDistrict = (Spinner) findViewById(R.id.sp_district);
        mEtAddressDetail = (EditText) findViewById(R.id.et_address_detail);
        // The bar's right text is the confirm button wired in initListener.
        ll_barMenu.getRightText().setText("确定");

        provinceAdapter = newAdapter();
        cityAdapter = newAdapter();
        districtAdapter = newAdapter();
        mSpProvince.setAdapter(provinceAdapter);
        mSpCity.setAdapter(cityAdapter);
        mSpDistrict.setAdapter(districtAdapter);
        // Level "1" is the top of the area table. Loading it can make the province spinner report
        // position 0, which cascades into cities and districts through the listener below.
        fill(provinces, provinceAdapter, SysAddressHelper.getAddressList("1"));
        // Tries a fix right away, and may show the permission prompt as the screen opens.
        locate();
    }

    private ArrayAdapter<String> newAdapter() {
        // Backed by a growable ArrayList so fill can clear and add items later.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<String>());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Replaces both the rows and the shown names. A null source leaves both empty, which makes any
     * selected position invalid for confirm.
     */
    private void fill(List<SysAddress> target, ArrayAdapter<String> adapter, List<SysAddress> source) {
        target.clear();
        adapter.clear();
        if (source != null) {
            target.addAll(source);
            for (SysAddress item : source) {
                adapter.add(item.getName());
            }
        }
        // Tells the spinner its items changed so it redraws and re-reads the selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                confirm();
            }
        });
        mBtnLocate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                locate();
            }
        });
        mSpProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Area ids are turned into strings by appending "". Level "2" asks for the
                // children of the chosen province.
                fill(cities, cityAdapter, SysAddressHelper.getChildAddressList(provinces.get(position).getAreaid() + "", "2"));
                mSpCity.setSelection(0);
                // Districts are filled here from the city at index 0, the city now shown, so they
                // match it without waiting on the city listener. With no cities, null clears the
                // districts.
                fill(districts, districtAdapter, cities.isEmpty() ? null
                        : SysAddressHelper.getChildAddressList(cities.get(0).getAreaid() + "", "3"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Level "3" children of the chosen city. The city list was filled before this
                // spinner could report a position, so the index is in range.
                fill(districts, districtAdapter, SysAddressHelper.getChildAddressList(cities.get(position).getAreaid() + "", "3"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Takes the newest last known position of the GPS or network provider; asks for the location
     * permission first when it is not granted.
     */
    @SuppressLint("MissingPermission")
    private void locate() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which calls locate again once the
            // permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            // Only enabled providers are asked, and each may have no cached fix (null).
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest timestamp. For example, a GPS fix at time 1000
                // and a network fix at 2000 pick the network one.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        // Without any cached fix, the message is shown and the previous latitude and longitude
        // stay as they were.
        if (best == null) {
            mTvCurrentLocation.setText("未获取到定位，请确认定位已打开");
            return;
        }
        latitude = String.valueOf(best.getLatitude());
        longitude = String.valueOf(best.getLongitude());
        mTvCurrentLocation.setText("纬度 " + latitude + "，经度 " + longitude);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locate();
            } else {
                mTvCurrentLocation.setText("没有定位权限");
            }
        }
    }

    private void confirm() {
        int p = mSpProvince.getSelectedItemPosition();
        int c = mSpCity.getSelectedItemPosition();
        int d = mSpDistrict.getSelectedItemPosition();
        // getSelectedItemPosition gives a negative value when a spinner has nothing selected. Any
        // level out of range, such as a city with no districts, stops here with a toast.
        if (p < 0 || p >= provinces.size() || c < 0 || c >= cities.size() || d < 0 || d >= districts.size()) {
            AlertHelper.getInstance(context).showCenterToast("请选择所在区县");
            return;
        }
        SysAddress district = districts.get(d);
        // The name is plain concatenation with no separators. Province "A", city "B", district "C"
        // and detail " 12 " give "ABC12".
        String locName = provinces.get(p).getName() + cities.get(c).getName() + district.getName()
                + mEtAddressDetail.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("locName", locName);
        // The district's area id, as a string, is the code returned.
        intent.putExtra("adCode", String.valueOf(district.getAreaid()));
        setResult(RESULT_LOCATION, intent);
        finish();
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter; the screen works only with the local table and the LocationManager.
        return null;
    }
}
