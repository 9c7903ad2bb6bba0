/*
 * Builds the app's home screen. onCreate inflates the luncher layout, looks up each image button
 * in it and attaches a click listener to each one. Five listeners open a social-media page by
 * handing a web Uri to Intent.ACTION_VIEW, so whichever installed app handles such links shows it.
 * The rest start another activity of this app through an explicit Intent. The class keeps no
 * fields and shares no state with the screens it opens: each click builds a fresh Intent, and
 * pressing back returns here.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renralia.visitjo.thing99.RecyclerActivity;

public class AppLuncherMainActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById call below; without it each lookup
		// returns null and the first setOnClickListener call throws a NullPointerException.
		setContentView(R.layout.luncher);

		// Each id must belong to an ImageView in R.layout.luncher: a missing id yields null and
		// fails on its listener call, and a view of another type fails this cast with a
		// ClassCastException.
		ImageView btnExperience		=	(ImageView) findViewById(R.id.btnExperience);
		ImageView btnGeneralInfo	=	(ImageView) findViewById(R.id.btnGeneralInfo);
		ImageView btnChlist	=	(ImageView) findViewById(R.id.btnChlist);
		 ImageView btnEvents		=	(ImageView) findViewById(R.id.btnEvents);
		ImageView btnItineraries	=	(ImageView) findViewById(R.id.btnItineraries);
		ImageView   tourOperator		=	(ImageView) findViewById(R.id.btnTourOperator);
		ImageView btnFood		=	(ImageView) findViewById(R.id.btn_Food);
		ImageView btnHandiCrafts	=	(ImageView) findViewById(R.id.btn_HandiCrafts);
		ImageView	btnVideo		=	(ImageView) findViewById(R.id.btn_Video);
		ImageView	btnGallery	=	(ImageView) findViewById(R.id.btn_Gallery);
		ImageView btnHotels		=	(ImageView) findViewById(R.id.btnHotels);
		ImageView 	btnContactUs	=	(ImageView) findViewById(R.id.btnContactUs);
		 ImageView btnEmbassies	=	(ImageView) findViewById(R.id.btnEmbassies);
		ImageView btnLanguage			=	(ImageView) findViewById(R.id.btnLanguage);
		ImageView btnRestautants	=	(ImageView) findViewById(R.id.btnRestaurants);
		ImageView btn99things		=	(ImageView) findViewById(R.id.btn99Thing);
		ImageView	btnWeather			=	(ImageView) findViewById(R.id.btnWeather);
		ImageView	btnJordanpass		=	(ImageView) findViewById(R.id.btnJordanpass);
		// The last five lookups are the social icons, which are wired below to open external pages
		// rather than activities of this app.
		ImageView	btnFacebook			=	(ImageView) findViewById(R.id.facebook);
		ImageView	btnTwitter			=	(ImageView) findViewById(R.id.twitter);
		ImageView	btnInstagram		=	(ImageView) findViewById(R.id.instagram);
		ImageView	btnPinterest		=	(ImageView) findViewById(R.id.pinterest);
		ImageView	btnYoutube			=	(ImageView) findViewById(R.id.youtube);
		
		// ACTION_VIEW with a web Uri lets the system pick a browser or a matching app, and
		// startActivity throws ActivityNotFoundException if no installed app can handle it.
		// Changing a link means editing only the string passed to Uri.parse.
		btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Uri uri = Uri.parse("http://www.facebook.com/ExampleTourism");
            	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            	startActivity(intent);
            }
        });
		btnTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Uri uri = Uri.parse("http://twitter.com/exampletourism");
            	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            	startActivity(intent);
            }
        });
		
		btnPinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Uri uri = Uri.parse("https://www.pinterest.com/exampletourism/");
            	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            	startActivity(intent);
            }
        });
		
		btnYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Uri uri = Uri.parse("http://www.youtube.com/user/exampletourism");
            	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            	startActivity(intent);
            }
        });
		
		btnInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Uri uri = Uri.parse("http://www.instagram.com/exampletourism/");
            	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            	startActivity(intent);
            }
        });
		
		
		
		// Each in-app listener starts one activity by class, so the target must be declared in the
		// manifest or startActivity throws ActivityNotFoundException.
		btnExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Inside the anonymous OnClickListener plain this is the listener, which is not a
            	// Context, so the enclosing activity is named explicitly as the Intent's source.
            	startActivity(new Intent(AppLuncherMainActivity.this, Experiences_level1.class));
            }
        });
		
		// None of the in-app intents here carry extras, so a target screen gets nothing from this
		// one beyond being launched.
		btnJordanpass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)  {
				startActivity(new Intent(AppLuncherMainActivity.this, FNJordanPass.class));	
			}
		});

		btnGeneralInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNGeneralInformation.class));
            }
        });
		btnChlist.setOnClickListener(new View.OnClickListener() {
			            @Override
			            public void onClick(View v) {
			            	startActivity(new Intent(AppLuncherMainActivity.this, FNCheckList.class));
			            }
			        });

		btnEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNEvents.class));
            }
        });

		btnItineraries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNItineraries.class));
            }
        });
		
		tourOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNTourOperator.class));
            }
        });
		
		btnFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNFood.class));
            }
        });
		
		btnHandiCrafts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNHandiCrafts.class));
            }
        });
		
		btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNVideos2.class));
            }
        });
		
		btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNGallery.class));
            }
        });
		
		btnHotels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNHotels.class));
            }
        });
		
		btnContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNContactUS.class));
            }
        });
		
		btnEmbassies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNEmbassies.class));
            }
        });
		
		btnLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNLanguage.class));
            }
        });
		
		                                    
		btnRestautants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNRestaurants.class));
            }
        });
		
		// This is the only target imported from another package, com.renralia.visitjo.thing99;
		// every other class named in these intents resolves from this activity's own package.
		btn99things.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, RecyclerActivity.class));
            }
        });
		// Buttons are wired independently of one another, so the order in which listeners are
		// registered has no effect on behaviour.
		btnWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startActivity(new Intent(AppLuncherMainActivity.this, FNWeather.class));
            }
        });
		
    }
	/**
	 * onStart and onStop only delegate to Activity, because the screen holds no resources to
	 * acquire or release as it becomes visible or hidden.
	 */
	@Override 
	public void onStart() {
	super.onStart();
	}
	@Override
	public void onStop(){
		super.onStop();
	}

}
