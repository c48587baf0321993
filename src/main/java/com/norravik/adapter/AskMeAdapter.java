/*
 * Backs a chat list of sent and received messages and picks one of two row layouts for each
 * message from its owner flag. The constructor reads a base URL and two photo paths once from
 * OfaSharedPreferences, and these are joined to load avatars with Glide. The adapter's own list
 * field drives count, item lookup, in-place updates and time-sorted inserts. A SparseBooleanArray
 * of positions tracks the selected rows, and every selection change refreshes the list.
 */
package com.norravik.adapter;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norravik.R;
import com.norravik.activity.AskMeActivity;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.DBGetChatDetail;
import com.norravik.util.CircleTransform;
import com.norravik.util.Sorting;
import com.norravik.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class AskMeAdapter extends ArrayAdapter<DBGetChatDetail> {

	private ArrayList<DBGetChatDetail> list;
	Activity activity;
	String baseUrl;
	String userPhoto;
	String adviserPhoto;
	/**
	 * Keyed by list position; only selected positions are stored, so its size is the number of
	 * selected rows.
	 */
	private SparseBooleanArray mSelectedItemsIds;

	public AskMeAdapter(AskMeActivity context, ArrayList<DBGetChatDetail> list) {
		super(context, 0, list);
		this.activity = context;
		this.list = list;
		mSelectedItemsIds = new SparseBooleanArray();
		// A failed read is printed and leaves the remaining photo and URL fields null.
		try {
			baseUrl = (String) OfaSharedPreferences
					.getObject("baseurl");
			userPhoto = (String) OfaSharedPreferences
					.getObject("userimage");
			adviserPhoto = (String) OfaSharedPreferences
					.getObject("adviserimage");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ArrayList<DBGetChatDetail> getList() {
		return list;
	}

	/**
	 * Swaps the list read by getCount, getItem and getView without calling notifyDataSetChanged.
	 */
	public void setList(ArrayList<DBGetChatDetail> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the index of the first entry whose getID equals the argument, or 0 when none
	 * matches, which is also what a match in the first row returns.
	 */
	public int getItemAtPosition(int notificationId) {
		int position = 0;
		for (int i = 0; i < list.size(); i++) {

			if (list.get(i).getID() == notificationId) {
				position = i;
				break;
			}

		}
		return position;
	}

	/**
	 * Every entry with a matching getID is replaced, and the list is refreshed once for each
	 * match.
	 */
	public void updateAdpaterDate(int notificationCommentID,
			DBGetChatDetail newData) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getID() == notificationCommentID) {
				list.set(i, newData);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Matches on getNotificationCommentID, while getItemAtPosition and updateAdpaterDate match on
	 * getID.
	 */
	public boolean isExists(int notificationCommentId) {
		boolean flag = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getNotificationCommentID() == notificationCommentId) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public void addData(DBGetChatDetail chatDetail) {
		list.add(chatDetail);
		// The whole list is re-sorted after each add, so the new message takes its sorted place
		// rather than staying at the end.
		Collections.sort(list, Sorting.COMPARE_BY_TIME_ASC);
		notifyDataSetChanged();
	}

	@Override
	public DBGetChatDetail getItem(int index) {
		return list.get(index);
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new holder and a new row view are made on every call; convertView is overwritten, so
		// rows are not reused.
		ViewHolder holder = new ViewHolder();
		View v = convertView;
		try {
			// An owner of "1", compared without regard to case, selects the sent layout, and any
			// other value selects the received one; if reading the owner throws, the outer catch
			// returns convertView unchanged.
			if (list.get(position).getOwner().equalsIgnoreCase("1")) {
				// add sender
				v = View.inflate(activity, R.layout.raw_send_askme, null);
				holder.txtMsgSend = (CustomTextView) v
						.findViewById(R.id.txtMsgSend);
				holder.txtTimeSend = (CustomTextView) v
						.findViewById(R.id.txtTimeSend);
				holder.imgSend = (ImageView) v.findViewById(R.id.imgSend);
				holder.imgStatus = (ImageView) v.findViewById(R.id.imgStatus);

				// A non-zero comment ID gives the message the sent_read status drawable.
				if (list.get(position).getNotificationCommentID() != 0) {
					holder.imgStatus.setBackground(activity.getResources()
							.getDrawable(R.drawable.sent_read));
				}

				try {
					holder.txtMsgSend
							.setText(list.get(position).getMessage().trim());
					// The time must parse with this pattern; on a failure the rest of this block
					// is skipped, so that row's time and avatar are left unset.
					Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
							.parse(list.get(position).getTime());

					holder.txtTimeSend.setText(Utils.getRelativeDateTime(
							activity, date));
					Glide.with(activity).load(baseUrl + userPhoto)
							.transform(new CircleTransform(activity))
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(holder.imgSend);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Only sent rows get the selection background; received rows look the same whether
				// or not they are selected.
				if (getSelectedIds().get(position)) {
					v.setBackgroundColor(activity.getResources().getColor(
							R.color.white));
				}

			} else {
				// add receiver
				v = View.inflate(activity, R.layout.raw_recieve_askme, null);
				holder.txtMsgReceive = (CustomTextView) v
						.findViewById(R.id.txtMsgReceive);
				holder.txtTimeReceive = (CustomTextView) v
						.findViewById(R.id.txtTimeReceive);
				holder.imgRecieve = (ImageView) v.findViewById(R.id.imgRecieve);
				try {
					holder.txtMsgReceive.setText(list.get(position)
							.getMessage().trim());
					Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
							.parse(list.get(position).getTime());

					holder.txtTimeReceive.setText(Utils.getRelativeDateTime(
							activity, date));
					Glide.with(activity).load(baseUrl + adviserPhoto)
							.transform(new CircleTransform(activity))
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(holder.imgRecieve);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}

	class ViewHolder {
		CustomTextView txtMsgReceive, txtMsgSend, txtTimeReceive, txtTimeSend;
		ImageView imgRecieve, imgSend, imgStatus;
	}

	/*** Selection for list ***/

	public void toggleSelection(int position) {
		// Flips the position's selected state; a position that was never stored reads as false, so
		// the first toggle selects it.
		selectView(position, !mSelectedItemsIds.get(position));
	}

	public void removeSelection() {
		mSelectedItemsIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	/**
	 * Deselecting deletes the key instead of storing false, which keeps getSelectedCount equal to
	 * the number of selected rows.
	 */
	public void selectView(int position, boolean value) {
		if (value)
			mSelectedItemsIds.put(position, value);
		else
			mSelectedItemsIds.delete(position);
		notifyDataSetChanged();
	}

	public int getSelectedCount() {
		return mSelectedItemsIds.size();
	}

	public SparseBooleanArray getSelectedIds() {
		return mSelectedItemsIds;
	}

}
