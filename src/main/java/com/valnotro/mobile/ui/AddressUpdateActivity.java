/*
 * Shows a form for creating or editing an address, with a cascading province-city-district picker
 * fed by UserApi.getRegion. When an existing address arrives in the intent, the form is filled and
 * saving sends an update; otherwise the province picker opens at once and saving creates a new
 * address. Each region label keeps its chosen id in its view tag, and regionLevel tells the shared
 * dialog callback which label a tap fills. The result code set before finish tells the caller
 * whether an address was added, updated or picked for the cart.
 */
package com.valnotro.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.result.MapiRegionResult;
import com.valnotro.mobile.common.result.MapiUserAddressResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.common.util.StringUtils;
import com.valnotro.mobile.common.view.ListViewDialog;
import com.valnotro.mobile.common.view.MainToast;

import java.util.List;

public class AddressUpdateActivity extends BaseActivity {

    @InjectView(R.id.addr_save)
    TextView addrSave;
    @InjectView(R.id.addr_update_name)
    EditText addrUpdateName;
    @InjectView(R.id.addr_update_phone)
    EditText addrUpdatePhone;
    @InjectView(R.id.addr_update_idcard)
    EditText addrUpdateIdCard;
    @InjectView(R.id.addr_update_detail)
    EditText addrUpdateDetail;
    @InjectView(R.id.province)
    TextView province;
    @InjectView(R.id.city)
    TextView city;
    @InjectView(R.id.district)
    TextView district;

    private MapiUserAddressResult addressResult;
    /**
     * Set only when an existing address was passed in; whether it is null decides between create
     * and update in saveAddress.
     */
    private String addrId;
    /**
     * True when the caller passed the "cart" extra; after a successful create it makes the result
     * carry the new address id.
     */
    private Boolean fromCart = false;

    private static final String TAG = "AddressUpdateActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_addr_update);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Both extras are optional: a missing addressResult means a new address, and a missing
        // cart flag defaults to false.
        addressResult = (MapiUserAddressResult) getIntent().getSerializableExtra("addressResult");
        fromCart = getIntent().getBooleanExtra("cart", false);
        if (addressResult != null) {
            addrUpdateName.setText(addressResult.getName());
            addrUpdatePhone.setText(addressResult.getPhone());
            addrUpdateIdCard.setText(addressResult.getIdcard());
            addrUpdateDetail.setText(addressResult.getAddress());
            province.setText(addressResult.getProvince());
            city.setText(addressResult.getCity());
            district.setText(addressResult.getDistrict());//设置text 的值
            // The tags hold the region ids that city(), district() and saveAddress read back with
            // toString, so they are filled along with the labels; without them, saving would
            // reopen the pickers.
            province.setTag(addressResult.getProvinceId());
            city.setTag(addressResult.getCityId());
            district.setTag(addressResult.getDistrictId());//设置tag的值
            addrId = addressResult.getId().toString();
            Log.v(TAG, "addrId" + addrId);
        } else {
            // A new address has no region yet, so the province list is requested straight away.
            province();
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    /**
     * Which level the next dialog selection fills: 3 is province, 2 is city, 1 is district. Each
     * click handler sets it before requesting a list, and each selection decrements it.
     */
    private int regionLevel;

    @OnClick(R.id.province)
    void province() {
        regionLevel = 3;
        getRegionList(null);  //第一级调用不需要参数
    }


    @OnClick(R.id.city)
    void city() {
        regionLevel = 2;
        // Cities need the province id as their parent; without a chosen province, the request
        // falls back to the province list instead.
        if (province.getTag() != null) {
            getRegionList(Integer.parseInt(province.getTag().toString()));  //不是第一级必需传入parentId
        } else {
            province();
        }

    }

    @OnClick(R.id.district)
    void district() {
        regionLevel = 1;
        // Both upper levels must be set; otherwise city() runs, which may in turn fall back to
        // province(), so tapping district with nothing chosen starts from provinces.
        if (province.getTag() != null && city.getTag() != null) {
            getRegionList(Integer.parseInt(city.getTag().toString()));
        } else {
            city();
        }
    }

    @OnClick(R.id.addr_save)
    void save() {
        saveAddress();
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Each empty text field shows a
     * prompt, and a missing region id opens the picker for the highest unset level. After that,
     * the phone must be exactly 11 characters and the ID card exactly 18. Only the length is
     * checked, so a 10-character phone gets the phone prompt even with all regions chosen.
     */
    private void saveAddress() {
        String name = addrUpdateName.getText().toString();
        String mobile = addrUpdatePhone.getText().toString();
        String idCard = addrUpdateIdCard.getText().toString();
        String address = addrUpdateDetail.getText().toString();
        if (StringUtils.isEmpty(name)) {
            MainToast.showShortToast("请输入姓名");
        } else if (StringUtils.isEmpty(mobile)) {
            MainToast.showShortToast("请输入手机号");
        } else if (StringUtils.isEmpty(idCard)) {
            MainToast.showShortToast("请输入身份证号");
        } else if (StringUtils.isEmpty(address)) {
            MainToast.showShortToast("请输入地址");
        } else if (province.getTag() == null) {
            province();
        } else if (city.getTag() == null) {
            city();
        } else if (district.getTag() == null) {
            district();
        } else if (mobile.length() != 11) {
            MainToast.showShortToast("请输入正确的手机号");
        } else if (idCard.length() != 18) {
            MainToast.showShortToast("请输入正确的身份证号");
        } else {
            String provinceId = province.getTag().toString();
            Log.v(TAG, "provinceId" + provinceId);
            String cityId = city.getTag().toString();
            String districtId = district.getTag().toString();


            // addrId is non-null only for an address passed in at start, so that case becomes an
            // update of the same id.
            if (addrId == null) {
                saveAddr(provinceId, cityId, districtId, name, mobile, address, idCard);
            } else {
                updateAddr(addrId, provinceId, cityId, districtId, name, mobile, address, idCard);
            }
        }
    }

    private void saveAddr(String proId, String cityId, String disId, String name, String mobile, String address, String idCard) {
        showLoading();
        UserApi.saveAddr(this, proId, cityId, disId, name, mobile, address, idCard, new RequestCallback<MapiUserAddressResult>() {
            @Override
            public void success(MapiUserAddressResult address) {
                hideLoading();
                MainToast.showShortToast("保存成功");
                if (fromCart) {  // 如果从购物车跳转过来的
                    Intent intent = new Intent();
                    // The caller reads the new id from the "addrId" extra under CART_SELECT_ADDR;
                    // other callers only get ADD_ADDR with no data.
                    intent.putExtra("addrId", address.getId());
                    setResult(ResultCode.CART_SELECT_ADDR, intent);
                } else {
                    setResult(ResultCode.ADD_ADDR);
                }
                finish();
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer resultCode, String errorMessage) {
                // On failure the form stays open with its input, so the user can retry after the
                // server's message is shown.
                hideLoading();
                MainToast.showShortToast(errorMessage);
            }
        });


    }

    private void updateAddr(String addrId, String proId, String cityId, String disId, String name, String mobile, String address, String idCard) {
        showLoading();
        UserApi.updateAddr(this, addrId, proId, cityId, disId, name, mobile, address, idCard, new RequestCallback<MapiUserAddressResult>() {
            @Override
            public void success(MapiUserAddressResult result) {
                hideLoading();
                MainToast.showShortToast("修改成功");
                // Updates report UPDATE_ADDR whether or not the cart flag was set.
                setResult(ResultCode.UPDATE_ADDR);
                finish();
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer resultCode, String errorMessage) {
                hideLoading();
                MainToast.showShortToast(errorMessage);
            }
        });


    }

    /**
     * Fetches the children of id (null for the top level) and shows them in a new ListViewDialog;
     * a null or empty list only hides the loading indicator and shows no dialog.
     */
    private void getRegionList(Integer id) {
        showLoading();
        UserApi.getRegion(AddressUpdateActivity.this, id, new RequestCallback<List<MapiRegionResult>>() {

            @Override
            public void success(List<MapiRegionResult> mapiRegionResults) {
                hideLoading();
                ListViewDialog dialog = new ListViewDialog(AddressUpdateActivity.this);
                if (mapiRegionResults != null && mapiRegionResults.size() > 0) {
                    dialog.setRegionResultsList(mapiRegionResults);
                    dialog.update();
                    dialog.setRegionListener(new ListViewDialog.RegionResultListener() {
                        @Override
                        public void onRegionSelected(int id, String name) {
                            // For example, a province tap sets regionLevel to 3. Choosing a
                            // province stores it, clears the levels below, drops regionLevel to 2
                            // and loads its cities, and so on down to districts.
                            if (regionLevel == 3) {
                                province.setTag(id);
                                Log.v(TAG, "id" + province.getTag());
                                province.setText(name);
                                // Clearing the lower tags and text keeps a city or district from
                                // the previous province from being saved with the new one.
                                city.setTag(null);
                                city.setText(null);
                                district.setTag(null);
                                district.setText(null);
                            } else if (regionLevel == 2) {
                                city.setTag(id);
                                city.setText(name);
                                district.setTag(null);
                                district.setText(null);
                            } else if (regionLevel == 1) {
                                district.setTag(id);//设置tag
                                district.setText(name);//设置text
                            }
                            // Decrementing before the next request makes the following selection
                            // fill the next level down, with the chosen id as the parent; for
                            // example, picking a city at level 2 sets level 1 and loads that
                            // city's districts.
                            regionLevel--;
                            getRegionList(id);//不断地寻找小城市
                        }
                    });
                    dialog.show();
                }
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer resultCode, String errorMessage) {
                // Errors only hide the loading indicator here; no message is shown and the labels
                // keep their values.
                hideLoading();
            }
        });

    }

}
