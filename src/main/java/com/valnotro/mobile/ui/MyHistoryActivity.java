/*
 * Shows up to 50 recently viewed items from a local SQLite table in a grid, and lets the user
 * select and delete them. onCreate loads the rows into items, which the grid adapter displays. The
 * edit button switches between browsing, where a tap opens the item, and edit mode, where taps
 * toggle each item's selection and a bottom bar offers select-all and delete. Selection is kept as
 * flags on the item objects themselves, and each change to items or their flags is followed by
 * notifyDataSetChanged.
 */
package com.valnotro.mobile.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.adapter.UserListItemAdapter;
import com.valnotro.mobile.common.result.MapiUserItemResult;
import com.valnotro.mobile.common.view.MainToast;
import com.valnotro.mobile.util.ControllerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史
 */
public class MyHistoryActivity extends BaseActivity {

    @InjectView(R.id.edit)
    TextView edit;
    @InjectView(R.id.all_icon)
    ImageView allIcon;
    @InjectView(R.id.sel_or_cancel)
    TextView selOrCancel;
    @InjectView(R.id.all_sel_layout)
    LinearLayout allSelLayout;
    @InjectView(R.id.delete)
    TextView delete;
    @InjectView(R.id.list_gridview)
    GridView gridView;
    @InjectView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @InjectView(R.id.no_history)
    TextView noHistory;

    /**
     * Opened in initDb, used again by delete to remove rows, and closed in onDestroy.
     */
    private SQLiteDatabase db;
    private UserListItemAdapter itemAdapter;
    /**
     * Shared list read by the adapter, the grid click listener and delete; delete clears and
     * refills this same object rather than assigning a new list.
     */
    private List<MapiUserItemResult> items = new ArrayList<>();
    /**
     * True while edit mode is on; it decides whether a grid tap toggles selection or opens the
     * item.
     */
    private boolean isEdit = false;
    /**
     * Tracks the select-all toggle; edit() resets it to false whenever edit mode flips.
     */
    private boolean isAllSel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_history);
        // Injection must follow setContentView because views are looked up in the inflated layout.
        // initView then needs gridView, initDb fills items, and initData must come after initDb so
        // its empty check sees the loaded rows.
        ButterKnife.inject(this);
        initView();
        initDb();
        initData();
        initListener();
    }

    private void initListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // In edit mode a tap flips the tapped item's selection flag; position i indexes
                // items directly, matching the order the adapter was given.
                if (isEdit) {
                    if (items.get(i).isSel()) {
                        items.get(i).setIsSel(false);
                    } else {
                        items.get(i).setIsSel(true);
                    }
                    itemAdapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode the tap navigates using the id and style read from the
                    // history row.
                    ControllerUtil.go2Item(items.get(i).getId(), items.get(i).getStyle());
                }
            }
        });

    }

    private void initDb() {
        db = openOrCreateDatabase("best.db", Context.MODE_PRIVATE, null);
        // Creates the table on first launch; on later launches "if not exists" leaves the existing
        // rows untouched.
        db.execSQL("create table if not exists item_history (id integer primary key autoincrement,item_id varchar(10), title varchar(20),image varchar(20),brand_name varchar(20),sale_price integer,style varchar(10),update_time datetime)");
        // Newest first and capped at 50 rows; with 60 stored rows, the 10 with the oldest
        // update_time are not shown.
        Cursor cursor = db.rawQuery("select * from item_history order by update_time desc limit 50", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MapiUserItemResult item = new MapiUserItemResult();
                item.setId(cursor.getInt(cursor.getColumnIndex("item_id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setBrandName(cursor.getString(cursor.getColumnIndex("brand_name")));
                item.setImage(cursor.getString(cursor.getColumnIndex("image")));
                item.setSalePrice(cursor.getInt(cursor.getColumnIndex("sale_price")));
                item.setStyle(cursor.getString(cursor.getColumnIndex("style")));
                items.add(item);
            }
            cursor.close();
        }
    }

    public void initView() {
        itemAdapter = new UserListItemAdapter(this);
        DebugLog.i("items" + items);
        itemAdapter.setItemList(items);
        gridView.setAdapter(itemAdapter);
    }

    private void initData() {
        // An empty history shows noHistory; otherwise the label is hidden and the grid is
        // refreshed with the rows loaded by initDb.
        if (items.size() == 0) {
            noHistory.setVisibility(View.VISIBLE);
        } else {
            noHistory.setVisibility(View.INVISIBLE);
            itemAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.edit)
    void edit() {
        // Selections and select-all are cleared both on entering and on leaving edit mode, so each
        // edit session starts with nothing selected.
        isEdit = !isEdit;
        isAllSel = false;
        // Restores the unselected icon because isAllSel was just reset.
        allIcon.setImageResource(R.drawable.sel_icon);
        for (MapiUserItemResult item : items) {
            // Each item's show-selection flag follows isEdit, so items gain it when entering edit
            // mode and lose it when leaving.
            item.setIsShowSel(isEdit);
            item.setIsSel(false);
        }
        itemAdapter.notifyDataSetChanged();
        // The bottom bar with select-all and delete is visible only in edit mode; INVISIBLE still
        // keeps its space in the layout.
        if (isEdit) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.delete)
    void delete() {
        // Partitions items: each selected entry has its history rows deleted, and the rest go into
        // keptItems. With A selected, B not and C selected, two deletes run and items becomes [B].
        // With nothing selected, no rows are removed and the list is rebuilt unchanged.
        List<MapiUserItemResult> keptItems = new ArrayList<>();
        for (MapiUserItemResult item : items) {
            if (item.isSel()) {
                // The where clause matches every row with this item_id, so duplicate history rows
                // for the same item are removed together.
                db.delete("item_history", "  item_id = ?", new String[]{item.getId().toString()});
                MainToast.showShortToast("已删除");
            } else {
                keptItems.add(item);
            }
        }
        items.clear();
        items.addAll(keptItems);
        itemAdapter.notifyDataSetChanged();
        // Only the empty case changes visibility here; edit mode and the bottom bar stay as they
        // were after a deletion.
        if (items.size() == 0) {
            noHistory.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.all_sel_layout)
    void allSelect() {
        // Flips select-all and applies the new state to every item, so a second tap deselects all
        // items, even ones chosen by hand.
        isAllSel = !isAllSel;
        if (isAllSel) {
            allIcon.setImageResource(R.drawable.seled_icon);
        } else {
            allIcon.setImageResource(R.drawable.sel_icon);
        }
        for (MapiUserItemResult item : items) {
            item.setIsSel(isAllSel);
        }
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in initDb before the activity is torn down.
        db.close();
        super.onDestroy();
    }
}
