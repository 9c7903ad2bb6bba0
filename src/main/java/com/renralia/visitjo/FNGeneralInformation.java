/*
 * Shows the general-information page: title and body text from string resources, a clickable
 * entrance-fees link and one blank row, all below a transparent spacer that sits over a background
 * picture. Most of the state it uses, such as the header strings, image ids, image views, mList,
 * headerView, TOP_HEIGHT and alpha, is inherited from SuperBaseActivity. onCreate assigns the
 * page-specific parts after super.onCreate and setContentView. A scroll listener turns the
 * spacer's offset into the blurred overlay's opacity and hides or shows the down arrow.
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

import com.renralia.visitjo.library.SuperBaseActivity;

public class FNGeneralInformation extends SuperBaseActivity
{
    private TextView ActivityTitle;
    simpleAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which search this layout.
        setContentView(R.layout.base_blur_listview_main);
        //----------------------------------------    Page Specific Settings   ------------------------------------
        ActivityTitle= (TextView) findViewById(R.id.text_base_title);
        HEADER_TITLE= getResources().getString(R.string.general_Title);

        HEADER_TEXT= getResources().getString(R.string.general_Text);

        // The string resource holds a drawable's name, and getIdentifier resolves that name to an
        // id at runtime.
        BACKGROUND_IMG_ID = getResources().getIdentifier(getResources().getString(R.string.general_background),"drawable", getPackageName());

        // This class never assigns mNormalImage or mBlurredImage, so they must already hold image
        // views by this point or these calls throw NullPointerException.
        mNormalImage.setImageResource(BACKGROUND_IMG_ID);

        BLURRED_IMG_NAME= getResources().getString(R.string.general_background);
        // Adding the "blured_" prefix finds the blurred variant. If no drawable has that name, the
        // id is 0 and getDrawable throws Resources.NotFoundException.
        BLURRED_IMG_ID = getResources().getIdentifier("blured_"+BLURRED_IMG_NAME, "drawable", getPackageName());
        mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));

        // Clears the base layout's title text so that only the list header shows a title.
        ActivityTitle.setText("");

        mBlurredImage.setAlpha(0.0F); // 100% transparent
        //------------------------------------    End of Page Specific Settings   ------------------------------------



        //Pre-design
        mList = (ListView) findViewById(R.id.list);
        headerView = new View(this);
        // TOP_HEIGHT is inherited and not set here. It sizes the spacer and is the divisor in
        // onScroll, so it must be positive.
        headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
        mList.addHeaderView(headerView, null, false);
        //------------------------------------    Setup Header & Text  ------------------------------------
        LayoutInflater inflater = getLayoutInflater();
        // The _info header variant contains the extra entrance_fees text view used below.
        ViewGroup header = (ViewGroup) inflater.inflate( R.layout.base_lzaylist_header_and_text_info, mList, false);

        TextView description = (TextView) header.findViewById(R.id.header_list_text);
        TextView entranceFees = (TextView) header.findViewById(R.id.entrance_fees);
        // Html.fromHtml turns the anchor tag into a link span that shows only the anchor text.
        entranceFees.setText(Html.fromHtml("<a href=\"http://tourism-info.example/generalinformation/justthefacts/entrancefees.aspx\">Entrance fees to tourism sites in Jordan</a> "));
        // Without LinkMovementMethod the link is displayed, but tapping it does nothing.
        entranceFees.setMovementMethod(LinkMovementMethod.getInstance());


        TextView TableTitleSelf= (TextView) header.findViewById(R.id.titleSelf);
        TextView TableTitlePrevious= (TextView) header.findViewById(R.id.titlePrevious);
        ImageView downArrow= (ImageView) header.findViewById(R.id.downArrow);

        TableTitleSelf.setText(HEADER_TITLE);
        TableTitlePrevious.setText("");

        description.setText(HEADER_TEXT);
        // The header is added as non-selectable, and before setAdapter, like the spacer.
        mList.addHeaderView(header, null, false);
        //------------------------------------    End Header & Text  ------------------------------------

        //------------------------------------    Begin Setting the List  ------------------------------------

        adapter = new simpleAdapter(this);
        mList.setAdapter(adapter);
        //------------------------------------    End Setting the List   ------------------------------------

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
                // Example: with TOP_HEIGHT 1200 and the spacer's top at -300, alpha is 0.25. At
                // the unscrolled top it is 0.
                alpha=-headerView.getTop()/(float)(TOP_HEIGHT);
                // alpha can not go beyond fully opaque
                if(alpha>1){alpha=1;}
                // Any upward scroll hides the arrow. An offset of 0 or less reaches the second
                // test, which then always passes.
                if((headerView.getTop()*-1)>0){
                    downArrow.setVisibility(View.INVISIBLE);
                }
                else if((headerView.getTop()*-1)<=1){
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
    /*Simple Adapter for this Intent*/
    public class simpleAdapter extends BaseAdapter
    {

        private Activity activity;
        private LayoutInflater inflater=null;

        public simpleAdapter(Activity context)
        {
            activity = context;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount()
        {
            // Always one row, giving the list content under the headers.
            return 1;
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
            View vi = convertView;
            // A recycled row is returned as it is because it has nothing to bind; a new row is
            // inflated only when none is supplied.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.empty_list_row, null);
            }

            return vi;
        }
    }
}
