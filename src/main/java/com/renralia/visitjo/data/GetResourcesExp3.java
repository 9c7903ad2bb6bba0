/*
 * Maps a numeric place id to one string array resource and returns it. Ids group by their leading
 * digit, and the comments label the groups: 1x fun, 2x and 21x history, 3x the eco arrays, 4x
 * leisure, 5x religion, 6x conferences. The result is kept in a static field shared by every call,
 * so an id with no case returns whatever the last matched call stored.
 */
package com.renralia.visitjo.data;

import android.content.Context;

import com.renralia.visitjo.R;

public class GetResourcesExp3 {
	/**
	 * Static: it holds the last looked-up array across calls and across callers.
	 */
	private static String [] Cityarr  ;
	/**
	 * The context is used only to reach the app's resources.
	 */
	public static String [] getCityarray(int city_id,Context context ){
		switch(city_id) {
		//Fun
	    case 11: Cityarr 	= context.getResources().getStringArray(R.array.cities_fun_WadiRum);break;
	    case 12: Cityarr 	= context.getResources().getStringArray(R.array.cities_fun_Aqaba);break;
	    case 13: Cityarr 	= context.getResources().getStringArray(R.array.cities_fun_WadiMujib);break;			 	    
	    case 14: Cityarr 	= context.getResources().getStringArray(R.array.cities_fun_Dana);break;			 	    

		//History
	    case 21: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_Amman);break;   	    
	    // History continues with the three-digit ids 210 to 215, since the 3x ids belong to the
	    // next group.
	    case 210: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_Karak);break;			 	    
	    case 211: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_Aqaba);break;			 	    
	    case 22: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_Petra);break;  
	    case 23: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_jerash);break;
	    
	    
	    case 24: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_AsSalt);break;
	    case 25: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_Madaba);break;
	    case 26: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_Mount_Nebo);break;
	    case 27: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_rassas);break;
	    case 28: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_Mukawir);break;
	    case 29: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_jordan_valley);break;
	    
	    case 212: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_Ajlun);break;			 	    
	    case 213: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_Pella);break;			 	    
	    case 214: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_UmmQays);break;			 	    
	    case 215: Cityarr 	= context.getResources().getStringArray(R.array.cities_history_Showbak);break;			 	    
	    
	    
	    	// Ids 31 to 34 select the eco arrays.
	    	case 31: Cityarr 	= context.getResources().getStringArray(R.array.cities_eco_dana);break;
	    	case 32: Cityarr 	= context.getResources().getStringArray(R.array.cities_eco_WadiMujib);break;
	    	case 33: Cityarr 	= context.getResources().getStringArray(R.array.cities_eco_Aqaba);break;
	    	case 34: Cityarr 	= context.getResources().getStringArray(R.array.cities_eco_WadiRum);break;
	    //Leisure	 
	    case 41: Cityarr 	= context.getResources().getStringArray(R.array.cities_leisure_deadsea);break; 
	    case 42: Cityarr 	= context.getResources().getStringArray(R.array.cities_leisure_ma3en);break; 
	    case 43: Cityarr 	= context.getResources().getStringArray(R.array.cities_leisure_amman);break;
	    case 44: Cityarr 	= context.getResources().getStringArray(R.array.cities_leisure_aqaba);break;
	    //Religion
	    case 51: Cityarr 	= context.getResources().getStringArray(R.array.cities_religion_Madaba);break; 
	    case 52: Cityarr 	= context.getResources().getStringArray(R.array.cities_religion_nebo);break; 
	    case 53: Cityarr 	= context.getResources().getStringArray(R.array.cities_religion_BBjordan);break; 
	    case 54: Cityarr 	= context.getResources().getStringArray(R.array.cities_religion_rasas);break; 
	    case 55: Cityarr 	= context.getResources().getStringArray(R.array.cities_religion_mukawir);break; 
	    case 56: Cityarr 	= context.getResources().getStringArray(R.array.cities_religion_Anjara);break; 
	    //Conferences
	    case 61: Cityarr 	= context.getResources().getStringArray(R.array.cities_conference_Amman);break;  
	    case 62: Cityarr 	= context.getResources().getStringArray(R.array.cities_conference_deadsea);break;  
	    case 63: Cityarr 	= context.getResources().getStringArray(R.array.cities_conference_petra);break;
	    case 64: Cityarr 	= context.getResources().getStringArray(R.array.cities_conference_aqaba);break;
		}
		// An unmatched id leaves Cityarr unchanged, so this returns the array from the last
		// matched call, or null if no call has matched yet.
		return Cityarr;
	}
}
