/*
 * Shows a row of avatars built from the URL list passed under the "fav" argument. initView hides
 * the empty text and calls showData when the list has entries, and shows the text otherwise.
 * showData rebuilds the row with one round 34 dp image per URL, in list order. onDestroyView
 * releases the bound views.
 */
package com.valnotro.mobile.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valnotro.mobile.R;
import com.valnotro.mobile.common.result.MapiItemResult;
import com.valnotro.mobile.common.util.DPUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemFavFrag extends BasicFrag {

    @InjectView(R.id.fav_layout)
    LinearLayout favLayout;

    @InjectView(R.id.no_fav)
    TextView noFav;

    private MapiItemResult item;

    private View view;
    /**
     * Replaced in initView by the "fav" list. The initial empty list is never shown.
     */
    List<String> headImgUrlList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_item_fav, container, false);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The arguments and the "fav" key must both be present. A missing list makes the size
        // check below throw.
        headImgUrlList = getArguments().getStringArrayList("fav");
        if (headImgUrlList.size() != 0) {
            noFav.setVisibility(View.GONE);
            showData(headImgUrlList);
        } else {
            noFav.setVisibility(View.VISIBLE);
        }
    }


    public void showData(List<String> headImgUrlList) {
        // Clearing first lets showData be called again without repeating avatars.
        favLayout.removeAllViews();
        for (String imgUrl : headImgUrlList) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getActivity());
            // Each avatar is a 34 dp square with an 8 dp gap on its right.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DPUtil.dip2px(34.0F), DPUtil.dip2px(34.0F));
            lp.setMargins(0, 0, DPUtil.dip2px(8.0F), 0);
            simpleDraweeView.setLayoutParams(lp);
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
            // 180 px is larger than half the side at common densities (34 dp at 3x is 102 px, half
            // of which is 51), so the corners meet and the image is drawn round.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(180f);
            GenericDraweeHierarchy hierarchy = builder.setRoundingParams(roundingParams)
                    .build();
            simpleDraweeView.setHierarchy(hierarchy);
            // The URL goes through Uri.parse, and the image view loads from that Uri.
            simpleDraweeView.setImageURI(Uri.parse(imgUrl));
            favLayout.addView(simpleDraweeView);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears favLayout and noFav once the view is gone.
        ButterKnife.reset(this);
    }

}
