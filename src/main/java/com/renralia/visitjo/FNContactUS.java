/*
 * Shows a contact page in which a full-screen background image cross-fades into a blurred copy of
 * itself as a list scrolls over it. onCreate resolves both images from one string resource and
 * stacks two headers onto the list: a transparent spacer, then a title and description header. It
 * then installs a one-row adapter whose row holds phone links written in HTML. The scroll listener
 * reads the spacer's top offset, which starts at 0 because the spacer is the first header, to set
 * the blurred image's alpha and the down arrow's visibility.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.visitjo.library.Config;

public class FNContactUS extends Activity {

    private ListView mList;
    private ImageView mNormalImage, mBlurredImage;
    private View headerView;
    /**
     * Height of the transparent spacer in pixels, taken from Config.getScreenHeight, so the header
     * and row start one screen-height down and the background shows unobstructed at first; it is
     * also the divisor for the fade.
     */
    private int TOP_HEIGHT;
    private String HEADER_TITLE;
    private String HEADER_TEXT;
    private String BLURRED_IMG_NAME;
    private int BACKGROUND_IMG_ID, BLURRED_IMG_ID;
    /**
     * Opacity for the blurred image: 0 at the top of the list and 1 once the spacer has scrolled a
     * full TOP_HEIGHT out of view.
     */
    private float alpha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_blur_listview_main);
        TOP_HEIGHT = Config.getScreenHeight(this);
        mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
        mNormalImage = (ImageView) findViewById(R.id.normal_image);
        HEADER_TITLE = this.getResources().getString(R.string.contact_us_title);
        HEADER_TEXT = this.getResources().getString(R.string.contact_us_text);
        // Both images are looked up by name from the same string: the sharp drawable uses the name
        // as it is, the blurred one uses "blured_" plus that name; getIdentifier returns 0 for an
        // unknown name, and getDrawable(0) below then throws, so both drawables must exist.
        BACKGROUND_IMG_ID = this.getResources().getIdentifier(this.getResources().getString(R.string.contact_us_background), "drawable", getPackageName());
        BLURRED_IMG_NAME = this.getResources().getString(R.string.contact_us_background);
        BLURRED_IMG_ID = BACKGROUND_IMG_ID;
        mNormalImage.setImageResource(BACKGROUND_IMG_ID);
        BLURRED_IMG_ID = this.getResources().getIdentifier("blured_" + BLURRED_IMG_NAME, "drawable", getPackageName());
        mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));

        // Starts fully transparent so only the sharp image shows until the user scrolls.
        mBlurredImage.setAlpha(0F);
        mList = (ListView) findViewById(R.id.list);

        headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
        // Add a transparent view the height of the top image to the list view header
        mList.addHeaderView(headerView, null, false);
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.base_lzaylist_header_and_text, mList, false);
        TextView description = (TextView) header.findViewById(R.id.header_list_text);
        TextView TableTitleSelf = (TextView) header.findViewById(R.id.titleSelf);
        TextView TableTitlePrevious = (TextView) header.findViewById(R.id.titlePrevious);
        ImageView downArrow = (ImageView) header.findViewById(R.id.downArrow);
        TableTitleSelf.setText(HEADER_TITLE);
        TableTitlePrevious.setText("");
        description.setText(HEADER_TEXT);
        // Added as a non-selectable second header, so it scrolls with the list but takes no
        // clicks; the adapter's single row follows it.
        mList.addHeaderView(header, null, false);
        adapter = new simpleAdapter(this);
        mList.setAdapter(adapter);

        mList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with TOP_HEIGHT 1920 and the spacer's top at -480, alpha is 480/1920 =
                // 0.25; at -2400 it would be 1.25 and is clamped to 1.
                alpha = (float) -headerView.getTop() / (float) TOP_HEIGHT;
                if (alpha > 1) {
                    alpha = 1;
                }
                // The arrow hides once the list has scrolled more than 10 px, and it reappears
                // below 18 px only if it is not already shown; between 11 and 17 px the first test
                // wins, so it stays hidden.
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

    simpleAdapter adapter;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reports a fixed count of one and ignores position, so it always renders the same contact
     * row.
     */
    public class simpleAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;
        private Activity activity;

        public simpleAdapter(Activity a) {
            activity = a;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            View vi = convertView;

            // Reuses a recycled row when one is given; the texts are set on every call anyway, so
            // a reused view shows the same content.
            if (convertView == null)
                vi = inflater.inflate(R.layout.base_foods_adapter_list_row, null);

            TextView name = (TextView) vi.findViewById(R.id.food_name); // Title
            TextView desc = (TextView) vi.findViewById(R.id.food_description); // Numbers with call links

            // Setting all values in listview
            name.setText("Important Numbers:");
            // Html.fromHtml turns the tel: anchors into link spans, and the LinkMovementMethod set
            // on the next line is what makes those spans respond to taps and open their tel: URIs.
            desc.setText(Html.fromHtml("Emergency services number:<br/><a href=\"tel:911\">911</a><br/><br/>Tourist Police:<br/>Main office: <a href=\"tel:+962-6-5301465\">+962 6 5301465</a><br/>Petra office: <a href=\"tel:+882166-3220239\">+882166 3220239</a><br/>Karak office: <a href=\"tel:+8821663220376\">+8821663220376</a><br/>Wadi Rum office: <a href=\"tel:+88216-3220312\">+88216 3220312</a>"));
            desc.setMovementMethod(LinkMovementMethod.getInstance());
            return vi;
        }
    }
}
