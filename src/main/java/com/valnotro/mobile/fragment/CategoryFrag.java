/*
 * Lists category titles loaded as resources and opens an item list for the tapped row, or the
 * brand list from a separate button. categories and titles are parallel lists filled together in
 * the load callback, so a row position indexes both, and the adapter shows titles directly. The
 * load runs from onCreateView, so it repeats whenever the view is rebuilt.
 */
package com.valnotro.mobile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.CommonApi;
import com.valnotro.mobile.common.result.MapiResourceResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.util.ControllerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分类：后台配置的分类列表（app_category，linkUrl为分类id）和品牌入口
 */
public class CategoryFrag extends BasicFrag {

    private static final String CATEGORY = "app_category";

    private List<MapiResourceResult> categories = new ArrayList<>();
    /**
     * This is the adapter's backing list, so it must change in step with categories, index for
     * index.
     */
    private List<String> titles = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_category, container, false);
        ListView list = (ListView) view.findViewById(R.id.category_list);
        adapter = new ArrayAdapter<>(getActivity(), R.layout.layout_category_item, R.id.category_title, titles);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MapiResourceResult category = categories.get(position);
                // linkUrl must parse as an int; a non-numeric value throws NumberFormatException
                // here.
                ControllerUtil.go2ItemList(Integer.parseInt(category.getLinkUrl()), category.getTitle(), null, null, null);
            }
        });
        view.findViewById(R.id.category_brand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ControllerUtil.go2BrandList();
            }
        });
        initData();
        return view;
    }

    private void initData() {
        String[] resources = {CATEGORY};
        CommonApi.loadResources(getActivity(), resources,
                new RequestCallback<Map<String, List<MapiResourceResult>>>() {
                    @Override
                    public void success(Map<String, List<MapiResourceResult>> result) {
                        // Clearing both lists first means a repeat load replaces the rows instead
                        // of appending duplicates.
                        categories.clear();
                        titles.clear();
                        // Expects a list under the CATEGORY key; a missing key gives null and the
                        // for-each throws.
                        for (MapiResourceResult category : result.get(CATEGORY)) {
                            categories.add(category);
                            titles.add(category.getTitle());
                        }
                        // Needed because the lists were changed in place; without this call the
                        // ListView keeps showing the old rows.
                        adapter.notifyDataSetChanged();
                    }
                },
                new RequestExceptionCallback() {
                    @Override
                    public void error(Integer code, String message) {
                        // A null message shows no toast, per MainToast.
                        MainToast.showShortToast(message);
                    }
                }
        );
    }
}
