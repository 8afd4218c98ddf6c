/*
 * Builds the settings screen of the companion app and keeps it in step with the values held by the
 * object from dataManager.getInstance(). onCreateView inflates the layout, sends every click to
 * the one onClick handler and the spinner to onItemSelected, then checks the boxes to match the
 * stored values. A user change updates the data manager field, saves it through PreferenceManager
 * under a named key and, for most settings, sends it over mDataManager.connection on a path such
 * as "/bigCards". onShow and onHide flip a visibility flag that onClick checks, and onShow also
 * re-syncs some boxes and logs an analytics screen view. Other buttons open activities, app
 * helpers or outside links.
 */
package com.ralsania.LadiesWatchFaces.display.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.applicationClass;
import com.ralsania.LadiesWatchFaces.display.activity.aboutActivity;
import com.ralsania.LadiesWatchFaces.display.activity.awfActivity;
import com.ralsania.LadiesWatchFaces.display.activity.glimmerActivity;
import com.ralsania.LadiesWatchFaces.display.activity.sendErrorReportActivity;
import com.ralsania.LadiesWatchFaces.display.activity.unlockActivity;
import com.ralsania.LadiesWatchFaces.display.activity.wcwActivity;
import com.ralsania.LadiesWatchFaces.display.activity.wfc2016Activity;
import com.ralsania.LadiesWatchFaces.display.activity.wfchdActivity;
import com.ralsania.LadiesWatchFaces.display.widgets.StyledCheckBox;
import com.ralsania.LadiesWatchFaces.display.widgets.StyledTexView;
import com.ralsania.LadiesWatchFaces.framework.managers.LocationManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PageManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PeriodicUpdateManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.weather.WeatherFetch;

/**
 * Serves as the single click listener and spinner listener for all of its views, so each new
 * control needs a case in onClick keyed by its view id.
 */
public class settingFragment extends BaseFragment implements IFragment, View.OnClickListener ,AdapterView.OnItemSelectedListener
{
	/**
	 * The inflated layout, kept so the views can be looked up; cleared in onDestroy.
	 */
	private View 				mRootView;
	
	/**
	 * False until onShow runs and again after onHide; while false, onClick ignores every click.
	 */
	private boolean 		isVisible;

	/**
	 * Holds the current settings and the connection used to send them; read and written by every
	 * handler here.
	 */
	private dataManager 			mDataManager;
	

	/**
	 * Square and round are shown as a pair where only one is checked; manageWatchModel keeps that
	 * rule after a click.
	 */
	private StyledCheckBox 	name_watch_square;
	private StyledCheckBox 	name_watch_round;
	private StyledCheckBox 	clocks_mode_12h;
	private StyledCheckBox 	clocks_mode_24h;
	private StyledCheckBox 	date_mode1;
	private StyledCheckBox 	date_mode2;
	
	/**
	 * The celsius and fahrenheit boxes form a pair, like the watch-model pair; the refresh button
	 * and the location error text sit beside them.
	 */
	private StyledCheckBox 	weather_celcius;
	private StyledCheckBox 	weather_fahrenheit;
	private Button 			weather_refresh;
	private StyledTexView 	weather_location_error;
	
	/**
	 * The full, texture and none boxes pick one background, while dimmed_mode_used is a separate
	 * on/off switch.
	 */
	private StyledCheckBox 	dimmed_mode_full;
	private StyledCheckBox 	dimmed_mode_texture;
	private StyledCheckBox 	dimmed_mode_none;
	private StyledCheckBox 	dimmed_mode_used;
	private StyledCheckBox 	toast_disconnection;
	
	/**
	 * Independent on/off switches, each stored as 1 or 0 in the data manager.
	 */
	private StyledCheckBox 	smooth_seconds;
	private StyledCheckBox 	big_cards;
	private StyledCheckBox	use_interactive;
	
	/**
	 * Item 0 means no second time zone; every other position p is the offset p - 12.
	 */
	private Spinner 			spinner_timezone;

	/**
	 * Binds views and listeners first and only then sets the checked states, so the setChecked
	 * calls below always find non-null fields.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		mRootView =	inflater.inflate(R.layout.fragment_setting, container, false);

		mDataManager	= dataManager.getInstance();
	    
		// Every clickable view uses this fragment as its listener, and onClick tells them apart by
		// id.
		mRootView.findViewById(R.id.about).setOnClickListener(this);
		mRootView.findViewById(R.id.googleplus).setOnClickListener(this);
		mRootView.findViewById(R.id.get_premium).setOnClickListener(this);
		mRootView.findViewById(R.id.unlock_code).setOnClickListener(this);
		mRootView.findViewById(R.id.rate_app).setOnClickListener(this);
		mRootView.findViewById(R.id.translate_app).setOnClickListener(this);
		mRootView.findViewById(R.id.bug_report).setOnClickListener(this);
			
		name_watch_square		= (StyledCheckBox) 	mRootView.findViewById(R.id.name_watch_square); 
		name_watch_round		= (StyledCheckBox) 	mRootView.findViewById(R.id.name_watch_round);
		name_watch_square.		setOnClickListener(this);
		name_watch_round.		setOnClickListener(this);
		clocks_mode_12h			= (StyledCheckBox) 	mRootView.findViewById(R.id.clocks_mode_12h); 
		clocks_mode_24h			= (StyledCheckBox) 	mRootView.findViewById(R.id.clocks_mode_24h); 
		date_mode1				= (StyledCheckBox) 	mRootView.findViewById(R.id.date_mode1); 
		date_mode2				= (StyledCheckBox) 	mRootView.findViewById(R.id.date_mode2); 
		spinner_timezone		= (Spinner) 			mRootView.findViewById(R.id.spinner_timezone); 
		
		dimmed_mode_full		= (StyledCheckBox) 	mRootView.findViewById(R.id.dimmed_mode_full); 
		dimmed_mode_texture		= (StyledCheckBox) 	mRootView.findViewById(R.id.dimmed_mode_texture); 
		dimmed_mode_none		= (StyledCheckBox) 	mRootView.findViewById(R.id.dimmed_mode_none); 
		dimmed_mode_used		= (StyledCheckBox) 	mRootView.findViewById(R.id.dimmed_mode_used); 
		toast_disconnection		= (StyledCheckBox) 	mRootView.findViewById(R.id.toast_disconnection);
		
		smooth_seconds			= (StyledCheckBox) 	mRootView.findViewById(R.id.smooth_seconds); 
		big_cards				= (StyledCheckBox) 	mRootView.findViewById(R.id.big_cards); 
		use_interactive			= (StyledCheckBox) 	mRootView.findViewById(R.id.use_interactive); 
		
		weather_celcius		= (StyledCheckBox)  	mRootView.findViewById(R.id.weather_celcius); 
		weather_fahrenheit		= (StyledCheckBox)  	mRootView.findViewById(R.id.weather_fahrenheit); 
		weather_refresh			= (Button)  			mRootView.findViewById(R.id.weather_refresh); 
		weather_location_error	= (StyledTexView) 	mRootView.findViewById(R.id.weather_location_error); 
		
		
		
		//click
		clocks_mode_12h.setOnClickListener(this);
		clocks_mode_24h.setOnClickListener(this);
		date_mode1.setOnClickListener(this);
		date_mode2.setOnClickListener(this);
		dimmed_mode_full.setOnClickListener(this);
		dimmed_mode_texture.setOnClickListener(this);
		dimmed_mode_none.setOnClickListener(this);
		dimmed_mode_used.setOnClickListener(this);
		toast_disconnection.setOnClickListener(this);
		weather_celcius.setOnClickListener(this);
		weather_fahrenheit.setOnClickListener(this);
		weather_refresh.setOnClickListener(this);
		smooth_seconds.setOnClickListener(this);
		big_cards.setOnClickListener(this);
		use_interactive.setOnClickListener(this);
		
		
		// Entries that promote other watch faces: some open in-app activities, others open store
		// pages.
		mRootView.findViewById(R.id.featured_invisible).setOnClickListener(this);
		mRootView.findViewById(R.id.featured_driver).	setOnClickListener(this);
		mRootView.findViewById(R.id.featured_morphing).	setOnClickListener(this);
		mRootView.findViewById(R.id.featured_vector).	setOnClickListener(this);
		mRootView.findViewById(R.id.featured_wfc2016).	setOnClickListener(this);
		mRootView.findViewById(R.id.featured_wfchd).	setOnClickListener(this);
		mRootView.findViewById(R.id.featured_awf).		setOnClickListener(this);
		mRootView.findViewById(R.id.featured_wcw).		setOnClickListener(this);
		mRootView.findViewById(R.id.featured_glimmer).	setOnClickListener(this);
		
		spinner_timezone.setOnItemSelectedListener(this);
		

		
		// Image views next to the dimmed-background boxes; onClick handles each image with the
		// same case as its box, so tapping the picture selects that mode.
		mRootView.findViewById(R.id.dimmed_mode_full_im).	setOnClickListener(this);
		mRootView.findViewById(R.id.dimmed_mode_texture_im).setOnClickListener(this);
		mRootView.findViewById(R.id.dimmed_mode_none_im).	setOnClickListener(this);
		
		
		//default value
		if(mDataManager.watchModel == 100)
		{
			name_watch_square.setChecked(true);
			name_watch_round.setChecked(false);
		}
		else if(mDataManager.watchModel == 200)
		{
			name_watch_square.setChecked(false);
			name_watch_round.setChecked(true);
		}
		// Only 1 means 12-hour; any other value shows 24-hour.
		if(mDataManager.clockMode == 1)
		{
			clocks_mode_12h.setChecked(true);
			clocks_mode_24h.setChecked(false);
		}
		else
		{
			clocks_mode_12h.setChecked(false);
			clocks_mode_24h.setChecked(true);
		}
		if(mDataManager.dateMode == 1)
		{
			date_mode1.setChecked(true);
			date_mode2.setChecked(false);
		}
		else
		{
			date_mode1.setChecked(false);
			date_mode2.setChecked(true);
		}
		
		
		// Only the metric constant checks celsius; any other unit shows fahrenheit.
		if(mDataManager.weatherUnit == WeatherFetch.WEATHER_UNIT_METRIC)
		{
			weather_celcius.setChecked(true);
			weather_fahrenheit.setChecked(false);
		}
		else
		{
			weather_celcius.setChecked(false);
			weather_fahrenheit.setChecked(true);
		}
		
		// -99 marks "no second zone" and maps to item 0; otherwise the offset is shifted by 12, so
		// an offset of -11 selects item 1 and +1 selects item 13, the inverse of onItemSelected.
		if(mDataManager.secondTimeZone == -99)
		{
			spinner_timezone.setSelection(0);
		}
		else
		{
			spinner_timezone.setSelection(mDataManager.secondTimeZone+12);
		}
		
		
		// The remaining switches are stored as 1 for on and anything else for off.
		if(mDataManager.useDimmedMode == 1)
		{
			dimmed_mode_used.setChecked(true);
		}
		else
		{
			dimmed_mode_used.setChecked(false);
		}
		
		if(mDataManager.toastDisconnection == 1)
		{
			toast_disconnection.setChecked(true);
		}
		else
		{
			toast_disconnection.setChecked(false);
		}
		
		// 1 is texture, 3 is none, 4 is full; 2 leaves all three unchecked, and any other value
		// keeps the layout state.
		if(mDataManager.dimmedBackground == 1)
		{
			dimmed_mode_texture.setChecked(true);
			dimmed_mode_none.setChecked(false);
			dimmed_mode_full.setChecked(false);
		}
		else if(mDataManager.dimmedBackground == 2)
		{
			dimmed_mode_texture.setChecked(false);
			dimmed_mode_none.setChecked(false);
			dimmed_mode_full.setChecked(false);
		}
		else if(mDataManager.dimmedBackground == 3)
		{
			dimmed_mode_texture.setChecked(false);
			dimmed_mode_none.setChecked(true);
			dimmed_mode_full.setChecked(false);
		}
		else if(mDataManager.dimmedBackground == 4)
		{
			dimmed_mode_texture.setChecked(false);
			dimmed_mode_none.setChecked(false);
			dimmed_mode_full.setChecked(true);
		}
		
		if(mDataManager.smoothSeconds == 1)
		{
			smooth_seconds.setChecked(true);
		}
		else
		{
			smooth_seconds.setChecked(false);
		}
		
		if(mDataManager.bigCards == 1)
		{
			big_cards.setChecked(true);
		}
		else
		{
			big_cards.setChecked(false);
		}
		
		if(mDataManager.useInteractive == 1)
		{
			use_interactive.setChecked(true);
		}
		else
		{
			use_interactive.setChecked(false);
		}
		
		
		return mRootView;
	}


	/**
	 * Drops the view and manager references so they are not held after the fragment ends; onShow's
	 * null check depends on these fields being null.
	 */
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		mRootView					= null;
		name_watch_square			= null; 
		name_watch_round			= null;
		mDataManager				= null;
		name_watch_square			= null; 
		name_watch_round			= null; 
		clocks_mode_12h				= null; 
		clocks_mode_24h				= null;
		date_mode1					= null; 
		date_mode2					= null;
		spinner_timezone			= null;
		dimmed_mode_full			= null;
		dimmed_mode_texture			= null;
		dimmed_mode_none			= null; 
		dimmed_mode_used			= null;
		weather_celcius				= null; 
		weather_fahrenheit			= null; 
		weather_refresh				= null;
		weather_location_error		= null;
		smooth_seconds				= null;
		big_cards					= null;
		use_interactive				= null;
		toast_disconnection			= null;
	}
	
	
	
	@Override
	public void onClick(View v) {
		// Clicks are ignored unless onShow has run more recently than onHide.
		if(isVisible)
		{
			switch(v.getId())
			{
				case R.id.name_watch_square:
				{
					manageWatchModel(100);
				}
				break;
				
				case R.id.name_watch_round:
				{
					manageWatchModel(200);
				}
				break;
				
				case R.id.clocks_mode_12h:
				{
					manageClockMode(1);
				}
				break;
				
				case R.id.clocks_mode_24h:
				{
					manageClockMode(2);
				}
				break;
				
				case R.id.date_mode1:
				{
					manageDateMode(1);
				}
				break;
				
				case R.id.date_mode2:
				{
					manageDateMode(2);
				}
				break;
				
				// The toggle cases all follow one pattern: read the box, store 1 or 0 in the data
				// manager, send it on the connection, then save it under a preference key.
				case R.id.big_cards:
					
					if(big_cards.isChecked())
					{
						mDataManager.bigCards = 1;
					}
					else
					{
						mDataManager.bigCards = 0;
					}
					
					mDataManager.connection.sendData("/bigCards", mDataManager.bigCards);
					PreferenceManager.getInstance().setIntPreference("bigCards", mDataManager.bigCards);
					
					break;
					
				case R.id.smooth_seconds:
					
					if(smooth_seconds.isChecked())
					{
						mDataManager.smoothSeconds = 1;
					}
					else
					{
						mDataManager.smoothSeconds = 0;
					}
					
					mDataManager.connection.sendData("/smoothSeconds", mDataManager.smoothSeconds);
					PreferenceManager.getInstance().setIntPreference("smoothSeconds", mDataManager.smoothSeconds);
					
					break;
					
					
				case R.id.dimmed_mode_used:
					
					if(dimmed_mode_used.isChecked())
					{
						mDataManager.useDimmedMode = 1;
					}
					else
					{
						mDataManager.useDimmedMode = 0;
					}
					
					mDataManager.connection.sendData("/useDimmedMode", mDataManager.useDimmedMode);
					PreferenceManager.getInstance().setIntPreference("useDimmedMode", mDataManager.useDimmedMode);
					
					break;
					
				case R.id.toast_disconnection:
					
					if(toast_disconnection.isChecked())
					{
						mDataManager.toastDisconnection = 1;
					}
					else
					{
						mDataManager.toastDisconnection = 0;
					}
					
					mDataManager.connection.sendData("/toastDisconnection", mDataManager.toastDisconnection);
					PreferenceManager.getInstance().setIntPreference("toastDisconnection", mDataManager.toastDisconnection);
					
					break;
					
					
					

				case R.id.use_interactive:
					
					if(use_interactive.isChecked())
					{
						mDataManager.useInteractive = 1;
					}
					else
					{
						mDataManager.useInteractive = 0;
					}
					
					// The connection path here is "/interactive", while the preference key is
					// "useInteractive"; the two names differ, unlike the other toggles.
					mDataManager.connection.sendData("/interactive", mDataManager.useInteractive);
					PreferenceManager.getInstance().setIntPreference("useInteractive", mDataManager.useInteractive);
					
					break;
					
					
					
					
				// The box and its image share a case. Codes used: full is 4, texture is 1, none is
				// 3.
				case R.id.dimmed_mode_full:
				case R.id.dimmed_mode_full_im:
				{
					manageDimmedBackground(4);
				}
				break;
				case R.id.dimmed_mode_texture:
				case R.id.dimmed_mode_texture_im:
				{
					manageDimmedBackground(1);
				}
				break;
				case R.id.dimmed_mode_none:
				case R.id.dimmed_mode_none_im:
				{
					manageDimmedBackground(3);
				}
				break;
				
				// The unit constants come from WeatherFetch, so the values saved here match what
				// onCreateView compares against.
				case R.id.weather_fahrenheit:
				{
					manageWeatherUnit(WeatherFetch.WEATHER_UNIT_IMPERIAL);
				}
				break;
				
				case R.id.weather_celcius:
				{
					manageWeatherUnit(WeatherFetch.WEATHER_UNIT_METRIC);
				}
				break;
				
				// Asks the periodic updater to run now instead of waiting for its next cycle.
				case R.id.weather_refresh:
				{
					PeriodicUpdateManager.getInstance().updateNow();
				}
				break;
				
				
				// The Intent is built with PageManager's main activity as its context but started
				// through this fragment's activity.
				case R.id.about:
				{
					getActivity().startActivity(new Intent(PageManager.getInstance().mMainActivity, aboutActivity.class));
				}
				break;	
				
				
				// Hands a web address to whatever app handles ACTION_VIEW for it.
				case R.id.googleplus:
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/100000000000000000000/posts"));							
					startActivity(intent);
				}
				break;		
				
				
				// These three entries are handled by data manager helpers that receive the current
				// activity.
				case R.id.get_premium:
				{
					mDataManager.aboutTheDevelopper(getActivity());
				}
				break;	
				case R.id.unlock_code:
				{
					getActivity().startActivity(new Intent(PageManager.getInstance().mMainActivity, unlockActivity.class));
				}
				break;	
				case R.id.rate_app:
				{
					mDataManager.rateTheApp(getActivity());
				}
				break;	
				case R.id.translate_app:
				{
					mDataManager.askTranslation(getActivity());
				}
				break;	
				case R.id.bug_report:
				{
					getActivity().startActivity(new Intent(PageManager.getInstance().mMainActivity, sendErrorReportActivity.class));
				}
				break;	
				case R.id.featured_wfc2016:
				{
					getActivity().startActivity(new Intent(PageManager.getInstance().mMainActivity, wfc2016Activity.class));
				}
				break;	
				case R.id.featured_wfchd:
				{
					getActivity().startActivity(new Intent(PageManager.getInstance().mMainActivity, wfchdActivity.class));
				}
				break;	
				case R.id.featured_awf:
				{
					getActivity().startActivity(new Intent(PageManager.getInstance().mMainActivity, awfActivity.class));
				}
				break;	
				case R.id.featured_wcw:
				{
					getActivity().startActivity(new Intent(PageManager.getInstance().mMainActivity, wcwActivity.class));
				}
				break;	
				
				case R.id.featured_glimmer:
				{
					getActivity().startActivity(new Intent(PageManager.getInstance().mMainActivity, glimmerActivity.class));
				}
				break;	
				
				
				
				// Opens a market: URI for another watch face. NO_HISTORY keeps the store screen
				// out of the back stack, and CLEAR_WHEN_TASK_RESET clears it when the task is
				// reset; the three cases that follow do the same with other listings.
				case R.id.featured_invisible:
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
	                        "market://details?id=fr.sampledev.almostinvisiblewatch&referrer=utm_source%3DSAMPLESRC%26utm_medium%3Dapp"));		        
	      
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
		                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

	                startActivity(intent);
				}
				break;	
				case R.id.featured_driver:
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
	                        "market://details?id=fr.samplestudio.wear.watch.drive&referrer=utm_source%3DSAMPLESRC%26utm_medium%3Dapp"));		        
	      
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
		                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

	                startActivity(intent);
				}
				break;	
				case R.id.featured_morphing:
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
	                        "market://details?id=fr.samplestudio.wear.watch.morphing&referrer=utm_source%3DSAMPLESRC%26utm_medium%3Dapp"));		        
		      
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
		                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

					 startActivity(intent);
				}
				break;	
				case R.id.featured_vector:
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
	                        "market://details?id=fr.samplestudio.wear.watch.vectorgui&referrer=utm_source%3DSAMPLESRC%26utm_medium%3Dapp"));		        
	      
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
		                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

					startActivity(intent);
				}
				break;	
			}
		}
	}
	
	
	/**
	 * Checks the matching box even when the value is unchanged, so a tap on an already chosen
	 * option cannot leave both boxes unchecked. A model other than 100 or 200 leaves the boxes
	 * unchanged.
	 */
	private void manageWatchModel(int model)
	{
		if(model == 100)
		{
			name_watch_square.setChecked(true);
			name_watch_round.setChecked(false);
		}
		else if(model == 200)
		{
			name_watch_square.setChecked(false);
			name_watch_round.setChecked(true);
		}
		
		// Saves and sends only on a real change, so repeat taps on the same option cause no
		// traffic.
		if(mDataManager.watchModel != model)
		{
			//change
			mDataManager.watchModel = model;
			PreferenceManager.getInstance().setIntPreference("watchModel", mDataManager.watchModel);
			// The watch face id and the model are added into one integer before sending on
			// "/theme".
			mDataManager.connection.sendData("/theme", mDataManager.watchFaceId + mDataManager.watchModel);
		}
	}
	
	
	/**
	 * Mode 1 is 12-hour and any other value is 24-hour; onClick passes 2 for 24-hour. On a change
	 * the value is sent on "/time_format" and saved as "clockMode".
	 */
	private void manageClockMode(int mode)
	{
		if(mode == 1)
		{
			clocks_mode_12h.setChecked(true);
			clocks_mode_24h.setChecked(false);
		}
		else
		{
			clocks_mode_12h.setChecked(false);
			clocks_mode_24h.setChecked(true);
		}
		
		if(mDataManager.clockMode != mode)
		{
			//change
			mDataManager.clockMode = mode;
			mDataManager.connection.sendData("/time_format", mDataManager.clockMode);
			PreferenceManager.getInstance().setIntPreference("clockMode", mDataManager.clockMode);
		}
	}
	
	/**
	 * Unlike the other settings, the unit is not sent on the connection; after saving it,
	 * WeatherFetch converts its weather data to the new unit.
	 */
	private void manageWeatherUnit(int unit)
	{
		if(unit == WeatherFetch.WEATHER_UNIT_METRIC)
		{
			weather_celcius.setChecked(true);
			weather_fahrenheit.setChecked(false);
		}
		else
		{
			weather_celcius.setChecked(false);
			weather_fahrenheit.setChecked(true);
		}
		
		if(mDataManager.weatherUnit != unit)
		{
			//change
			mDataManager.weatherUnit = unit;
			PreferenceManager.getInstance().setIntPreference("weatherUnit", mDataManager.weatherUnit);
			WeatherFetch.getInstance().convertUnit(mDataManager.weatherUnit);
		}
	}
	
	
	
	/**
	 * Same pattern as manageClockMode, sending on "/date_format" and saving as "dateMode".
	 */
	private void manageDateMode(int mode)
	{
		if(mode == 1)
		{
			date_mode1.setChecked(true);
			date_mode2.setChecked(false);
		}
		else
		{
			date_mode1.setChecked(false);
			date_mode2.setChecked(true);
		}
		
		if(mDataManager.dateMode != mode)
		{
			//change
			mDataManager.dateMode = mode;
			mDataManager.connection.sendData("/date_format", mDataManager.dateMode);
			PreferenceManager.getInstance().setIntPreference("dateMode", mDataManager.dateMode);
		}
	}
	
	/**
	 * The checked boxes are updated first, then the value is saved and sent only if it differs
	 * from the stored mode.
	 */
	private void manageDimmedBackground(int mode)
	{
		if(mode == 1)
		{
			dimmed_mode_texture.setChecked(true);
			dimmed_mode_none.setChecked(false);
			dimmed_mode_full.setChecked(false);
		}
		else if(mode == 2)
		{
			dimmed_mode_texture.setChecked(false);
			dimmed_mode_none.setChecked(false);
			dimmed_mode_full.setChecked(false);
		}
		else if(mode == 3)
		{
			dimmed_mode_texture.setChecked(false);
			dimmed_mode_none.setChecked(true);
			dimmed_mode_full.setChecked(false);
		}
		else if(mode == 4)
		{
			dimmed_mode_texture.setChecked(false);
			dimmed_mode_none.setChecked(false);
			dimmed_mode_full.setChecked(true);
		}
		
		if(mDataManager.dimmedBackground != mode)
		{
			// The warning alert appears only when switching to full mode, not when full is tapped
			// again.
			if(mode == 4)
			{
				mDataManager.alert(-1, getResources().getString(R.string.dimmed_warning),getActivity());
			}
			
			//change
			mDataManager.dimmedBackground = mode;
			mDataManager.connection.sendData("/dimmedBackground", mDataManager.dimmedBackground);
			PreferenceManager.getInstance().setIntPreference("dimmedBackground", mDataManager.dimmedBackground);
		}
	}

	/**
	 * Returns false so the key event is not consumed here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}


	/**
	 * Returns false: this screen handles no menu items.
	 */
	@Override
	public boolean optionsItemSelected(MenuItem item) {
		return false;
	}


	/**
	 * Marks the screen visible and re-reads some stored values, since they may have changed while
	 * it was hidden.
	 */
	@Override
	public void onShow() {
		isVisible = true;
		
		// The views are null before onCreateView or after onDestroy; in that case only the flag
		// and analytics steps run.
		if(name_watch_square != null && name_watch_round != null)
		{
			if(mDataManager.watchModel == 100)
			{
				name_watch_square.setChecked(true);
				name_watch_round.setChecked(false);
			}
			else if(mDataManager.watchModel == 200)
			{
				name_watch_square.setChecked(false);
				name_watch_round.setChecked(true);
			}
			if(mDataManager.clockMode == 1)
			{
				clocks_mode_12h.setChecked(true);
				clocks_mode_24h.setChecked(false);
			}
			else
			{
				clocks_mode_12h.setChecked(false);
				clocks_mode_24h.setChecked(true);
			}
			if(mDataManager.dateMode == 1)
			{
				date_mode1.setChecked(true);
				date_mode2.setChecked(false);
			}
			else
			{
				date_mode1.setChecked(false);
				date_mode2.setChecked(true);
			}

			// Shows the error text only when the location manager exists and reports a location
			// error; INVISIBLE keeps the layout space reserved.
			if(LocationManager.getInstance() != null && LocationManager.getInstance().location_error)
			{
				weather_location_error.setVisibility(View.VISIBLE);
			}
			else
			{
				weather_location_error.setVisibility(View.INVISIBLE);
			}
		}
		
		// Both checks must pass before the application is cast to applicationClass to get its
		// analytics tracker and send a screen view named "SettingsFragment".
		if(getActivity() != null)
		if(getActivity().getApplication() != null)
		{
			Tracker t = ((applicationClass) getActivity().getApplication()).getDefaultTracker();
			t.setScreenName("SettingsFragment");
			t.send(new HitBuilders.ScreenViewBuilder().build());
		}

	}


	/**
	 * After this, onClick ignores clicks until onShow runs again.
	 */
	@Override
	public void onHide() {
		
		isVisible = false;
	}


	/**
	 * Not gated by isVisible: any selection the spinner reports, even the same item as before,
	 * sets the offset, sends it on "/timeZone" and saves it. Example: position 0 gives -99,
	 * position 14 gives +2.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
			int position, long id) {
		
		if(position==0)
		{
			mDataManager.secondTimeZone = -99;
		}
		else
		{
			mDataManager.secondTimeZone = position - 12;
		}
		
		mDataManager.connection.sendData("/timeZone", mDataManager.secondTimeZone);
		PreferenceManager.getInstance().setIntPreference("secondTimeZone", mDataManager.secondTimeZone);
	}


	/**
	 * No item selected leaves the stored second time zone as it is.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parentView) {
		
	}
	

}
