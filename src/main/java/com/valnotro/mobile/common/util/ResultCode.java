/*
 * Integer codes, with Chinese notes, for outcomes such as a normal return, cart address and coupon
 * picks, login, app exit, camera, gallery, filter and order changes. The values run from 0 through
 * 9 and then from 16 through 19, and each one is distinct.
 */
package com.valnotro.mobile.common.util;

public class ResultCode {
    public final static Integer NORMAL = 0;     //正常返回的
    public final static Integer CART_SELECT_ADDR = 1;     //购物车选择地址返回
    public final static Integer ADD_ADDR = 2;     //添加地址了
    public final static Integer UPDATE_ADDR = 3;     //修改地址了
    public final static Integer CART_SELECT_COUPON = 4;     //购物车选择优惠券
    public final static Integer EXIT_APP = 5;     //退出整个app
    public final static Integer LOGIN_SUCCESS = 6;     //登录成功
    public final static Integer MY_FAV = 7;     //我的最爱
    public final static Integer GUIDE = 8;     //第一次进入时的导购
    public final static Integer CAMERA = 9;     //进入相机
    public final static Integer PICTURE = 16;     //图库
    public final static Integer PHOTO_RESULT = 17;     //图库
    public final static Integer FILTER = 18;     //筛选
    public final static Integer ORDER_DETAIL = 19;     //订单修改了状态

}
