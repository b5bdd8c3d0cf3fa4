/*
 * Shows a title-less dialog that lists region names. Tapping a row hands that region's id and name
 * to the registered listener and then closes the dialog. Rows appear only after the caller sets a
 * list and then calls update(). The adapter reads the dialog's list field on every call, so
 * setting a new list and calling update() again shows the new list.
 */
package com.valnotro.mobile.common.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnotro.mobile.common.result.MapiRegionResult;
import com.valnotro.mobile.common.ui.R;

import java.util.List;

public class ListViewDialog extends Dialog {
	private Context context;
	private ListView regionListView;
	private RegionAdapter regionAdapter;
	private static final String TAG="ListViewDialog";
	private List<MapiRegionResult> regionResultsList;
	private MapiRegionResult regionResult;
	private RegionResultListener regionListener;

	public ListViewDialog(Context context) {
		super(context);
		this.context = context;
		// initView must run first, because initListener attaches the click handler to the ListView
		// that initView looks up.
		initView();
		initListener();
	}

	public void setRegionResultsList(List<MapiRegionResult> regionResultsList) {
		this.regionResultsList = regionResultsList;
	}

	public interface RegionResultListener {
		void onRegionSelected(int regionId, String regionName);
	}

	public void setRegionListener(RegionResultListener regionListener) {
		this.regionListener = regionListener;
	}

	private void initView() {
		// Android requires window features to be requested before the content view is set, so
		// these two calls cannot be swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_list);
		regionListView = (ListView) findViewById(R.id.regin_list);
	}

	private void initListener() {
		regionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Copies the clicked row's id and name into a fresh result kept in a field, then
				// reports those copied values; the dialog closes only after the listener returns.
				regionResult = new MapiRegionResult();
				regionResult.setRegionId(regionResultsList.get(position)
						.getRegionId());
				regionResult.setRegionName(regionResultsList.get(position)
						.getRegionName());
				regionListener.onRegionSelected(regionResult.getRegionId(),
						regionResult.getRegionName());
				dismiss();
			}
		});
	}

	public void update() {
		// The first call creates and attaches the adapter; later calls just tell the attached
		// adapter to re-read the list.
		if (regionAdapter == null) {
			regionAdapter = new RegionAdapter();
			regionListView.setAdapter(regionAdapter);
		} else {
			regionAdapter.notifyDataSetChanged();
		}
	}

	class ViewHolder {
		public TextView region;
	}

	class RegionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			Log.v(TAG, "getCount-->" + regionResultsList.size());
			return regionResultsList.size();
		}

		@Override
		public Object getItem(int position) {
			Log.v(TAG, "getItem-->" + regionResultsList.size());
			return regionResultsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			Log.v(TAG, "getItemId-->" + position);
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int index, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder = null;
			// A recycled row already carries its ViewHolder as its tag, so the TextView lookup
			// happens once per inflated row.
			if (view == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.dialog_list_item, null);
				viewHolder = new ViewHolder();
				viewHolder.region = (TextView) view.findViewById(R.id.region);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			Log.v(TAG, regionResultsList.get(index).getRegionName() + "");
			viewHolder.region.setText(regionResultsList.get(index)
					.getRegionName());

			return view;
		}

	}

}
