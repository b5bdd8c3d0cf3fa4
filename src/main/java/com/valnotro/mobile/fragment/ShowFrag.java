/*
 * Lets the user post a text entry and lists the entries posted from this fragment, newest first.
 * The post button opens an input dialog, whose callback sends the content with TYPE_SHOW; on
 * success the returned content goes to the top of the list.
 */
package com.valnotro.mobile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valnotro.mobile.R;
import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.result.MapiItemMessageResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.widget.ShowInputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 晒单：输入内容发布，发布成功的内容显示在列表中
 */
public class ShowFrag extends BasicFrag {

    private static final String TYPE_SHOW = "2";

    /**
     * As a field it survives the view being rebuilt while the fragment lives, and nothing in this
     * class loads earlier entries.
     */
    private List<String> contents = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_show, container, false);
        ListView list = (ListView) view.findViewById(R.id.show_list);
        adapter = new ArrayAdapter<>(getActivity(), R.layout.layout_show_item, R.id.show_item_content, contents);
        list.setAdapter(adapter);
        view.findViewById(R.id.show_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInput();
            }
        });
        return view;
    }

    private void showInput() {
        // A fresh dialog is built on each tap.
        ShowInputDialog dialog = new ShowInputDialog(getActivity(), R.style.code_dialog);
        dialog.setCallback(new ShowInputDialog.ShowInputCallback() {
            @Override
            public void success(String content) {
                post(content);
            }
        });
        dialog.showDialog();
    }

    private void post(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // Sets the type sent with every post from this fragment.
        params.put("type", TYPE_SHOW);
        UserApi.addItemMessage(getActivity(), params, new RequestCallback<MapiItemMessageResult>() {
            @Override
            public void success(MapiItemMessageResult result) {
                MainToast.showShortToast("发布成功");
                // Index 0 puts the new entry first, and it shows the content from the returned
                // result, not the typed string.
                contents.add(0, result.getContent());
                // The adapter wraps contents directly, so this call is what redraws the list.
                adapter.notifyDataSetChanged();
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String message) {
                MainToast.showShortToast(message);
            }
        });
    }
}
