/*
 * Shows a grid of ten tiles, each opening a store listing page through a view intent, and keeps
 * the tiles zooming in and out. onCreateView inflates the more_apps layout stretched to fill its
 * parent. onActivityCreated then runs once the host activity exists and does the rest: it sets the
 * shared header title, hides both header buttons, looks up the tiles in the activity's view tree
 * and hides one of them. It then wires click and animation listeners. The two animations are
 * shared by every tile, and the end listener of each one starts the other on all ten tiles.
 */
package com.jalmelia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;

/**
 * Keeps only view and animation references, all filled in onActivityCreated. The tiles are looked
 * up through getActivity(), so the inflated layout must already be attached to the activity when
 * that runs.
 */
public class MoreAppsFragment extends Fragment {
	
	
	private TextView txtFragmentDownload;
	private boolean searchCheck;
	/**
	 * Tile containers whose names match their R.id ids one to one; all ten stay null until
	 * onActivityCreated assigns them.
	 */
	LinearLayout linearhghhjhj,linearLayout1fgd,linearhghhjhj1,linearLayout1fgd1,linear3and1,linear3and2,linear4and1,
					linear4and2,linear5and1,linear5and2;
	/**
	 * Loaded once from R.anim and shared by all tiles, so a single listener per animation drives
	 * the whole grid.
	 */
	Animation zoomin, zoomout;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		 View rootView= inflater.inflate(R.layout.more_apps, container, false);
	
		 // Forces the root to MATCH_PARENT in both directions, replacing whatever params inflate
		 // with attachToRoot false derived from the container.
		 rootView.setLayoutParams(new ViewGroup.LayoutParams(
				    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ));
		 
			return rootView;
	}
	
	@Override
	   public void onActivityCreated(Bundle savedInstanceState) {
	      super.onActivityCreated(savedInstanceState);
	      
	      // The header belongs to MainActivity and is reached through its static accessors, so
	      // this screen must hide both header buttons itself. The notes screen turns them back on
	      // when it is shown.
	      MainActivity.setTitle("More Apps");
	      MainActivity.getHeader().getAddbutton().setVisibility(View.GONE);
	      MainActivity.getHeader().getHeader_Second_Button().setVisibility(View.GONE);
	      
	      // Looked up on the activity rather than on rootView, which works because this callback
	      // comes after onCreateView's view is attached. A missing id gives null, and the
	      // setAnimation call below then throws.
	      linearhghhjhj = (LinearLayout) getActivity().findViewById(R.id.linearhghhjhj);
	      linearLayout1fgd = (LinearLayout) getActivity().findViewById(R.id.linearLayout1fgd);
	      linearhghhjhj1 = (LinearLayout) getActivity().findViewById(R.id.linearhghhjhj1);
	      linearLayout1fgd1 = (LinearLayout) getActivity().findViewById(R.id.linearLayout1fgd1);
	      linear3and1 = (LinearLayout) getActivity().findViewById(R.id.linear3and1);
	      linear3and2 = (LinearLayout) getActivity().findViewById(R.id.linear3and2);
	      linear4and1 = (LinearLayout) getActivity().findViewById(R.id.linear4and1);
	      linear4and2 = (LinearLayout) getActivity().findViewById(R.id.linear4and2);
	      linear5and1 = (LinearLayout) getActivity().findViewById(R.id.linear5and1);
	      linear5and2 = (LinearLayout) getActivity().findViewById(R.id.linear5and2);
	      
	      // Hidden from the start, yet this tile still receives both animations and a click
	      // listener below.
	      linear5and2.setVisibility(View.GONE);
	      zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomin);
	      zoomout = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomout);
	      // A view holds one animation at a time, so in each pair the second setAnimation replaces
	      // the first and the tile keeps zoomout.
	      linearhghhjhj.setAnimation(zoomin);
	   	  linearhghhjhj.setAnimation(zoomout);
	   	  linearLayout1fgd.setAnimation(zoomin);
	   	  linearLayout1fgd.setAnimation(zoomout);
	   	  linearhghhjhj1.setAnimation(zoomin);
	   	  linearhghhjhj1.setAnimation(zoomout);
	   	  linearLayout1fgd1.setAnimation(zoomin);
	   	  linearLayout1fgd1.setAnimation(zoomout);
	   	  linear3and1.setAnimation(zoomin);
	   	  linear3and1.setAnimation(zoomout);
	   	  linear3and2.setAnimation(zoomin);
	   	  linear3and2.setAnimation(zoomout);
	   	  linear4and1.setAnimation(zoomin);
	   	  linear4and1.setAnimation(zoomout);
	   	  linear4and2.setAnimation(zoomin);
	   	  linear4and2.setAnimation(zoomout);
	   	  linear5and1.setAnimation(zoomin);
	   	  linear5and1.setAnimation(zoomout);
	   	  linear5and2.setAnimation(zoomin);
	   	  linear5and2.setAnimation(zoomout);

	      
	      // Each tile builds an ACTION_VIEW intent carrying a store listing URI, and the system
	      // picks the app that handles it. If no app can handle it, startActivity throws
	      // ActivityNotFoundException.
	      linearhghhjhj.setOnClickListener(new View.OnClickListener(){   
	    	  public void onClick(View v){
	    		  	
 					 Intent intentn = new Intent(Intent.ACTION_VIEW);
 					 intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.mydiary"));
 					 startActivity(intentn);

	 			}
   	  		});
	      
linearLayout1fgd.setOnClickListener(new View.OnClickListener(){   
	    	  public void onClick(View v){
	    		  	
 					 Intent intentn = new Intent(Intent.ACTION_VIEW);
 					 intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.yoga"));
 					 startActivity(intentn);

	 			}
   	  		});
	      
	      linearhghhjhj1.setOnClickListener(new View.OnClickListener(){   
	    	  public void onClick(View v){
	    		  	
 					 Intent intentn = new Intent(Intent.ACTION_VIEW);
 					 intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.electionresult"));
 					 startActivity(intentn);

	 			}
   	  		});
	      
linearLayout1fgd1.setOnClickListener(new View.OnClickListener(){   
	    	  public void onClick(View v){
	    		  	
 					 Intent intentn = new Intent(Intent.ACTION_VIEW);
 					 intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.numerology"));
 					 startActivity(intentn);

	 			}
   	  		});

	      linear3and1.setOnClickListener(new View.OnClickListener(){   
	    	  public void onClick(View v){
	    		  	
 					 Intent intentn = new Intent(Intent.ACTION_VIEW);
 					 intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.billsreminder"));
 					 startActivity(intentn);

	 			}
   	  		});

	      linear3and2.setOnClickListener(new View.OnClickListener(){   
	    	  public void onClick(View v){
	    		  	
 					 Intent intentn = new Intent(Intent.ACTION_VIEW);
 					 intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.cprogram"));
 					 startActivity(intentn);

	 			}
   	  		});

	      linear4and1.setOnClickListener(new View.OnClickListener(){   
	    	  public void onClick(View v){
	    		  	
 					 Intent intentn = new Intent(Intent.ACTION_VIEW);
 					 intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.javaprogram"));
 					 startActivity(intentn);
	 			}
   	  		});

	      linear4and2.setOnClickListener(new View.OnClickListener(){   
	    	  public void onClick(View v){
	    		  	
 					 Intent intentn = new Intent(Intent.ACTION_VIEW);
 					 intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.lifestyle"));
 					 startActivity(intentn);

	 			}
   	  		});

	      linear5and1.setOnClickListener(new View.OnClickListener(){   
	    	  public void onClick(View v){
	    		  	
					 Intent intentn = new Intent(Intent.ACTION_VIEW);
					 intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.diwalispecial"));
					 startActivity(intentn);

	 			}
  	  		});

	      // Opens the same listing as linearLayout1fgd1.
	      linear5and2.setOnClickListener(new View.OnClickListener(){   
	    	  public void onClick(View v){
	    		  	
					 Intent intentn = new Intent(Intent.ACTION_VIEW);
					 intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.numerology"));
					 startActivity(intentn);

	 			}
	    });
	     
	      // zoomin and zoomout restart each other to keep the tiles pulsing
	      zoomin.setAnimationListener(new Animation.AnimationListener(){

				@Override
				public void onAnimationEnd(Animation arg0) {
					// Restarts zoomout on every tile, the hidden one included, so all tiles stay
					// in step.
					linearhghhjhj.startAnimation(zoomout);
					linearLayout1fgd.startAnimation(zoomout);
					linearhghhjhj1.startAnimation(zoomout);
					linearLayout1fgd1.startAnimation(zoomout);
					linear3and1.startAnimation(zoomout);
					linear3and2.startAnimation(zoomout);
					linear4and1.startAnimation(zoomout);
					linear4and2.startAnimation(zoomout);
					linear5and1.startAnimation(zoomout);
					linear5and2.startAnimation(zoomout);
				}

				// Repeat and start events need no action; only the end event moves the cycle on.
				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationStart(Animation arg0) {

				}
	  
	        });
	  
	        zoomout.setAnimationListener(new Animation.AnimationListener(){
	  
				@Override
				public void onAnimationEnd(Animation animation) {
					// Mirror of the zoomin listener: every tile is sent back to zoomin.
					linearhghhjhj.startAnimation(zoomin);
					linearLayout1fgd.startAnimation(zoomin);
					linearhghhjhj1.startAnimation(zoomin);
					linearLayout1fgd1.startAnimation(zoomin);
					linear3and1.startAnimation(zoomin);
					linear3and2.startAnimation(zoomin);
					linear4and1.startAnimation(zoomin);
					linear4and2.startAnimation(zoomin);
					linear5and1.startAnimation(zoomin);
					linear5and2.startAnimation(zoomin);
				}
	  
				@Override
				public void onAnimationRepeat(Animation animation) {
	  
				}
	  
				@Override
				public void onAnimationStart(Animation animation) {
	  
				}
	        });
	   }

		}
