/*
 * Shows a list of nationality strings, one row per item, using the layout passed to the
 * constructor and recycling rows through a holder kept in each view's tag.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvelor.publicexpress.R;

import java.util.List;

public class SelectNationalityItemAdapter extends ArrayAdapter<String> {

    /**
     * Kept here because getView inflates this layout itself instead of using the base class's own
     * row creation.
     */
    private int resourceId;

    public SelectNationalityItemAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String nationality = getItem(position);

        View view;
        SelectNationalityItemViewHolder selectNationalityItemViewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so layout params that depend on the parent are not
            // applied; the text view is found by tv_nationality, not by the id given to the
            // constructor.
            view = LayoutInflater.from(getContext()).inflate(resourceId,null);
            selectNationalityItemViewHolder = new SelectNationalityItemViewHolder();
            selectNationalityItemViewHolder.nationality = (TextView) view.findViewById(R.id.tv_nationality);
            view.setTag(selectNationalityItemViewHolder);
        } else {
            view = convertView;
            selectNationalityItemViewHolder = (SelectNationalityItemViewHolder) view.getTag();
        }

        selectNationalityItemViewHolder.nationality.setText(nationality);

        return view;
    }

    class SelectNationalityItemViewHolder {
        TextView nationality;
    }

}
