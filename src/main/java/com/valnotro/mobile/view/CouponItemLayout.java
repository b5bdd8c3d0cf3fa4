/*
 * Draws one coupon row. The constructor only inflates layout_coupon_item and injects its views.
 * The content arrives later through update, which sets the name and info text and then picks
 * colours and icons from the coupon's status. update can be called again on the same row with
 * another coupon.
 */
package com.valnotro.mobile.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valnotro.mobile.R;
import com.valnotro.mobile.common.result.MapiCouponResult;

public class CouponItemLayout extends RelativeLayout {

    @InjectView(R.id.coupon_icon)
    ImageView couponIcon;
    @InjectView(R.id.coupon)
    TextView coupon;
    @InjectView(R.id.coupon_type)
    TextView couponType;
    @InjectView(R.id.use_icon)
    ImageView useIcon;

    public CouponItemLayout(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context,R.layout.layout_coupon_item,this);
        ButterKnife.inject(this,view);
    }

    /**
     * Status strings are compared exactly. "USED" and "TIMEOUT" both grey the text and show the
     * coupon_used icon, and differ only in the badge drawn in useIcon. Any other status shows the
     * active colours and icon. getStatus must not return null, since equals is called on it.
     */
    public void update(MapiCouponResult couponResult){
        coupon.setText(couponResult.getName());
        couponType.setText(couponResult.getInfo());
        if(couponResult.getStatus().equals("USED")){
            coupon.setTextColor(getResources().getColor(R.color.text_light_gray));
            couponType.setTextColor(getResources().getColor(R.color.text_light_gray));
            couponIcon.setImageResource(R.drawable.coupon_used);
            useIcon.setImageResource(R.drawable.used_icon);
        }else if(couponResult.getStatus().equals("TIMEOUT")){
            coupon.setTextColor(getResources().getColor(R.color.text_light_gray));
            couponType.setTextColor(getResources().getColor(R.color.text_light_gray));
            couponIcon.setImageResource(R.drawable.coupon_used);
            useIcon.setImageResource(R.drawable.overdue_icon);
        }else{
            coupon.setTextColor(getResources().getColor(R.color.text_dark_blue));
            couponType.setTextColor(getResources().getColor(R.color.text_gray));
            couponIcon.setImageResource(R.drawable.coupon_using);
            // GONE hides the badge and also removes its space from the row.
            useIcon.setVisibility(View.GONE);
        }
    }
}
