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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.visitjo.blurEffects.ImageUtils;
import com.renralia.visitjo.library.Config;
import com.renralia.visitjo.library.SuperBaseActivity;

/**
 * <P>Activity for FNCheckList
 *</P>
 * <P>
 *     STRINGS are localized, located in xml file
 * </P>
 * <P>
 * this activity takes its contents from xml arrays. Its customized adapter shows the text and image of each member of these arrays in the application
 * </P>
 *
 **/
public class FNCheckList extends SuperBaseActivity {

    CheckListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_blur_listview_main);
        TOP_HEIGHT = Config.getScreenHeight(this);
        HEADER_TITLE = this.getResources().getString(R.string.checklist_title);
        BLURRED_IMG_NAME = this.getResources().getString(R.string.checklist_background);
        BACKGROUND_IMG_ID = R.drawable.bg_checklist;
        mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
        mNormalImage = (ImageView) findViewById(R.id.normal_image);
        screenWidth=  ImageUtils.getScreenWidth(this);
        mNormalImage.setImageDrawable(getResources().getDrawable(BACKGROUND_IMG_ID));
        mBlurredImage.setImageDrawable(getResources().getDrawable(R.drawable.blured_bg_checklist));
        // Text and image arrays are paired by index; getView reads images at the same position, so
        // images must be at least as long as the text array.
        LIST_VIEW_ITEM_TEXT = this.getResources().getStringArray(R.array.checklist_Strings);
        LIST_VIEW_ITEM_IMAGE = this.getResources().getStringArray(R.array.checklist_images);
        mBlurredImage.setAlpha(0F);
        mList = (ListView)findViewById(R.id.list);
        headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
        // Add a transparent view the height of the top image to the list view header
        mList.addHeaderView(headerView, null,false);
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup)inflater .inflate(R.layout.base_lzaylist_header_and_text, mList, false);
        LinearLayout DescriptionLayout = (LinearLayout) header.findViewById(R.id.DescriptionLayout);
        // INVISIBLE rather than GONE keeps the description's space, so the header keeps its
        // height.
        DescriptionLayout.setVisibility(View.INVISIBLE);
        TextView TableTitleSelf = (TextView) header.findViewById(R.id.titleSelf);
        TextView TableTitlePrevious = (TextView) header.findViewById(R.id.titlePrevious);
        // Held in a field because the scroll listener below reads it.
        downArrow = (ImageView) header.findViewById(R.id.downArrow);
        TableTitleSelf.setText(HEADER_TITLE);
        TableTitlePrevious.setText("");
        mList.addHeaderView(header, null,false);
        // Rows come only from the two arrays loaded above.
        adapter = new CheckListAdapter(this, LIST_VIEW_ITEM_TEXT, LIST_VIEW_ITEM_IMAGE);
        mList.setAdapter(adapter);

        mList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView  view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Same fade as the other blur pages; e.g. 960 px scrolled on a 1920 px screen
                // gives alpha 0.5, and anything past one screen stays at 1.
                alpha = (float)-headerView.getTop()/(float) TOP_HEIGHT;
                if (alpha > 1) {
                    alpha = 1;
                }
                // Here the arrow hides on any scroll at all and reappears only when the list is
                // back at the very top, since the else branch is reached only at 0 px.
                if (headerView.getTop() * -1 > 0)
                    downArrow.setVisibility(View.INVISIBLE);
                else if ((headerView.getTop() * -1 <= 1) && !(downArrow.isShown())) {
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
     *
     * CheckListAdapter
     * This class shows the data from arrays in xml.
     * text of the item comes from LIST_VIEW_ITEM_TEXT and the image name of the item comes from LIST_VIEW_ITEM_IMAGE,
     * which is resolved to a drawable resource ID.
     * <br>
     * <br>
     * <strong>LIST_VIEW_ITEM_TEXT</strong> data that needs to appear as text
     * <br>
     * <strong>LIST_VIEW_ITEM_IMAGE</strong>  the image name that has the same name as the image file in the drawable folders <br>
     *                                       note: both arrays need the same length
     *
     *
     */
    public class CheckListAdapter extends BaseAdapter {

        private Activity activity;
        private String[] data;
        private String[] images;
        private LayoutInflater inflater = null;
        public CheckListAdapter (Activity a, String[] d, String[] img) {
            activity = a;
            data = d;
            images = img;
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Row count follows the text array only.
            return data.length;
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

            // A recycled row keeps its old text and image, so both are always set below.
            if(convertView==null)
                vi = inflater.inflate(R.layout.base_checklist_adapter_list_row, null);

            TextView name = (TextView)vi.findViewById(R.id.name); // Item name
            ImageView thumb_image=(ImageView)vi.findViewById(R.id.list_image); // Item thumb image
            String label = data[position];
            String img = images[position];

            // Setting all values in listview
            name.setText(label);
            // The name must match a drawable file name in this package; an unknown name resolves
            // to 0.
            thumb_image.setImageResource(activity.getResources().getIdentifier(img, "drawable", activity.getPackageName()));
            return vi;
        }


    }
}
