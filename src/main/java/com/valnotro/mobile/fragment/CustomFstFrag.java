/*
 * First step of a two-step choice: two buttons pass a role constant to the hosting activity's
 * showSecond.
 */
package com.valnotro.mobile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnotro.mobile.R;
import com.valnotro.mobile.ui.UserCustomActivity;

/**
 * 定制第一步：选择男士或女士，进入第二步选标签
 */
public class CustomFstFrag extends BasicFrag {

    /**
     * Role codes handed to showSecond: 1 for the man button and 2 for the woman button.
     */
    private static final int ROLE_MAN = 1;
    private static final int ROLE_WOMAN = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_custom_fst, container, false);
        view.findViewById(R.id.custom_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSecond(ROLE_MAN);
            }
        });
        view.findViewById(R.id.custom_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSecond(ROLE_WOMAN);
            }
        });
        return view;
    }

    /**
     * The cast assumes the host is UserCustomActivity; any other host throws ClassCastException,
     * and a detached fragment gets null and throws NullPointerException on the call.
     */
    private void showSecond(int role) {
        ((UserCustomActivity) getActivity()).showSecond(role);
    }
}
