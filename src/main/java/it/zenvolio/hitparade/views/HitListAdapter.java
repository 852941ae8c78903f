/*
 * Fills each list row with one HitItem's artist, title, chart position and trend, and sets the
 * app-wide artist and title typefaces on them. Rows are reused when the list hands one back and
 * inflated from list_item otherwise. Any failure while building a row is logged and the row is
 * returned as far as it got.
 */
package it.zenvolio.hitparade.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.zenvolio.hitparade.HitParadeApp;
import it.zenvolio.hitparade.R;
import it.zenvolio.hitparade.model.HitItem;

import java.util.ArrayList;

public final class HitListAdapter extends ArrayAdapter{

	private ArrayList items;
	private Context context;
	
	public HitListAdapter(Context context, ArrayList objects) {
		super(context, R.id.textViewTitolo, objects);
		this.items = objects;
		this.context = context;

		
	}
	
	@Override
	public final View getView(final int position, final View convertView, ViewGroup parent) {
	    // A recycled row still shows its old text until the fields below overwrite it.
	    View v = convertView;
	    try {
	    
		    if (v == null) {
		        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        v = vi.inflate(R.layout.list_item, null);
		    }
		    
	        // A null entry leaves the row untouched, so a recycled row keeps the previous item's
	        // text.
	        HitItem p = (HitItem) items.get(position);
	        if (p != null) {
	                TextView interprete = v.findViewById(R.id.textViewInterprete);
	                TextView titolo = v.findViewById(R.id.textViewTitolo);
	                TextView posizione = v.findViewById(R.id.textViewPos);
	                TextView precedente = v.findViewById(R.id.textViewPre);
	      
	                
	                interprete.setText(p.artist);
	                titolo.setText(p.title);
	                // Appending an empty string passes text; an int would be read by setText as a
	                // resource id.
	                posizione.setText(p.position + "");
	                precedente.setText(p.trend);
	
	                interprete.setTypeface(HitParadeApp.getInstance(context).artistTypeface);
	                titolo.setTypeface(HitParadeApp.getInstance(context).titleTypeface);
	                // The position shares the title typeface, while the trend keeps the layout's
	                // own.
	                posizione.setTypeface(HitParadeApp.getInstance(context).titleTypeface);
	
	        	}
	        
	
	    } catch (Exception e) {
	    	// A null exception message is dropped by DebugLog.log, so such failures leave no
	    	// trace.
	    	DebugLog.log("HitListAdapter", e.getMessage());
	    }
        return v;
	}
	

}
