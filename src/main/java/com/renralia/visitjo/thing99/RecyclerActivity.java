/*
 * Lists every item from the left and right resource arrays in one vertical RecyclerView, with left
 * items first, and opens a detail screen on click. onCreate builds the Thing list, sets the
 * RVAdapter and configures the ImageLoader singleton that the adapter uses; onResume installs the
 * click listener. The click opens DetailsActivity when the YouTube app has a launch intent and
 * DetailsActivityNoYoutube otherwise. It passes the item's position, its side, description, image
 * name and title as extras.
 */
package com.renralia.visitjo.thing99;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renralia.visitjo.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerActivity extends Activity{
    private static String LOG_TAG = "RecyclerViewActivity";
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private List<Thing> things;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        things = getDataSet();
        mAdapter = new RVAdapter(things,this);
        mRecyclerView.setAdapter(mAdapter);


            // Init ImageLoader instance
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
            ImageLoader.getInstance().init(config);


    }

    @Override
    protected void onResume(){
        super.onResume();

        ((RVAdapter) mAdapter).setOnItemClickListener(new RVAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Log.i(LOG_TAG, " Clicked on Item " + position);

                Thing thing = things.get(position);
                Intent oneThingIntent=null;

                if(isYoutubeInstalled()){
                    oneThingIntent = new Intent(RecyclerActivity.this, DetailsActivity.class);
                }else{
                    oneThingIntent = new Intent(RecyclerActivity.this, DetailsActivityNoYoutube.class);
                }
                oneThingIntent.putExtra("position", position);


                // Left items fill the first lTags.length positions, so with 10 left tags position
                // 9 is "left" and position 10 is "right".
                if(position<getResources().getStringArray(R.array.thing99_left_tags).length){
                    oneThingIntent.putExtra("list", "left");
                }else{
                    oneThingIntent.putExtra("list", "right");
                }

                oneThingIntent.putExtra("description", things.get(position).getDesc());

                oneThingIntent.putExtra("imageName", things.get(position).getImageResourceName());

                oneThingIntent.putExtra("title", things.get(position).getTitle());

                startActivity(oneThingIntent);
            }
        });
    }



    /**
     * Treats the YouTube app as installed only when the package manager returns a launch intent
     * for its package.
     */
    protected boolean isYoutubeInstalled() {
        String packageName = "com.google.android.youtube";
        Intent mIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if(mIntent!=null){
            return true;
        }else{
            return false;
        }

    }

    private List<Thing> getDataSet() {

        String[] rTags = getResources().getStringArray(R.array.thing99_right_tags);
        String[] lTags = getResources().getStringArray(R.array.thing99_left_tags);


        String[] lDescription = getResources().getStringArray(R.array._99thingsLeft);
        String[] rDescription = getResources().getStringArray(R.array._99thingsRight);

        int lfactor = 0;
        int rfactor = 2;

        List<Thing> results = new ArrayList<Thing>();
        for (int i = 0; i < lTags.length; i++) {
            String labelTag=lTags[i];
            Thing obj = new Thing(labelTag,"todo_"+(++lfactor + i), lDescription[i]);
            results.add(obj);
        }

        for (int i = 0; i < rTags.length; i++) {
            String labelTag=rTags[i];
            Thing obj = new Thing(labelTag, "todo_"+(rfactor++ + i), rDescription[i]);
            results.add(obj);
        }
        return results;
    }
}
