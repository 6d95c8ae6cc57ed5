/*
 * Renders calendar day cells for a grid: getView inflates or reuses one cell view, writes the day
 * number from the CalendarDay at that position, hides cells whose day is -1, then maps the day's
 * numeric state to a text colour and background. The adapter holds the caller's list reference, so
 * changes the caller makes to that list show on the next redraw once the grid is notified. Every
 * cell first gets default colours before the state switch, so recycled cells never keep an earlier
 * cell's look.
 */
package com.ez08.farmapp.date;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.R;

import java.util.Date;
import java.util.List;

/**
 * Adapter for a calendar grid. Each cell shows one CalendarDay, and the day's state
 * picks the cell's colours.
 */
public class DayGridAdapter extends BaseAdapter 
{
    /**
     * Used both for resources and, by cast, for the layout inflater, so it has to be an Activity
     * or getView throws ClassCastException.
     */
    private Context _context;
    private List<CalendarDay> _dataList;
        
    private boolean _isSelectCheckIn = false;
    private VDate _checkInVDate;
    
    public DayGridAdapter(Context context, List<CalendarDay> list)
    {
        _context = context;
        _dataList = list;
        
        Date date = new Date(CalendarUtil.getYear()-1900,CalendarUtil.getMonth()-1,CalendarUtil.getDay());
        
    }
    
    @Override
    public int getCount() 
    {
        return _dataList.size();
    }
    
    @Override
    public Object getItem(int position) 
    {
        // Returns the index itself, boxed as an Integer, not the CalendarDay at that index.
        return position;
    }
    
    public void setSelected()
    {
        this._isSelectCheckIn = true;
    }

    @Override
    public long getItemId(int position) 
    {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }
    @SuppressLint("NewApi")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        if(convertView == null)
        {
            // Inflating with a null parent means the cell's root layout parameters are not applied
            // from the grid.
            convertView = ((Activity)_context).getLayoutInflater().inflate(R.layout.item_date_gridview, null);
            
            // The view is stored as its own tag, so the reuse branch below gets back the same view
            // it was given.
            convertView.setTag(convertView);
        }
        else
        {
            convertView = (View) convertView.getTag();
        }
        
        TextView tvDay = (TextView) convertView.findViewById(R.id.item_date_day);     
        
        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.item_date_layout);
        
        // Recycled cells may have been changed elsewhere, so visibility is reset on every bind.
        layout.setVisibility(View.VISIBLE);
        
        CalendarDay data = _dataList.get(position);
        
        // White text on a transparent background is the default; a state outside 0 to 5 keeps it
        // because the default branch changes nothing.
        tvDay.setTextColor(_context.getResources().getColor(R.color.white));
        
        tvDay.setBackgroundResource(R.color.transparent);
                        
        tvDay.setText(data.getDay() + "");
         
        // Day -1 marks a padding cell: INVISIBLE keeps its slot in the grid so real days stay in
        // their columns, while GONE would not.
        if(data.getDay() == -1)
        {
            convertView.setVisibility(View.INVISIBLE);
        }
        else
        {
            convertView.setVisibility(View.VISIBLE);
        }
        
        // States 0 and 1 differ only in text colour (gray or black on white), 2 draws a black
        // round shape behind black text, and 3, 4 and 5 put white text on green, red and gray
        // fills.
        switch(data.getState())
        {
            case 0 :
                
                tvDay.setTextColor(_context.getResources().getColor(R.color.gray));
                tvDay.setBackgroundResource(R.color.white);
                break;
            case 1 :
                
                tvDay.setTextColor(_context.getResources().getColor(R.color.black));
                tvDay.setBackgroundResource(R.color.white);
                break;
            case 2 :
                
                tvDay.setTextColor(_context.getResources().getColor(R.color.black));
                tvDay.setBackgroundResource(R.drawable.round_black);
                break;
            case 3 :
                
                tvDay.setTextColor(_context.getResources().getColor(R.color.white));
                tvDay.setBackgroundResource(R.color.farm_green);
                break;
            case 4 :
                
                tvDay.setTextColor(_context.getResources().getColor(R.color.white));
                tvDay.setBackgroundResource(R.color.red);
                break;
            case 5:
                
                tvDay.setTextColor(_context.getResources().getColor(R.color.white));
                tvDay.setBackgroundResource(R.color.gray);
                break;
            default :
                break;
        }
        
        return convertView;
    }

}
