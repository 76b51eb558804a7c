/*
 * Shows one level of a tree of DataItem entries as a list of coloured title tiles and lets the
 * user walk down into it. navigateTo makes an item current and its children the rows, while a
 * history stack keeps the items passed through. buildFilePath joins those names into the path that
 * test launches and saved score lookups both use. Tapping a title either descends into an item
 * with children or hands the item to the ItemSelectListener, which opens test items by path. Test
 * rows also show a saved score read from PrefUtils under that same path.
 */
package app.quiz.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixvivia.ItemSelectListener;

import app.ads.network.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import vt.android.gb2.R;
import vt.android.glearnb2.model.DataItem;

public class ItemListAdapter extends BaseAdapter {
	public Context context;
	public DataItem currentItem;
	public List<DataItem> items;
	/**
	 * The bottom entry is the item the adapter was built with; each descent pushes the item being
	 * left.
	 */
	public Stack<DataItem> history;
	public ItemSelectListener listener;

	/**
	 * Joins the file names of history entries from index 1 upward, then the current item's name,
	 * each followed by "/", so the bottom entry is left out. For example, history [root, A] with
	 * current item B gives "A/B/"; with only the starting item in history, the result is just the
	 * current item's name and a slash.
	 */
	public final String buildFilePath() {
		StringBuilder selectedFile = new StringBuilder();
		for (int i = 1; i < this.history.size(); i++) {
			selectedFile.append(this.history.get(i).getFileName()).append("/");
		}
		return selectedFile.append(this.currentItem.getFileName()).append("/").toString();
	}

	/**
	 * The listener is told before the rows change, so it must be set before the first call, as the
	 * constructor does. A null child list becomes an empty list so getCount can always read its
	 * size, and notifyDataSetChanged makes the list rebind its rows.
	 */
	public final void navigateTo(DataItem selectedItem) {
		this.currentItem = selectedItem;
		this.items = selectedItem.getChildren();
		this.listener.onItemFocused(selectedItem);
		if (this.items == null) {
			this.items = new ArrayList();
		}
		notifyDataSetChanged();
	}

	public long getItemId(int position) {
		return 0;
	}

	public int getCount() {
		return this.items.size();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.item_main_pages, null);
			holder = new ItemViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.txtLecture);
			holder.tile = (FrameLayout) convertView.findViewById(R.id.ll);
			holder.scoreView = (TextView) convertView.findViewById(R.id.user_history_point);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// item is final so the click listener below captures the row's item as it was at bind
		// time.
		final DataItem item = this.items.get(position);
		View.OnClickListener chapterClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				List<DataItem> list = item.getChildren();
				// Only items with at least one child are entered, and the current item is pushed
				// first so buildFilePath includes it from then on.
				if (list != null && list.size() > 0) {
					ItemListAdapter.this.history.push(ItemListAdapter.this.currentItem);
					ItemListAdapter.this.navigateTo(item);
				}
				// This still runs after a descent above, so an item with children also reaches the
				// listener.
				if (ItemListAdapter.this.listener != null) {
					if (item.isFileTest()) {
						ItemListAdapter.this.listener.openTest(ItemListAdapter.this.buildFilePath() + item.getFileName(), ItemListAdapter.this.getDataItem(position).getDisplay());
					} else {
						ItemListAdapter.this.listener.onItemClicked(item);
					}
				}
			}
		};
		convertView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.bounce));
		// The score key is the same path plus file name that openTest is given for this item.
		String score = PrefUtils.getString(this.context, buildFilePath() + item.getFileName());
		// The score line is shown only for test items that have a saved score and a layout with a
		// score view; otherwise it is hidden, which also clears what a recycled row showed before.
		if (!(!item.isFileTest() || score == null || holder.scoreView == null)) {
			holder.scoreView.setVisibility(View.VISIBLE);
			String testTime = PrefUtils.getString(this.context, buildFilePath() + item.getFileName() + "time_test");
			// A second key with "time_test" appended holds optional extra text; a score "8" and
			// extra text "5 min" give "Score: 8" above "5 min" on two lines.
			if (testTime != null) {
				score = String.format("Score: %s\n%s", score, testTime);
			} else {
				score = String.format("Score: %s", score);
			}
			holder.scoreView.setText(score);
		} else if (holder.scoreView != null) {
			holder.scoreView.setVisibility(View.GONE);
		}
		String name = this.items.get(position).getDisplay();
		int color = 0;
		// An empty or null name always gets the turquoise colour.
		if (TextUtils.isEmpty(name)) {
			color = this.context.getResources().getColor(R.color.topic_color_turquoise);
		} else {
			Resources resources = this.context.getResources();
			TypedArray colors = resources.obtainTypedArray(R.array.letter_tile_colors);
			// Tile colour is picked from the palette by the name's hash
			color = colors.getColor(Math.abs(name.hashCode()) % colors.length(), resources.getColor(R.color.letter_tile_default_color));
			// The default colour applies when the palette entry holds no colour, and recycle
			// releases the TypedArray only after the read.
			colors.recycle();
		}
		holder.tile.setBackgroundColor(color);
		holder.title.setText(this.items.get(position).getDisplay());
		// Only the title is clickable, and a new listener is set on every bind so a recycled view
		// acts for its current item.
		holder.title.setOnClickListener(chapterClickListener);
		return convertView;
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public DataItem getDataItem(int position) {
		return this.items.get(position);
	}

	/**
	 * The starting item must be non-null; it goes onto the history first and stays at the bottom.
	 */
	public ItemListAdapter(Context context, DataItem currentItem, ItemSelectListener listener, String currentChildName) {
		this.context = context;
		this.history = new Stack();
		this.listener = listener;
		this.history.add(currentItem);
		// An unknown child name opens the starting item itself.
		DataItem child = currentChildName == null ? null : currentItem.findChild(currentChildName);
		if (child == null) {
			navigateTo(currentItem);
		} else {
			navigateTo(child);
		}
	}

	/**
	 * Caches the row's views, found once when the row is inflated and kept as the view's tag.
	 */
	public static class ItemViewHolder {
		public TextView title;
		public FrameLayout tile;
		public TextView scoreView;

		public ItemViewHolder() {
		}
	}
}
