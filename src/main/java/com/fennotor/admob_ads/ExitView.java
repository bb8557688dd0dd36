/*
 * Builds an exit confirmation overlay on first use and then shows or hides it. The first
 * toggleExitView call inflates the layout onto the application's current activity, wires its
 * buttons and hides it, then toggles it to visible. exitConfirmed decides which way each later
 * toggle goes. Yes calls the application's exit, cancel toggles the overlay back to hidden, and
 * the two store buttons open a fixed store page through AdManager.openUrl.
 */
package com.fennotor.admob_ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dreamhomeblast.free.R;

import org.cocos2dx.cpp.MyApplication;

public class ExitView {
    private static View exitView;
    private static boolean exitConfirmed;
    private static String TAG = "----ExitView";

    public static void initExitView() {
        Log.i(TAG,"init");
        LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance().getActivity());
        exitView = inflater.inflate(R.layout.exitview, null);

        // 添加布局到当前 Activity 上
        MyApplication.getInstance().getActivity().addContentView(exitView, dialogParams);

        // 阻止事件穿透
        exitView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        Button exitYesButton = exitView.findViewById(R.id.exit_yes_button);
        Button exitCancelButton = exitView.findViewById(R.id.exit_cancel_button);
        Button btnMoreGame = exitView.findViewById(R.id.more_game_button);
        ImageView imagebtu = exitView.findViewById(R.id.imagebtu);

        exitYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG,"quit");
                MyApplication.getInstance().exit();
                exitConfirmed = true;
            }
        });

        exitCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG,"cancel");
                // toggleExitView finds exitConfirmed true at this point, hides the view and
                // already resets the flag, so the assignment after it changes nothing.
                ExitView.toggleExitView();
                exitConfirmed = false;


            }
        });

        btnMoreGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openUrl("https://play.google.com/store/apps/dev?id=0000000000000000000");
            }
        });


        imagebtu.setOnClickListener(view -> AdManager.openUrl("https://play.google.com/store/apps/dev?id=0000000000000000000"));

        // Starts hidden with the flag false, so the toggle that follows the first build shows the
        // overlay.
        exitConfirmed = false;
        exitView.setVisibility(View.GONE);


    }

    /**
     * A true flag hides the view and a false flag shows it, and the flag is flipped to match; a
     * null view means the overlay has not been built yet.
     */
    public static void toggleExitView() {
        if (exitView != null) {
            if(exitConfirmed){
                exitView.setVisibility(View.GONE);
                exitConfirmed=false;
            }else{
                exitView.setVisibility(View.VISIBLE);
                exitConfirmed=true;
            }

        } else {
            // The first call builds the hidden view, then shows it.
            initExitView();
            toggleExitView();

        }
    }
}
