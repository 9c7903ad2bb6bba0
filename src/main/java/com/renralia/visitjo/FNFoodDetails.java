/*
 * Shows the dishes of one food category over that category's own photo. The "cat" intent extra
 * carries a key that names the title, the sharp and blurred drawables, and the string array of
 * entries. The list holds a transparent spacer sized by Config.getScreenHeight, a title header
 * with its description area hidden, and one row per array entry. InnerLazyAdapter splits each
 * entry into a name and a description. Scrolling feeds the spacer's offset into the blurred
 * image's opacity and hides or shows the down arrow.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.visitjo.library.Config;

import java.util.ArrayList;

public class FNFoodDetails extends Activity {

    /**
     * Binds a String array to rows inflated from base_foods_adapter_list_row. The count equals the
     * array length, and getItem and getItemId both return the position.
     */
    public class InnerLazyAdapter extends BaseAdapter
    {

        private Activity activity;
        private String[] data;
        private LayoutInflater inflater=null;

        public InnerLazyAdapter(Activity context, String[] title)
        {
            activity = context;

            data = title;

            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        public int getCount()
        {
            return data.length;
        }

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
            // Recycled rows are reused, and both text views are set again on every call, so a
            // reused row never keeps the previous entry's text.
            View vi = convertView;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.base_foods_adapter_list_row, null);
            }

            TextView name = (TextView) vi.findViewById(R.id.food_name);
            TextView desc = (TextView) vi.findViewById(R.id.food_description);

            // each entry is "name:description"
            String[] label = data[position].split(":");

            // split drops trailing empty strings. An entry with no colon, or one ending in a
            // colon, therefore has no label[1] and throws ArrayIndexOutOfBoundsException. Text
            // after a second colon is not shown.
            name.setText(label[0]);
            desc.setText(label[1]);

            return vi;
        }

    }

    //Data Members
    private String foodName;
    InnerLazyAdapter adapter;
    ArrayList<String> LIST_VIEW_ITEM_TEXT;
    private String HEADER_TITLE;

    private ImageView downArrow;

    private String BLURRED_IMG_NAME;
    private int BACKGROUND_IMG_ID= R.drawable.bg_embassies;
    private int BLURRED_IMG_ID;

    private View headerView;

    private ImageView mBlurredImage, mNormalImage;

    private ListView mList;

    private int TOP_HEIGHT;

    private float alpha;

    private Handler cancelpage;
    private ProgressDialog pDialog;
    /**
     * Closes the activity when run.
     */
    private Runnable cPage = new Runnable()
    {

        @Override
        public void run()
        {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_blur_listview_main);

        TOP_HEIGHT  = Config.getScreenHeight(this);

        //Read Arguments
        Bundle bundle = this.getIntent().getExtras();
        // If the intent has no extras, foodName stays null and the replace call below throws
        // NullPointerException.
        if (bundle != null)
        {
            foodName = bundle.getString("cat");
        }


        //Formating the Title
        HEADER_TITLE= "";
        // Builds the title from the key: every "ic_" is removed, underscores become spaces, and
        // each word is capitalised. Example: "ic_lamb_rice" becomes "lamb rice", then "Lamb Rice "
        // with a trailing space. Two underscores in a row produce an empty word, and substring(0,
        // 1) on it throws StringIndexOutOfBoundsException.
        String[] tempTitle= foodName.replace("ic_","").replace("_"," ").split(" ");



        for(String aTempTitle : tempTitle){
            HEADER_TITLE+= (aTempTitle).substring(0, 1).toUpperCase() +(aTempTitle).substring(1).toLowerCase()+" ";
        }


        BLURRED_IMG_NAME= getResources().getString(R.string.embassies_background);

        mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
        mNormalImage = (ImageView)findViewById(R.id.normal_image);

        //Load correct Image
        mNormalImage.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(foodName+"_inner","drawable", getPackageName())));

        LIST_VIEW_ITEM_TEXT = new ArrayList<String>();

        mBlurredImage.setAlpha(0.0F); // 100% transparent


        mList = (ListView) findViewById(R.id.list);

        //Load correct Blurred Image
        BLURRED_IMG_ID = getResources().getIdentifier(foodName+"_inner_blurred", "drawable", getPackageName());
        // The sharp and blurred images are the key plus "_inner" and "_inner_blurred". A missing
        // drawable gives id 0, and getDrawable then throws Resources.NotFoundException.
        mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));



        headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
        mList.addHeaderView(headerView, null, false);



        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup) inflater.inflate( R.layout.base_lzaylist_header_and_text, mList, false);
        LinearLayout descriptionLayout = (LinearLayout) header.findViewById(R.id.DescriptionLayout);
        // INVISIBLE rather than GONE hides the description area but keeps its space in the header.
        descriptionLayout.setVisibility(View.INVISIBLE);
        TextView TableTitleSelf= (TextView) header.findViewById(R.id.titleSelf);
        TextView TableTitlePrevious= (TextView) header.findViewById(R.id.titlePrevious);
        downArrow= (ImageView) header.findViewById(R.id.downArrow);

        TableTitleSelf.setText(HEADER_TITLE);
        TableTitlePrevious.setText("");

        // Both headers are added as non-selectable, and before setAdapter runs at the end of
        // onCreate.
        mList.addHeaderView(header, null, false);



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
                // Example: with TOP_HEIGHT 800 and the spacer's top at -400, alpha is 0.5, so the
                // blurred photo is half opaque.
                alpha=-headerView.getTop()/(float)(TOP_HEIGHT);
                // alpha can not go beyond fully opaque
                if(alpha>1){alpha=1;}
                // The arrow hides on any upward scroll at all. An offset of 0 or less reaches the
                // second test, which then always passes.
                if((headerView.getTop()*-1)>0){
                    downArrow.setVisibility(View.INVISIBLE);
                }
                else if((headerView.getTop()*-1)<2){
                    if(!downArrow.isShown())
                    downArrow.setVisibility(View.VISIBLE);

                }
                mBlurredImage.setAlpha(alpha);
            }
        });



        // The string array resource has the same name as the key. An unknown key gives id 0, and
        // getStringArray then throws Resources.NotFoundException.
        String[] foodArray= getResources().getStringArray(getResources().getIdentifier(foodName,"array",getPackageName()));
        adapter = new InnerLazyAdapter(this, foodArray);
        mList.setAdapter(adapter);



    }
    @Override
    public void onStart(){
        super.onStart();
    }
    @Override
    public void onStop() {  super.onStop();
    }


}
