/*
 * Adapter for the outer list of top-level categories, where each group has exactly one child row
 * that contains a nested CustomExpandableListView. That nested list is given a fresh
 * ThreeExpandableListViewAdapter over the group's _children, and the full top-level list is passed
 * along so the inner click handler can clear selections across every branch. Tapping a group in
 * the nested list asks the activity for the products of that second-level category. Tapping a
 * child is handled inside the inner adapter.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torroren.android.R;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.ui.activity.SelectCategotyProductListActivity;
import com.torroren.networklib.widget.CustomExpandableListView;

import java.util.List;

public class TowExpandableListViewAdapter extends BaseExpandableListAdapter {
    private List<ProductInfoData.ProductCategoryResult> mCategoryDatas;
    private SelectCategotyProductListActivity activity;
    public TowExpandableListViewAdapter(List<ProductInfoData.ProductCategoryResult> mCategoryDatas, SelectCategotyProductListActivity activity) {
        this.mCategoryDatas=mCategoryDatas;
        this.activity=activity;
    }
    @Override
    public int getGroupCount() {
        return mCategoryDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The single child is the row holding the nested list, whatever the size of _children.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCategoryDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With a child count of one, childPosition is always 0 here, so this returns the group's
        // first sub-category.
        return mCategoryDatas.get(groupPosition)._children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.activity_select_product_category_item, null);
        }
        TextView tv_group = (TextView) convertView.findViewById(R.id.tv_title);
        tv_group.setText(mCategoryDatas.get(groupPosition).name);
        // Collapsed rows use a darker grey than the inner list's groups, and expanded rows turn
        // green, applied last so it overrides the grey.
        if (groupPosition%2==0){
            convertView.setBackgroundColor(Color.parseColor("#e3e3e3"));
            if (isExpanded){
                convertView.setBackgroundColor(Color.parseColor("#65a031"));
            }
        }else {
            convertView.setBackgroundColor(Color.parseColor("#e3e3e3"));
            if (isExpanded){
                convertView.setBackgroundColor(Color.parseColor("#65a031"));
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // This uses a different layout from the group rows, one that contains the nested
            // expandable list.
            convertView = activity.getLayoutInflater().inflate(R.layout.expandable_list_item, null);
        }
        CustomExpandableListView view=(CustomExpandableListView) convertView.findViewById(R.id.expandableListView);
        // Hides the nested list's default expand arrow.
        view.setGroupIndicator(null);
        // A new inner adapter is built on each bind. Passing mCategoryDatas as the full tree lets
        // its clicks clear every third-level selection, and because the data objects are shared, a
        // selection survives rebinding.
        ThreeExpandableListViewAdapter adapter =new ThreeExpandableListViewAdapter(mCategoryDatas.get(groupPosition)._children,mCategoryDatas,activity);
        view.setAdapter(adapter);
        view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition2, long id) {
                activity.getProductList( mCategoryDatas.get(groupPosition)._children.get(groupPosition2));
                // Returning false leaves the nested list to do its default expand or collapse
                // after the product request.
                return false;
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
