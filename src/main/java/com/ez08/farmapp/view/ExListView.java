/*
 * A ListView with a pull-down header and a load-more footer, driven by small state machines.
 * Finger moves in onTouchEvent change headerState and the header's top padding, updateHeaderState
 * redraws the header for the new state, and a release past the threshold calls the listener's
 * onShow. The scroll callbacks set atBottom; once the list settles with the footer row on screen,
 * they mark the footer as loading and call onHide. onHide then does not fire again until
 * setLoadComplete clears loadingMore. Callers pass a ViewEventListener directly or an
 * ExListViewListener through setExListViewListener, and end each cycle with resetHeader or
 * setLoadComplete.
 */
package com.ez08.farmapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Receives onShow on a released pull, onHide when the list settles at its end and onReset on
	 * every scroll idle; while it is null none of the three fires.
	 */
	private ViewEventListener refreshListener;
	private LayoutInflater inflater;
	RelativeLayout footerContent;

	private View footerView;
	private TextView footerHint;
	private TextView footerText;
	private ProgressBar footerProgress;
	private int footerState;

	// header states
	private static final int PULL_UP_STATE   = 0;
	/**
	 * Header states as the code uses them: PULL_UP_STATE is pulled past the threshold (release to
	 * refresh), LOAD_MORE_STATE is pulled but short of it, RELEASE_STATE is refreshing with the
	 * header fully shown, and PULL_DOWN_STATE is hidden and idle.
	 */
	private static final int LOAD_MORE_STATE = 1;
	private static final int RELEASE_STATE   = 2;
	private static final int PULL_DOWN_STATE = 3;

	// footer states
	private static final int DONE_STATE = 4;
	/**
	 * LOADING_STATE shows the footer's progress and hint, and LOADED_STATE hides both; DONE_STATE
	 * has no case in updateFooterState, so setting it leaves the footer views as they were.
	 */
	private static final int LOADING_STATE = 5;
	private static final int LOADED_STATE = 6;
	
	private boolean headerEnabled = true;
	private boolean autoLoadEnabled = true;
	private boolean footerEnabled = true;
	/**
	 * Set by onScroll when the footer row is on screen and by an upward finger move; only a
	 * downward finger move clears it.
	 */
	private boolean atBottom = false;
	/**
	 * Blocks a second onHide until the owner calls setLoadComplete.
	 */
	private boolean loadingMore = false;
	
	private LinearLayout  headerView;   
	private ImageView     arrowImage; 
	private ProgressBar   headerProgress; 
	private TextView      headerText;
	private TextView      headerHint;    

	private int headerState;
	/**
	 * Finger y where the current pull began; the drag distance is measured from here, not from
	 * touchDownY.
	 */
	private int pullStartY;
	private int headerHeight;
	/**
	 * Latest first visible position from onScroll; 0 means the header row is on screen, which is
	 * the only time a pull may start.
	 */
	private int firstVisibleItem;

	private boolean pulling;
	/**
	 * Set when the pull crosses into PULL_UP_STATE, so that falling back below the threshold plays
	 * flipDownAnimation to turn the arrow back.
	 */
	private boolean bounceBack;  
	private int touchDownY;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	
	private Context context;
	
	/**
	 * Every constructor stores context before init, because init inflates the header and footer
	 * with it.
	 */
	public ExListView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ExListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ExListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	/**
	 * init runs before setAdapter, so the header and footer are already attached when the adapter
	 * is set, an order that older ListView versions require.
	 */
	public ExListView(Context context, BaseAdapter adapter) {
		super(context);
		this.context = context;
		init();
		setAdapter(adapter);
	}
	
	// measures a view before it is laid out so its height is known
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		// A view inflated with a null root has no layout params, so full width and wrapped height
		// are assumed.
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
				0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive height is measured exactly; wrap or match heights are measured unconstrained,
		// so the view reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void updateFooterState(){
		switch(footerState){
		case LOADING_STATE:
			footerProgress.setVisibility(View.VISIBLE);
			footerHint.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.GONE);
			break;
		case LOADED_STATE:
			footerProgress.setVisibility(View.GONE);
			footerHint.setVisibility(View.GONE);
			footerText.setVisibility(View.GONE);
			break;
		}
	}

	private void updateHeaderState() { 
		// Nothing is redrawn while headerEnabled is false. RELEASE_STATE and PULL_DOWN_STATE also
		// pin the padding at fully shown or fully hidden, while the two pulling states leave the
		// padding to onTouchEvent.
		if(headerEnabled){
			switch(headerState) {
			case PULL_UP_STATE:
				arrowImage.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
				headerText.setVisibility(View.VISIBLE);
				headerHint.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipUpAnimation);
				headerText.setText(getResources().getString(R.string.releast_to_refresh));
				break;
			case LOAD_MORE_STATE:
				headerProgress.setVisibility(View.GONE); 
				headerText.setVisibility(View.VISIBLE);
				headerHint.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.VISIBLE);
				
				// Arriving here from PULL_UP_STATE turns the arrow back before showing the pull
				// text again.
				if (bounceBack) {
					bounceBack = false;  
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipDownAnimation);
					headerText.setText(getResources().getString(R.string.pull_to_refresh));
				}else {
					headerText.setText(getResources().getString(R.string.pull_to_refresh));
				}
				break;
			case RELEASE_STATE: 
				headerView.setPadding(0, 0, 0, 0);
				headerProgress.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.GONE);
				headerText.setText(getResources().getString(R.string.refreshing));
				headerHint.setVisibility(View.GONE);
				break;
			case PULL_DOWN_STATE: 
				headerView.setPadding(0, -1 * headerHeight, 0, 0);  
				headerProgress.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				arrowImage.setImageResource(R.drawable.pull_arrow);
				headerText.setText(getResources().getString(R.string.pull_to_refresh));
				headerHint.setVisibility(View.GONE);
				break;
			}
		}
	}

	private void updateRefreshTime() {
		SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd kk:mm:ss", Locale.CHINA);
		Date date = new Date(System.currentTimeMillis());
		df.format(date);
	}

	public void init() {
		setOverScrollMode(OVER_SCROLL_NEVER);
		inflater =LayoutInflater.from(context);
		footerView=inflater.inflate(R.layout.listview_footer, null);

		// The footer is added as a non-selectable row, so it is counted in getCount but cannot be
		// selected.
		addFooterView(footerView, null, false);
		footerContent = (RelativeLayout) footerView.findViewById(R.id.content);
		footerText = (TextView) footerView.findViewById(R.id.refresh_text);
		footerText.setVisibility(View.GONE);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.refresh_progress);
		footerHint = (TextView) footerView.findViewById(R.id.refresh_hint);
		headerView = (LinearLayout)inflater.inflate(R.layout.listview_header, null);
		headerProgress = (ProgressBar)headerView.findViewById(R.id.head_progressBar);
		arrowImage = (ImageView)headerView.findViewById(R.id.head_arrowImageView);
		headerText = (TextView)headerView.findViewById(R.id.head_tipsTextView);
		headerHint = (TextView)headerView.findViewById(R.id.head_lastUpdatedTextView);
		updateRefreshTime();

		// The header is measured before layout because its height serves both as the hidden offset
		// (padding of minus headerHeight) and as the pull threshold.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		pulling = false;

		setOnScrollListener(this);

		// Starting in RELEASE_STATE sets the padding to 0, which shows the header with the
		// refreshing text. It also makes onTouchEvent ignore pulls until resetHeader or
		// startRefresh moves the header to PULL_DOWN_STATE.
		headerState = RELEASE_STATE;
		updateHeaderState();
		// The footer stays invisible, though it still takes space, until setFooterVisible(true).
		footerView.setVisibility(View.INVISIBLE);
	}

	public void setOnRefreshListener(ViewEventListener refreshListener){
		this.refreshListener = refreshListener;
	}

	public void setFooterText(String txt){
		footerText.setText(txt);
	}

	/**
	 * true sets DONE_STATE, which leaves the footer views unchanged; false sets LOADED_STATE,
	 * which hides the progress and hint. Both clear loadingMore, so the next settle at the bottom
	 * can call onHide again.
	 */
	public void setLoadComplete(boolean hasMore){
		if(hasMore)
		{
			footerState = DONE_STATE;
			updateFooterState();
		}
		else
		{
			footerState = LOADED_STATE;
			updateFooterState();
		}

		loadingMore = false; 
	}

	/**
	 * Calls no listener: it hides the header, hides the footer's progress and hint, and makes the
	 * footer visible.
	 */
	public void startRefresh(){
		headerState = PULL_DOWN_STATE;
		resetHeader();
		updateHeaderState();
		updateRefreshTime();
		setLoadComplete(false);
		setFooterVisible(true);
	}
	
	public void setFooterVisible(boolean vis){
		footerEnabled = vis;
		if(!vis){
			footerView.setVisibility(View.INVISIBLE);
		} else {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Pulls work again only after this runs following onShow; until then headerState stays
	 * RELEASE_STATE, which onTouchEvent skips.
	 */
	public void resetHeader(){
		headerState = PULL_DOWN_STATE;
		updateHeaderState();
	}

	/**
	 * GONE collapses the footer's content, unlike setFooterVisible, which keeps the footer's
	 * space.
	 */
	public void setLoadMoreVisible(boolean vis){
		if(vis)
			footerContent.setVisibility(View.VISIBLE);
		else
			footerContent.setVisibility(View.GONE);
	}

	public interface ExListViewListener {
		void onRefresh();
		void onLoadMore();
		void onListStop();
	}

	/**
	 * Maps onShow (pull released past the threshold) to onRefresh, onHide (list settled at its
	 * end) to onLoadMore, and onReset (every scroll idle) to onListStop.
	 */
	public void setExListViewListener(final ExListViewListener listener){
		setOnRefreshListener(new ViewEventListener() {
			public void onShow() { listener.onRefresh(); }
			public void onHide() { listener.onLoadMore(); }
			public void onReset() { listener.onListStop(); }
		});
	}

	// Shows or hides the footer; either way the next scroll to the bottom may load again.
	public void setLoadMoreEnabled(boolean enabled){ setFooterVisible(enabled); setLoadComplete(false); }
	public void loadComplete(boolean hasMore){ setLoadComplete(hasMore); }
	public void refreshComplete(){ resetHeader(); }
	public void onRefreshComplete(){ resetHeader(); }
	public void stopLoading(){ resetHeader(); setLoadComplete(false); }
	public void setLoadMoreText(String text){ setFooterText(text); }
	public void setLoadMoreHint(String hint){ setFooterText(hint); }
	
	@Override
	protected void onAttachedToWindow() {
		// Skips the base attach in a layout editor preview.
		boolean isEditMode = isInEditMode();
		if (!isEditMode)
			super.onAttachedToWindow();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		this.firstVisibleItem = firstVisibleItem;
		// totalItemCount includes the header and footer rows, so this holds when the footer is on
		// screen; for example, first 5 plus 6 visible equals a total of 11.
		if((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount > 0)
		{
			atBottom = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// Fires on every idle, wherever the list stopped.
		if(scrollState==OnScrollListener.SCROLL_STATE_IDLE&&refreshListener!=null){
			refreshListener.onReset();
		}

		if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && atBottom){
			// The footer must be the last visible row and the header row must be off screen, so a
			// list short enough to show both never triggers load more.
			if(view.getLastVisiblePosition() == (view.getCount() - 1)&&view.getFirstVisiblePosition()!=0)
			{
				if(refreshListener!=null){
					// The footer shows progress on every qualifying idle, but onHide goes out only
					// once per load.
					footerState = LOADING_STATE;  
					updateFooterState();          
					if(!loadingMore){           
						loadingMore = true;         
						refreshListener.onHide();       
					}
				}
			}
		}else if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && atBottom){
			// Starting a drag at the bottom sets DONE_STATE, which leaves the footer views as they
			// are.
			footerState = DONE_STATE;
			updateFooterState();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownY = (int) ev.getY();
			if (firstVisibleItem == 0 && !pulling) {  
				pulling = true;
				pullStartY = (int) ev.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int y = (int) ev.getY();
			// A finger below its down point is dragging down and clears atBottom; a finger level
			// with it or above sets atBottom.
			if(y>touchDownY)
				atBottom = false;
			else
				atBottom = true;

			if (!pulling && firstVisibleItem == 0){
				pulling = true;
				pullStartY = y;
			}

			// While refreshing, and before any pull has begun, moves only scroll the list.
			if(headerState==RELEASE_STATE||!pulling||headerState==DONE_STATE)
				break;  
			// The blocks below are separate ifs, so a state set by one block is checked again by
			// the next in the same move. Pull distance d = y - pullStartY is halved: with
			// headerHeight 100, d = 150 gives 75 (LOAD_MORE_STATE) and d = 220 gives 110
			// (PULL_UP_STATE).
			if (headerState == PULL_UP_STATE) 
			{
				// Keeps the list at its top while the pull is past the threshold.
				setSelection(0);       
				if (((y - pullStartY)/2) < headerHeight&&(y-pullStartY)>0)
				{
					headerState = LOAD_MORE_STATE;
					updateHeaderState(); 
				} else if (y - pullStartY <= 0){
					headerState = PULL_DOWN_STATE;
					updateHeaderState(); 
				}
			}
			if (headerState == LOAD_MORE_STATE) 
			{
				if ((y - pullStartY)/2 >= headerHeight)
				{  
					headerState = PULL_UP_STATE; 
					updateHeaderState(); 
					bounceBack = true; 
				} else if (y - pullStartY <= 0){
					headerState = PULL_DOWN_STATE;
					updateHeaderState(); 
				}
			}
			if(headerState==PULL_DOWN_STATE)
			{
				// From hidden, any downward move past the start point begins a pull.
				if(y-pullStartY>0)
				{
					headerState = LOAD_MORE_STATE;
					updateHeaderState();
				}
			}
			// the header follows the finger at half the drag distance
			if (headerState == LOAD_MORE_STATE&&headerEnabled)
			{
				// With headerHeight 100 and d = 150 the top padding is -100 + 75 = -25, so 75 px
				// of the header show.
				headerView.setPadding(0, -1*headerHeight+(y - pullStartY)/2, 0, 0);
			}
			if (headerState == PULL_UP_STATE&&headerEnabled)
			{
				// With headerHeight 100 and d = 220 the padding is 110 - 100 = 10, pushing the
				// header 10 px below the top.
				headerView.setPadding(0, (y - pullStartY)/2-headerHeight, 0, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A release while refreshing changes nothing; a release short of the threshold hides
			// the header again.
			if (headerState == RELEASE_STATE||headerState == DONE_STATE);
			else if (headerState == LOAD_MORE_STATE) 
			{
				headerState = PULL_DOWN_STATE;
				updateHeaderState(); 
			}
			// A release past the threshold starts the refresh and tells the listener through
			// onShow.
			if (headerState == PULL_UP_STATE)
			{	
				headerState = RELEASE_STATE;
				updateHeaderState();
				if(refreshListener!=null){
					refreshListener.onShow();
				}
			}
			
			pulling = false;
			bounceBack = false;
			break;
		}
		// Passing every event to the base class keeps normal scrolling and clicks working during
		// pulls.
		return super.onTouchEvent(ev);  
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

}
