package com.elnorix.dara.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elnorix.dara.weather.place.PlaceInfo;

import java.util.ArrayList;

// Adapter used to display search results with place names and addresses.
class ResultAdapter extends ArrayAdapter<PlaceInfo>{
    private int layoutResource;
    private LayoutInflater inflater;
    private ArrayList<PlaceInfo> items;
    public ResultAdapter(Context context, int layoutResource, int textViewResourceId, ArrayList<PlaceInfo> places) {
        // Initialize adapter with context, layout and data set.
        super(context, layoutResource, textViewResourceId, places);
        this.layoutResource = layoutResource;
        items = places;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public PlaceInfo getItem(int position){
        // Return the item at the given position.
        return items.get(position);
    }
    @Override
    public int getCount(){
       // Return total number of items in the adapter.
        return items.size();
    }
    /**
     * Ids follow position and change whenever the list is reordered.
     */
    @Override
    public long getItemId(int position){
        // Return position as a stable ID.
        return position;
    }
    /**
     * Every position is its own view type, so a recycled row is only reused for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder {
        TextView label;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Creates (or reuses) a row view displaying place info.
        ViewHolder holder = null;
        View rowView = view;
        if(rowView == null){
            // Create a new view using the layout inflater
            holder = new ViewHolder();
            rowView = inflater.inflate(layoutResource, parent,false);
            holder.label = rowView.findViewById(R.id.txt);
            rowView.setTag(holder);
        }else {
            // The holder was stored as the tag when the row was first inflated.
            holder = (ViewHolder) rowView.getTag();
        }

        // Row text is "name, address", for example "Lyon, France".
        holder.label.setText(items.get(position).getPlaceName() + ", " + items.get(position).getAddress());
        return rowView;
    }

    /**
     * Android requires getItemViewType to stay below this count, so the list can hold at most 500
     * places.
     */
    @Override
    public int getViewTypeCount() {
        return 500;
    }

}
