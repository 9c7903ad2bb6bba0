/*
 * Adapts a list of Thing objects to single_thing rows in a RecyclerView. Each bound row shows the
 * item's title and loads its drawable, found by resource name, through the shared ImageLoader. Row
 * clicks pass from each view holder to the single MyClickListener stored on the adapter, which
 * receives the clicked position. The constructor keeps the caller's list reference rather than a
 * copy, so the adapter and the caller see the same entries.
 */
package com.renralia.visitjo.thing99;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fmsirvent.ParallaxEverywhere.PEWImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renralia.visitjo.R;

import java.util.List;

public class RVAdapter extends RecyclerView.Adapter<RVAdapter.ThingViewHolder> {

    List<Thing> thingsList;
    private Context context ;
    ImageLoader imageLoader;

    RVAdapter(List<Thing> things,Context context){
        this.thingsList = things;

        imageLoader = ImageLoader.getInstance(); // Get singleton instance
        this.context=context;
    }
    @Override
    public ThingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_thing, viewGroup, false);
        ThingViewHolder thingViewHolder = new ThingViewHolder(v);
        return thingViewHolder;
    }

    @Override
    public void onBindViewHolder(final ThingViewHolder holder, final int position) {
        imageLoader.displayImage("drawable://"+context.getResources().getIdentifier(thingsList.get(position).getImageResourceName(), "drawable", context.getPackageName()), holder.imgView);
        holder.title.setText(thingsList.get(position).getTitle());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return thingsList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Empties the shared list itself, so the list held by the activity that built the adapter is
     * cleared too.
     */
    public void removeAll(){
        thingsList.clear();
    }
    public class ThingViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        PEWImageView imgView;
        TextView title;

        /**
         * Each holder registers itself as the click handler for its whole row when it is created.
         */
        public ThingViewHolder(View itemView) {
            super(itemView);
            imgView = (PEWImageView) itemView.findViewById(R.id.pim);

            title = (TextView) itemView.findViewById(R.id.title);

            Log.i("test", "Adding Listener");
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
                // Uses the adapter's listener, which must be set before the first click.
                // RecyclerActivity sets it in onResume.
                myClickListener.onItemClick(getPosition(), v);
        }
    }
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
    /**
     * Reached by the adapter's holders; the listener set last applies to all of them.
     */
    private MyClickListener myClickListener;


}
