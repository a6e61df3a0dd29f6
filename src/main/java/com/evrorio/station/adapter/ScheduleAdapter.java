/*
 * Lists radio show schedule rows straight from the static Defaultss._schedulesArr list of string
 * maps. It keeps no copy, so getItemCount and onBindViewHolder read whatever the list holds when
 * they run. Each map supplies "title", "date", "timing" and "on_air" values. The station id given
 * to the constructor picks an extra colour scheme for every row.
 */
package com.evrorio.station.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorio.station.R;
import com.evrorio.station.utils.Defaultss;

public  class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    private final String TAG = ScheduleAdapter.class.getSimpleName();
    Context context;
    Typeface typeface;
    /**
     * Fixed for the adapter's life, so the station-specific styling in onBindViewHolder applies to
     * every row or to none.
     */
    int stationId;
    String stationName;

    /**
     * Holds the text views and wrapper of one schedule row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public Context context;

        public TextView showTitle, showScheduleTime,showTiming,on_air;
        public RelativeLayout schedule_item_wrapper;

        public ViewHolder(View view) {
            super(view);
            // If a lookup returns null, setGravity throws and the exception is only logged. Later
            // binds then fail inside their own try block.
            try {
                showTitle = view.findViewById(R.id.showTitle);
                showScheduleTime = view.findViewById(R.id.showScheduleTime);
                showTiming = view.findViewById(R.id.showTiming);
                on_air = view.findViewById(R.id.on_air);
                schedule_item_wrapper = view.findViewById(R.id.schedule_item_wrapper);


                // All three text fields are right-aligned regardless of layout direction.
                showTitle.setGravity(Gravity.RIGHT);
                showScheduleTime.setGravity(Gravity.RIGHT);
                showTiming.setGravity(Gravity.RIGHT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ScheduleAdapter(Context context, Typeface typeface,int stationId,String stationName) {
        this.context = context;
        this.typeface = typeface;
        this.stationId = stationId;
        this.stationName = stationName;
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ScheduleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout

        View contactView = inflater.inflate(R.layout.item_schedule, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);

        return viewHolder;
    }


    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Reads the map at position. Keys that are absent give null; setText shows null as empty
        // text.
        try {
            String showTitle = Defaultss._schedulesArr.get(position).get("title");
            String showDate = Defaultss._schedulesArr.get(position).get("date");
            String showTiming = Defaultss._schedulesArr.get(position).get("timing");
            String on_air = Defaultss._schedulesArr.get(position).get("on_air");

            holder.showTitle.setTypeface(typeface);
            holder.showScheduleTime.setTypeface(typeface);
            holder.showTiming.setTypeface(typeface);

            holder.showTitle.setText(showTitle);
            holder.showScheduleTime.setTypeface(typeface);
            holder.showTiming.setTypeface(typeface);
            holder.on_air.setTypeface(typeface);
            holder.showScheduleTime.setText(showDate);
            holder.showTiming.setText(showTiming);


            // Only the classic station id gets a blue rounded background and white text. Rows for
            // other stations keep the layout's own styling, and no reset is needed because
            // stationId never changes.
            if(stationId == Defaultss.STATION_ID_KHALIJEEYA_CLASSIC){
                holder.schedule_item_wrapper.setBackground(context.getResources().getDrawable(R.drawable.rounded_blue));
                holder.showTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.showScheduleTime.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.showTiming.setTextColor(context.getResources().getColor(R.color.colorWhite));

            }

            // Compares as a string, so only the exact value "true" shows the badge. null or any
            // other value hides it. INVISIBLE keeps its space, so the row layout does not shift
            // between states.
            if("true".equals(on_air)){
                holder.on_air.setVisibility(View.VISIBLE);
            }else{
                holder.on_air.setVisibility(View.INVISIBLE);
            }




        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // Not wrapped in a try, so a null static list throws here.
        return  Defaultss._schedulesArr.size();
    }




}
