/*
 * Shows the food page as a scrolling list over a full-screen background picture. The list holds a
 * transparent spacer sized by Config.getScreenHeight, then a header whose title and text come from
 * string resources, then one blank row. While the list scrolls, the spacer's top offset sets the
 * opacity of a blurred copy of the background that lies over the sharp one, and it also hides or
 * shows a down-arrow hint. onCreate must fill headerView, TOP_HEIGHT and mBlurredImage before it
 * installs the scroll listener, because the listener reads all three on every scroll.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.visitjo.library.Config;

public class FNFood1 extends Activity
{
    private String HEADER_TITLE;

    private String HEADER_TEXT;

    simpleAdapter adapter;

    private String BLURRED_IMG_NAME;
    private int BLURRED_IMG_ID;
    private int BACKGROUND_IMG_ID;

    private View headerView;

    private ImageView mBlurredImage, mNormalImage;

    private ListView mList;

    private int TOP_HEIGHT;
    private float alpha;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_blur_listview_main);

        // Sets both the height of the transparent spacer and the divisor of the fade, so the
        // header content only comes into view after the list scrolls this far.
        TOP_HEIGHT  = Config.getScreenHeight(this);


        mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
        mNormalImage = (ImageView)findViewById(R.id.normal_image);

        BLURRED_IMG_NAME= getResources().getString(R.string.food_background);
        HEADER_TITLE= getResources().getString(R.string.food_title);
        HEADER_TEXT= getResources().getString(R.string.food_Text);


        // The string resource holds a drawable's name rather than its id, and getIdentifier
        // resolves that name to an id at runtime.
        BACKGROUND_IMG_ID = getResources().getIdentifier(getResources().getString(R.string.food_background),"drawable", getPackageName());
        BLURRED_IMG_ID=BACKGROUND_IMG_ID;


        mNormalImage.setImageResource(BACKGROUND_IMG_ID);
        mBlurredImage.setAlpha(0.0F); // 100% transparent


        mList = (ListView) findViewById(R.id.list);

        // Adding the "blured_" prefix to the same name finds the blurred variant. If no drawable
        // has that name, the id is 0 and getDrawable throws Resources.NotFoundException.
        BLURRED_IMG_ID = getResources().getIdentifier("blured_"+BLURRED_IMG_NAME, "drawable", getPackageName());
        mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));

        // The blank spacer moves up as the list scrolls, so onScroll reads its getTop() as the
        // scroll offset.
        headerView = new View(this);
        headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
        // Passing false makes the spacer non-selectable. Both headers are added before setAdapter,
        // which is the order older ListView versions require.
        mList.addHeaderView(headerView, null, false);



        LayoutInflater inflater = getLayoutInflater();
        // Passing mList as the parent with attachToRoot false gives the header ListView layout
        // params without attaching it yet.
        ViewGroup header = (ViewGroup) inflater.inflate( R.layout.base_lzaylist_header_and_text, mList, false);
        TextView description = (TextView) header.findViewById(R.id.header_list_text);
        TextView TableTitleSelf= (TextView) header.findViewById(R.id.titleSelf);
        TextView TableTitlePrevious= (TextView) header.findViewById(R.id.titlePrevious);
        ImageView downArrow= (ImageView) header.findViewById(R.id.downArrow);

        TableTitleSelf.setText(HEADER_TITLE);
        TableTitlePrevious.setText("");

        description.setText(HEADER_TEXT);
        mList.addHeaderView(header, null, false);



        // The adapter adds one blank row below the two headers.
        adapter = new simpleAdapter(this);
        mList.setAdapter(adapter);

        mList.setOnScrollListener(new AbsListView.OnScrollListener()
        {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // nothing
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Example: with TOP_HEIGHT 1000 and the spacer's top at -250, alpha is 0.25.
                // Before any scroll the top is 0, so the blur stays fully transparent.
                alpha=-headerView.getTop()/(float)(TOP_HEIGHT);
                // alpha can not go beyond fully opaque
                if(alpha>1){alpha=1;}
                // The arrow hides once the list has scrolled more than 10 px. Any offset of 10 or
                // less falls through to the second test, which then always passes.
                if((headerView.getTop()*-1)>10){
                    downArrow.setVisibility(View.INVISIBLE);
                }
                else if((headerView.getTop()*-1)<18){
                    // setVisibility is skipped while the arrow is already displayed.
                    if(!downArrow.isShown())
                        downArrow.setVisibility(View.VISIBLE);

                }
                mBlurredImage.setAlpha(alpha);
            }
        });

    }
    @Override
    public void onStart(){
        super.onStart();
    }
    @Override
    public void onStop() {  super.onStop();
    }
    /*Simple Adapter for the empty list*/
    public class simpleAdapter extends BaseAdapter
    {

        private Activity activity;
        private LayoutInflater inflater=null;

        public simpleAdapter(Activity context)
        {
            activity = context;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Always reports one row, so the list has content under the two headers.
         */
        public int getCount()
        {
            return 1;
        }

        /**
         * Items carry no data, so the position serves as both the item and its id.
         */
        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            View vi = convertView;
            // A recycled row is returned as it is, since there is nothing to bind; a new row is
            // inflated only when none is supplied.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.empty_list_row, null);
            }

            return vi;
        }
    }
}
