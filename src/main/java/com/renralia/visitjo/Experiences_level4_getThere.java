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
import com.renralia.visitjo.library.SuperBaseActivity;

/**
 * <P>
 *  Experiences level 4 get there activity.
 * </P>
 * <P>
 * This class fetches Title, Get there text with background image as an extra.
 * The background image is sent as extra and then cross fade between two same images but one of them is blurred.
 * The animation of the cross fade linked to scroll up or down event.
 * The list doesn't have any content; it only holds a single empty row below the header.
 *</p>
 * <P> TOP_HEIGHT : used for list_header_view height.  </p>
 * <P> HEADER_TITLE : Text attached to the header page title. </p>
 * <P>BACKGROUND_IMG_ID : Background Image, To be shown at full brightness in this layout.</p>
 * <P>BLURRED_IMG_NAME : Name of the blurred background image, faded in while the list is scrolled up.</p>
 * <P>
 *     msimpleAdapter class which has only 1 empty row.
 *
 * </P>
 * <P>
 *     onScroll is used to animate the cross fade.
 *     this is achieved by setting the opacity of the blurred image shown on top of the normal image.
 * </P>
 *
 */
public class Experiences_level4_getThere extends SuperBaseActivity{
    public msimpleAdapter sAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_blur_listview_main);
        // TOP_HEIGHT is the full screen height, so the transparent spacer fills the first screen
        // and the blurred image reaches full opacity only after one whole screen of scrolling.
        TOP_HEIGHT = Config.getScreenHeight(this);
        // The starting Intent must carry the extras "title", "getThereText", "bgID" and
        // "BLURRED_IMG_NAME"; b is used without a null check, and a missing "bgID" reads as 0.
        Bundle b = getIntent().getExtras();
        HEADER_TITLE = b.getString("title");
        HEADER_TEXT = b.getString("getThereText");
        BACKGROUND_IMG_ID = b.getInt("bgID");
        BLURRED_IMG_NAME = b.getString("BLURRED_IMG_NAME");
        mNormalImage.setImageResource(BACKGROUND_IMG_ID);
        // The blurred drawable is found by name as "blured_" plus the passed name; getIdentifier
        // returns 0 when no such drawable exists, and getDrawable(0) then throws
        // Resources.NotFoundException.
        BLURRED_IMG_ID = getResources().getIdentifier("blured_"+BLURRED_IMG_NAME, "drawable", getPackageName());
        mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));
        // Start fully transparent so only the normal image shows until the list moves.
        mBlurredImage.setAlpha(0F);
        mList = (ListView)findViewById(R.id.list);
        headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
        // Add a transparent view the height of the top image to the list view header
        mList.addHeaderView(headerView, null,false);
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup)inflater .inflate(R.layout.base_lzaylist_header_and_text, mList, false);
        TextView description = (TextView) header.findViewById(R.id.header_list_text);
        TextView TableTitleSelf = (TextView) header.findViewById(R.id.titleSelf);
        TextView TableTitlePrevious = (TextView) header.findViewById(R.id.titlePrevious);
        ImageView downArrow = (ImageView) header.findViewById(R.id.downArrow);
        TableTitleSelf.setText(HEADER_TITLE);
        TableTitlePrevious.setText("");
        description.setText(HEADER_TEXT);
        mList.addHeaderView(header, null,false);
        sAdapter = new msimpleAdapter(this);
        mList.setAdapter(sAdapter);

        mList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView  view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scroll distance divided by TOP_HEIGHT, clamped to 1; e.g. header top at -480
                // with TOP_HEIGHT 1920 gives alpha 0.25.
                alpha = (float)-headerView.getTop()/(float) TOP_HEIGHT;
                if (alpha > 1) {
                    alpha = 1;
                }
                // The arrow hides after more than 10 px of scrolling and shows again once back at
                // 10 px or less; the isShown check skips redundant visibility changes.
                if (headerView.getTop() * -1 > 10)
                    downArrow.setVisibility(View.INVISIBLE);
                else if ((headerView.getTop() * -1 < 18) && !(downArrow.isShown())) {
                    downArrow.setVisibility(View.VISIBLE);
                }
                // Fade in the blurred image as the list scrolls
                mBlurredImage.setAlpha(alpha);
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Always reports one empty row, so the list has a body below the two headers.
     */
    private class msimpleAdapter extends BaseAdapter {

        private Activity activity;
        private LayoutInflater inflater = null;
        public msimpleAdapter (Activity a) {
            activity = a;
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;

            // Recycled rows are returned as they are, since the row has no content to reset.
            if(convertView==null)
                vi = inflater.inflate(R.layout.empty_list_row, null);
            return vi;
        }
    }
}
