/*
 * A bottom dialog with a scrolling wheel for choosing a send date. onStart reads the cached init
 * info, whose getServerTime value is used as a number of days to add to today. It fills the wheel
 * with 61 consecutive daily dates, preceded by a "send now" entry when no offset is given. Turning
 * the wheel updates chosenDate, and confirming dismisses the dialog and hands chosenDate to the
 * DateChooseListener.
 */
package com.cyratro.mall.ui.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.widget.wheel.WheelView;
import com.cyratro.mall.R;
import com.cyratro.mall.ui.adapter.StringWheelAdapter;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.util.LogUtil;
import com.cyratro.mall.util.PrefsHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SendTimeFragment extends DialogFragment {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.wheel_date)
    WheelView wheelDate;
    /**
     * Passed to the listener on confirm; it starts as the wheel's first entry and follows every
     * wheel change.
     */
    String  chosenDate;
    /**
     * Loaded from preferences in onStart; a null object or a getServerTime of 0 both count as no
     * day offset.
     */
    InitInfoData initInfo;
    Context context;
    DateFormat dateFormat;
    private DateChooseListener  listener;
    /**
     * Holds the wheel items in order; the wheel's index maps straight into this list.
     */
    private ArrayList<String> dates = new ArrayList<>( );


    public SendTimeFragment(){
        // Required empty public constructor
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // context is taken here from the hosting activity.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE );
        View view = inflater.inflate( R.layout.fragment_sendtime, container, false );
        ButterKnife.bind( this, view );
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable( new ColorDrawable( getResources().getColor( R.color.white ) ));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics( dm );
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;      //高度默认
        window.setAttributes( p );
        // Created before setupDateWheel, which formats every entry with it.
        dateFormat = new SimpleDateFormat( "yyyy-MM-dd" );

        initInfo = PrefsHelper.getObject( "init_info",InitInfoData.class );

        // onStart can run again for the same fragment, so the list is emptied first; otherwise a
        // second full set of dates would be appended.
        dates.clear();
        // With no offset, the "send now" text goes first and is preselected, and setupDateWheel
        // then starts the dates at today plus one.
        if (initInfo==null||initInfo.getServerTime()==0){
            chosenDate = getString( R.string.now_send_goods );
            dates.add( getString( R.string.now_send_goods ) );
        }else {
            Calendar calendar = Calendar.getInstance();
            calendar.add( Calendar.DAY_OF_MONTH, initInfo.getServerTime() );
            // Both places add the same offset to today, so this equals the first date
            // setupDateWheel adds, which is wheel index 0 in this branch.
            chosenDate = dateFormat.format( calendar.getTime() );
        }
        setupDateWheel();

        wheelDate.setOnWheelScrollListener( new WheelView.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted( WheelView wheel ) {

            }

            @Override
            public void onScrollingFinished( WheelView wheel ) {

            }
        } );

    }
    private void setupDateWheel() {
        // Example: an offset of 3 yields today+3 through today+63; a missing or zero offset yields
        // today+1 through today+61.
        int serverTime = (initInfo==null||initInfo.getServerTime()==0)?1:initInfo.getServerTime();
        Calendar ca = Calendar.getInstance();
        ca.add( Calendar.DAY_OF_MONTH, serverTime );
        String startDate = dateFormat.format(  ca.getTime());
        Long startDateInMs = ca.getTimeInMillis();

        Calendar cb = Calendar.getInstance();
        // cb is read after ca, so it lies at or just past ca plus 60 days, and the <= loop below
        // includes both ends, which gives 61 entries.
        cb.add( Calendar.DAY_OF_MONTH, serverTime+60 );
        String endDate = dateFormat.format(  cb.getTime() );
        Long endDateInMs = cb.getTimeInMillis();

        // 86400000 = 1 day ms
        Long oneDayInMs = 86400000L;

        Date date;
        // Steps a fixed 24 hours per entry from the start instant and formats each step as a
        // yyyy-MM-dd string.
        while (startDateInMs <= endDateInMs) {
            date = new Date( startDateInMs );
            dates.add(dateFormat.format( date) );
            startDateInMs += oneDayInMs;
        }

        // Create an adapter with the dates
        StringWheelAdapter dateAdapter = new StringWheelAdapter(dates);
        wheelDate.setAdapter(dateAdapter);

        // Changing date listener
        wheelDate.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {

            @Override
            public void onChanged( WheelView wheel, int oldValue, int newValue) {
                // newValue is the wheel index. In the no-offset case index 0 is the "send now"
                // text and index 1 is the first date.
                chosenDate  = dates.get(newValue);
            }
        });
    }
    @OnClick({R.id.iv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Dismisses first, then reports. setListener must be called before the user
                // confirms, because listener is used without a null check.
                dismiss();
                LogUtil.log( "777","chooseDate=="+chosenDate );
                listener.onDateChosen( chosenDate   );
                break;
        }
    }

    public void setListener(DateChooseListener listener) {
        this.listener = listener;
    }
 public    interface DateChooseListener{
        void onDateChosen( String  result);
    }
}
