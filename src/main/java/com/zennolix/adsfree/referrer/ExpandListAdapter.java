/*
 * Adapts a list of Group objects to an expandable list. Each group row shows the group's name, and
 * each child row shows a Child's heading and description. Rows are inflated only when no recycled
 * view is given, and their text is set again on every call.
 */
package com.zennolix.adsfree.referrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sportsmania.telredex.R;

import java.util.ArrayList;

/**
 * One group row per referred friend's e-mail, with its heading and description rows under it.
 */
public class ExpandListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<Group> groups;

	/**
	 * The caller's list itself is kept, not a copy, so later changes to it are what the adapter
	 * shows.
	 */
	public ExpandListAdapter(Context context, ArrayList<Group> groups) {
		this.context = context;
		this.groups = groups;
	}

	public int getGroupCount() {
		return groups.size();
	}

	public int getChildrenCount(int groupPosition) {
		// Every Group must have had setItems called, because a null items list fails here.
		return groups.get(groupPosition).getItems().size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getItems().get(childPosition);
	}

	/**
	 * Ids are plain positions within their level.
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Child rows are only for display and take no selection.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * A recycled view gets its name set again, so it never keeps the text of an earlier group.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.referrer_group_row, parent, false);
		}
		((TextView) convertView.findViewById(R.id.group_name)).setText(groups.get(groupPosition).getName());
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.referrer_child_row, parent, false);
		}
		// Goes through getChild, so bounds follow the same group and child lists as
		// getChildrenCount.
		Child child = (Child) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.child_heading)).setText(child.getHeading());
		((TextView) convertView.findViewById(R.id.child_description)).setText(child.getDescription());
		return convertView;
	}
}
