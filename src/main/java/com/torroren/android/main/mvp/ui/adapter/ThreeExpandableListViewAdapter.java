/*
 * Adapter for the inner expandable list: each group is one category from the list it is given, and
 * each group's children come from that category's _children. Tapping a child first clears isSelect
 * on every third-level item in the full tree held in mCategoryDatasAll. It then marks the tapped
 * child, stores it in the static CategoryDatasitem, redraws the rows, and passes the item to the
 * activity to load products. Selection lives on the shared data objects rather than in the
 * adapter, so every adapter built over the same tree sees the same single selection.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torroren.android.R;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.ui.activity.SelectCategotyProductListActivity;

import java.util.List;

public  class ThreeExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * mCategoryDatas supplies this list's groups and children, while mCategoryDatasAll is the
     * top-level list that the click handler walks three levels deep to clear selections.
     */
    private List<ProductInfoData.ProductCategoryResult> mCategoryDatas,mCategoryDatasAll;
    private SelectCategotyProductListActivity activity;
    /**
     * Static, so it holds the last tapped child across all instances and can be read without a
     * reference to an adapter.
     */
    public static ProductInfoData.ProductCategoryResult CategoryDatasitem;
    /**
     * Only the list references are stored, so isSelect changes made here also show through every
     * other holder of the same objects.
     */
    public ThreeExpandableListViewAdapter(List<ProductInfoData.ProductCategoryResult> mCategoryDatas,List<ProductInfoData.ProductCategoryResult> mCategoryDatasAll, SelectCategotyProductListActivity activity) {
      this.mCategoryDatas=mCategoryDatas;
        this.activity=activity;
        this.mCategoryDatasAll=mCategoryDatasAll;
    }
    @Override
    public int getGroupCount() {
        return mCategoryDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's _children must be non-null, because the count comes straight from its size.
        return mCategoryDatas.get(groupPosition)._children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCategoryDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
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
            // A recycled convertView is reused, so everything below must rebind the text and
            // background from scratch.
            convertView = activity.getLayoutInflater().inflate(R.layout.activity_select_product_category_item, null);
        }
        TextView tv_group = (TextView) convertView.findViewById(R.id.tv_title);
        tv_group.setText(mCategoryDatas.get(groupPosition).name);
        // Collapsed groups get a light grey background and expanded ones green; the expanded
        // colour is applied after the base colour so it wins.
        if (groupPosition%2==0){
            convertView.setBackgroundColor(Color.parseColor("#f6f6f6"));
            if (isExpanded){
                convertView.setBackgroundColor(Color.parseColor("#65a031"));
            }
        }else {
            convertView.setBackgroundColor(Color.parseColor("#f6f6f6"));
            if (isExpanded){
                convertView.setBackgroundColor(Color.parseColor("#65a031"));
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.activity_select_product_category_item, null);
        }
        TextView tv_group = (TextView) convertView.findViewById(R.id.tv_title);
        tv_group.setText(mCategoryDatas.get(groupPosition)._children.get(childPosition).name);
        // The click listener is an anonymous class and can only capture a final local, hence this
        // copy of convertView.
        final View finalConvertView = convertView;
        if (groupPosition%2==0){
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The background is decided by the data flag, not by the view, so a recycled row that was
        // highlighted goes back to white when its new item is not selected.
        if (!mCategoryDatas.get(groupPosition)._children.get(childPosition).isSelect){
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            convertView.setBackgroundColor(Color.parseColor("#9965a031"));

        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears selection across the whole tree, not just this group, so picking an item
                // in one group drops a highlight left in any other group.
                for (int i=0;i<mCategoryDatasAll.size();i++){
                    for (int k=0;k<mCategoryDatasAll.get(i)._children.size();k++){
                        for (int j=0;j<mCategoryDatasAll.get(i)._children.get(k)._children.size();j++){
                            mCategoryDatasAll.get(i)._children.get(k)._children.get(j).isSelect=false;
                        }
                    }
                }
                mCategoryDatas.get(groupPosition)._children.get(childPosition).isSelect=true;
                // Gives instant feedback; notifyDataSetChanged then rebinds the row, and
                // getChildView paints the selected colour from the flag.
                finalConvertView.setBackgroundColor(Color.parseColor("#a265a036"));
                CategoryDatasitem=mCategoryDatas.get(groupPosition)._children.get(childPosition);
                // The redraw makes previously highlighted rows fall back to white now that their
                // flags are false.
                notifyDataSetChanged();
                // The activity receives the same item that was just stored in CategoryDatasitem.
                activity.getProductList(CategoryDatasitem);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
