/*
 * Lists brands for a filter, with a letter sidebar that jumps the list to a letter's section, and
 * allows at most one brand to be picked at a time. Each tap reports the chosen brand id and row to
 * the host activity, or 0 and -1 when the pick is cleared. A row index passed in the "data"
 * argument is preselected once the brand list arrives.
 */
package com.valnotro.mobile.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valnotro.mobile.R;
import com.valnotro.mobile.adapter.UserListBrandAdapter;
import com.valnotro.mobile.common.api.ItemApi;
import com.valnotro.mobile.common.result.MapiUserBrandFavResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.view.UserBrandSiderBar;

import java.util.ArrayList;
import java.util.List;

public class FilterBrandFrag extends BasicFrag {
    @InjectView(R.id.brand_listview)
    ListView brandListview;
    @InjectView(R.id.slider_letter_layout)
    UserBrandSiderBar sliderLetterLayout;
    public UserListBrandAdapter brandAdapter;
    public List<MapiUserBrandFavResult> brandLists=new ArrayList<>();
    /**
     * Holds the preselected row index from the arguments; it stays -1 when none is given.
     */
    private Integer brandPosition = -1;

    private OnFilterBrandListener filterListener;

    public interface OnFilterBrandListener {
        void brand(Integer brandId,Integer brandPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_filter_brand, container, false);
        ButterKnife.inject(this, view);
        initView();
        loadData();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListener() {
        sliderLetterLayout.setOnTouchingListener(new UserBrandSiderBar.OnTouchLetterchangedListener() {
            @Override
            public void onTouchChanged(String letter) {
                // Only the first character of the touched letter is looked up. A result of -1
                // means the adapter found no matching section, so the list stays where it is.
                int position = brandAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    brandListview.setSelection(position);
                }
            }
        });

        brandListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked brand is always marked single-select before its selected flag is
                // toggled.
                brandLists.get(position).setIsSingleSel(true);
                if (!brandLists.get(position).isSel()) {
                    // Single choice: the list unchecks the earlier pick, so its flag is cleared too.
                    for (MapiUserBrandFavResult brand : brandLists) {
                        brand.setIsSel(false);
                    }
                    brandLists.get(position).setIsSel(true);
                    brandListview.setItemChecked(position, true);
                } else {
                    brandLists.get(position).setIsSel(false);
                    brandListview.setItemChecked(position, false);
                }
                brandAdapter.notifyDataSetChanged();
                // The report follows the flag as just toggled: a pick sends the id from the
                // brand's data along with the row, while clearing sends 0 and -1.
                if (brandLists.get(position).isSel()) {
                    filterListener.brand(brandLists.get(position).getBrandData().getInteger("id"), position);
                }else{
                    filterListener.brand(0,-1);
                }
            }
        });
    }

    private void initView() {
        brandAdapter = new UserListBrandAdapter();
        brandAdapter.setListView(brandListview);
        brandListview.setAdapter(brandAdapter);
    }

    private void loadData() {
        showLoading();
        ItemApi.getBrandList(getActivity(), new RequestCallback<List<MapiUserBrandFavResult>>() {
            @Override
            public void success(List<MapiUserBrandFavResult> list) {
                hideLoading();
                // Once the view is gone the result is dropped, so no destroyed views are touched.
                // A null or empty list also leaves the current list in place.
                if (getView() == null) return;
                if (list != null && list.size() > 0) {
                    // The fragment's list is replaced, and the adapter gets the new object only
                    // after restorePosition has flagged the preselected brand.
                    brandLists = list;
                    restorePosition();
                    brandAdapter.setBrandList(brandLists);
                    brandAdapter.notifyDataSetChanged();
                }
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String message) {
                hideLoading();
                MainToast.showShortToast(message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnFilterBrandListener; otherwise this cast throws
        // ClassCastException on attach.
        filterListener = (OnFilterBrandListener) activity;
    }

    public void restorePosition() {
        // Parses the "data" argument as a row index and marks that brand selected and its row
        // checked; for example, "3" selects the fourth brand. It runs only after the list is
        // loaded, since it indexes into brandLists.
        if (getArguments() != null) {
            String data = getArguments().getString("data");
            if (data != null) {
                brandPosition = Integer.parseInt(data);
                brandLists.get(brandPosition).setIsSingleSel(true);
                brandLists.get(brandPosition).setIsSel(true);
                brandListview.setItemChecked(brandPosition, true);
            }
        }
    }
}
