/*
 * Shows the watch-face catalogue as a list and an animated preview of the selected face inside a
 * square or round watch frame, and sends the chosen face to the watch. onCreateView builds the
 * list and the preview scene; onResume runs onShow, which reselects the face whose id matches
 * dataManager.watchFaceId. List taps go through onViewHolderClick to selectWatchFace, which slides
 * a new preview in while the old one slides out, and updates the action button label. The button
 * runs pushToWatch, which either shows the developer's offer, opens one of three other activities
 * for the last three list entries, or sends the face id and starts periodic updates. Selection
 * index and the shared dataManager list tie these steps together.
 */
package com.ralsania.LadiesWatchFaces.display.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.applicationClass;
import com.ralsania.LadiesWatchFaces.display.activity.awfActivity;
import com.ralsania.LadiesWatchFaces.display.activity.wfc2016Activity;
import com.ralsania.LadiesWatchFaces.display.activity.wfchdActivity;
import com.ralsania.LadiesWatchFaces.display.adapters.OnViewHolderClickListener;
import com.ralsania.LadiesWatchFaces.display.adapters.watchFaceAdapter;
import com.ralsania.LadiesWatchFaces.framework.animations.animationManager;
import com.ralsania.LadiesWatchFaces.framework.animations.animationObject;
import com.ralsania.LadiesWatchFaces.framework.data.watchFace;
import com.ralsania.LadiesWatchFaces.framework.events.animationEvents;
import com.ralsania.LadiesWatchFaces.framework.events.billingEvents;
import com.ralsania.LadiesWatchFaces.framework.managers.PeriodicUpdateManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;

/**
 * The fragment is its own listener for animation ends, the button click, billing status changes
 * and list item clicks.
 */
public class homeFragment extends BaseFragment implements animationEvents, View.OnClickListener, IFragment,billingEvents,OnViewHolderClickListener {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_LOCATION = 12345;
    private RecyclerView mRecyclerView;
    private watchFaceAdapter mAdapter;
    private dataManager mDataManager;
    private animationManager mAnimationManager;
    private FrameLayout scene;
    private View mainFrame;
    private ImageView watch1;
    private ImageView watch2;
    private FrameLayout choice_watch1;
    private FrameLayout choice_watch2;
    private ImageView choice_watchFace1;
    private ImageView choice_watchFace2;
    private ImageView watchLabel1;
    private ImageView watchLabel2;
    private Button push;
    /**
     * Which of the two preview slots is currently shown: 1 means choice_watch1, 2 means
     * choice_watch2. Each new selection loads into the other slot and then flips this value.
     */
    private int currentImageOnStage = 1;
    private DecelerateInterpolator mDecelerateInterpolator;
    /**
     * These defaults are replaced by the real display metrics in createScenery.
     */
    public float screenWidth = 720;
    public float screenHeight = 1280;
    public float screenDensity = 1;
    /**
     * Index into dataManager.liste of the shown face; -1 means nothing has been selected yet.
     */
    private int selectedWatchFacePosition = -1;
    /**
     * Posts mTaskCheck one second after each onShow; onHide removes it again.
     */
    private Handler mHandlerCheck = new Handler();

    public homeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mDataManager must be set before createScenery, because addDrawablesOnScenery reads
        // watchModel from it.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mDataManager = dataManager.getInstance();
        // Registered here and removed in onDestroy, so billing changes reach
        // onPaidAppStatusChanged for the life of the fragment.
        mDataManager.registerBillingListener(this);
        push = (Button) rootView.findViewById(R.id.push);
        push.setOnClickListener(this);
        // Themes are loaded before the adapter is built, so the list has data for its first
        // layout.
        mDataManager.loadThemes();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new watchFaceAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);
        createScenery(rootView);
        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();
        onShow();

        // The location check runs only for a selected index from 1 up to size minus 2 whose entry
        // has hasMeteo set.
        if (selectedWatchFacePosition > 0) {
            if (mDataManager.liste != null) {
                if (selectedWatchFacePosition<mDataManager.liste.size()-1) {
                    if (mDataManager.liste.get(selectedWatchFacePosition).hasMeteo) {
                        boolean hasPermission = (ContextCompat.checkSelfPermission(getActivity(),
                                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                        // Without the coarse location grant, periodic updates are started later
                        // from onRequestPermissionsResult instead of here.
                        if (!hasPermission) {
                            requestPermissions(
                                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_LOCATION);
                        } else {
                            PeriodicUpdateManager.getInstance().startPeriodicUpdates();
                        }
                    }
                }
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PeriodicUpdateManager.getInstance().startPeriodicUpdates();
                }
                return;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending popup check so it cannot fire while the fragment is paused.
        onHide();
    }

    /**
     * The view id is ignored; any click on a row selects that row's face.
     */
    public void onViewHolderClick(int itemPosition, int viewId) {
        selectWatchFace(itemPosition);
    }


    @Override
    public void onPaidAppStatusChanged() {
        logManager.getInstance().trace("homeFragment","onPaidAppStatusChanged !");
        // Paid status changes which rows need premium, so the button label is recomputed.
        setButtonPushTitle();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clears the shared list and drops the manager; mTaskCheck tests mDataManager for null, so
        // a late post does nothing.
        mDataManager.unregisterBillingListener(this);
        mDataManager.liste.clear();
        mDataManager=null;
    }

    private void createScenery(View rootView) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // scaledDensity is later used to scale the vertical start offset of the slide-in
        // animation.
        screenDensity = metrics.scaledDensity;

        // The fragment is handed to the manager as its animationEvents target; any leftover
        // animations are cancelled before the scene is built.
        mAnimationManager = new animationManager(this, screenWidth, screenHeight);
        mAnimationManager.cancelAllAnimations();
        mDecelerateInterpolator = new DecelerateInterpolator();
        addDrawablesOnScenery(rootView);
    }




    private void addDrawablesOnScenery(View rootView) {
        scene = (FrameLayout) rootView.findViewById(R.id.scene);
        mainFrame = rootView.findViewById(R.id.main_frame);

        int resId = R.drawable.watch_model_square;
        // A watchModel of 200 picks the round frame; any other value keeps the square one.
        if (mDataManager.watchModel == 200){
            resId = R.drawable.watch_model_round;
        }

        // Drawable pictos Initialisation
        watch1 = new ImageView(getActivity().getApplicationContext());
        watch1.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        watch1.setImageResource(resId);
        watch2 = new ImageView(getActivity().getApplicationContext());
        watch2.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        watch2.setImageResource(resId);
        watchLabel1 = new ImageView(getActivity().getApplicationContext());
        watchLabel1.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        watchLabel1.setImageResource(R.drawable.tag_free);
        watchLabel2 = new ImageView(getActivity().getApplicationContext());
        watchLabel2.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        watchLabel2.setImageResource(R.drawable.tag_free);

        choice_watchFace1 = new ImageView(getActivity().getApplicationContext());
        choice_watchFace1.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        choice_watchFace2 = new ImageView(getActivity().getApplicationContext());
        choice_watchFace2.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The frame and tag drawables have just been set, so their intrinsic sizes are known and
        // fix the slot size.
        int watchWidth = watch1.getDrawable().getIntrinsicWidth();
        int watchHeight = watch1.getDrawable().getIntrinsicHeight();
        int watchLabelWidth = watchLabel1.getDrawable().getIntrinsicWidth();
        int watchLabelHeight = watchLabel1.getDrawable().getIntrinsicHeight();

        choice_watch1 = new FrameLayout(getActivity().getApplicationContext());
        choice_watch2 = new FrameLayout(getActivity().getApplicationContext());
        // Each slot is as wide as the frame and tall enough to stack the tag below it.
        choice_watch1.setLayoutParams(new FrameLayout.LayoutParams(watchWidth, watchHeight + watchLabelHeight));
        choice_watch2.setLayoutParams(new FrameLayout.LayoutParams(watchWidth, watchHeight + watchLabelHeight));

        // FrameLayout draws later children on top, so the watch frame covers the face preview and
        // the tag is drawn last.
        choice_watch1.addView(choice_watchFace1);
        choice_watch1.addView(watch1);
        choice_watch1.addView(watchLabel1);
        // Moves the tag directly below the frame image.
        watchLabel1.setY(watchHeight);
        choice_watch2.addView(choice_watchFace2);
        choice_watch2.addView(watch2);
        choice_watch2.addView(watchLabel2);
        watchLabel2.setY(watchHeight);

        // Must run after the face views have layout params, since it writes their width and
        // height.
        setPreviewSize();
        scene.addView(choice_watch1);
        scene.addView(choice_watch2);


        // Both slots start off screen; the first selection animates one into place.
        placeFarAway(choice_watch1);
        placeFarAway(choice_watch2);

    }

    /**
     * Positions the face preview inside the frame image as fixed fractions of the frame width. For
     * a frame 500 px wide the preview sits at x 88, y 144 and is 320 by 320; for 250 px it becomes
     * 44, 72 and 160. Multiplying before dividing keeps integer rounding to one step.
     */
    private void setPreviewSize(){
        int watchWidth = watch1.getDrawable().getIntrinsicWidth();
        int bgX = watchWidth * 88 / 500;
        int bgY = watchWidth * 144 / 500;
        int bgWidth = watchWidth * 320 / 500;

        choice_watchFace1.setX(bgX);
        choice_watchFace1.setY(bgY);
        choice_watchFace1.getLayoutParams().width = bgWidth;
        choice_watchFace1.getLayoutParams().height = bgWidth;

        choice_watchFace2.setX(bgX);
        choice_watchFace2.setY(bgY);
        choice_watchFace2.getLayoutParams().width = bgWidth;
        choice_watchFace2.getLayoutParams().height = bgWidth;

    }

    /**
     * Keeps an unused slot out of view until an animation moves it.
     */
    private void placeFarAway(View picto) {
        // place pictos far away
        picto.setX(-1000);
        picto.setY(-1000);
    }

    private void selectWatchFace(int position) {

        // Indexes outside the list are ignored, so an empty list leaves the scene unchanged.
        if (position >= 0 && position < mDataManager.liste.size()) {
            watchFace item = mDataManager.liste.get(position);

            // A new index swaps slots; the same index only reloads the image in the slot already
            // on stage.
            if (position != selectedWatchFacePosition) {

                // Running animations are stopped first so the outgoing and incoming slides start
                // from a known state.
                mAnimationManager.cancelAllAnimations();
                if (selectedWatchFacePosition >= 0) {
                    // Called before currentImageOnStage flips, so it slides out the slot that is
                    // still showing.
                    deselectWatchFace();
                }

                ImageView choice_watchFace = null;
                FrameLayout choice_watch = null;
                ImageView choice_watchFace_label = null;
                // The incoming face is loaded into whichever slot is not on stage.
                if (currentImageOnStage == 1) {
                    choice_watchFace = choice_watchFace2;
                    choice_watch = choice_watch2;
                    choice_watchFace_label = watchLabel2;
                } else if (currentImageOnStage == 2) {
                    choice_watchFace = choice_watchFace1;
                    choice_watch = choice_watch1;
                    choice_watchFace_label = watchLabel1;
                } else return;

                // watchModel 100 uses the item's previewId and every other value uses
                // previewRoundId.
                if (mDataManager.watchModel == 100){
                    choice_watchFace.setImageResource(item.previewId);
                }
                else {
                    choice_watchFace.setImageResource(item.previewRoundId);
                }

                if(item.free) choice_watchFace_label.setImageResource(R.drawable.tag_free);
                else choice_watchFace_label.setImageResource(R.drawable.tag_gold);

                // Create Animation
                animationObject anim = new animationObject();
                anim.translationXBegin = (choice_watchFace.getDrawable().getIntrinsicWidth() * -1);
                anim.translationXEnd = 0;
                anim.translationYBegin = 20 * screenDensity;
                anim.translationXInterpolator = mDecelerateInterpolator;
                anim.duration = 300;
                mAnimationManager.animate(choice_watch, anim, 0);
                selectedWatchFacePosition = position;
                setButtonPushTitle();


                // Flips the stage marker so the slot just animated in is the one deselected next
                // time.
                if (currentImageOnStage == 1) currentImageOnStage = 2;
                else currentImageOnStage = 1;

            } else {
                // Same index: the image in the slot already on stage is refreshed, for example
                // after the watch model changed, with no animation.
                ImageView choice_watchFace = null;
                if (currentImageOnStage == 1) choice_watchFace = choice_watchFace1;
                else if (currentImageOnStage == 2) choice_watchFace = choice_watchFace2;
                else return;

                if (mDataManager.watchModel == 100){
                    choice_watchFace.setImageResource(item.previewId);
                }
                else {
                    choice_watchFace.setImageResource(item.previewRoundId);
                }
            }
        }
    }

    /**
     * Picks the button label for the current selection and does nothing while nothing valid is
     * selected.
     */
    private void setButtonPushTitle(){
        if (mDataManager.liste != null) {
            if (selectedWatchFacePosition >= 0 && selectedWatchFacePosition < mDataManager.liste.size()) {
                // The last three entries are the ones that pushToWatch opens as separate
                // activities, so they show the get_app label. With 10 entries, indexes 7, 8 and 9
                // do this.
                if (selectedWatchFacePosition >= mDataManager.liste.size()-3) {
                    push.setText(R.string.get_app);
                }
                else {
                    // Other entries ask for premium only when the app is unpaid and the entry is
                    // not free.
                    if (!mDataManager.isPaidApplication && !mDataManager.liste.get(selectedWatchFacePosition).free) {
                        push.setText(R.string.get_premium);
                    } else push.setText(R.string.push_to_watch);
                }
            }
        }
    }

    /**
     * Slides the slot on stage from its current x to minus its own width, pushing it off the left
     * edge.
     */
    private void deselectWatchFace(){
        FrameLayout choice_watch = null;
        if (currentImageOnStage == 1) choice_watch = choice_watch1;
        else if (currentImageOnStage == 2) choice_watch = choice_watch2;
        else return;

        animationObject anim = new animationObject();
        anim.translationXBegin = choice_watch.getX();
        anim.translationXEnd = choice_watch.getWidth()*-1;
        anim.translationXInterpolator = mDecelerateInterpolator;
        anim.duration = 300;
        mAnimationManager.animate(choice_watch, anim, 0);

    }

    /**
     * No work is needed when an animation ends.
     */
    public void onAnimationEnd(View view, int callerId) {

    }


    public void onClick(View v) {
        pushToWatch();
    }

    /**
     * The paid check comes first, so a non-free entry in an unpaid app shows the developer's offer
     * even if it is one of the last three.
     */
    private void pushToWatch() {
        if (!mDataManager.isPaidApplication && !mDataManager.liste.get(selectedWatchFacePosition).free){
            mDataManager.aboutTheDevelopper(getActivity());
        }
        else {
            // With 10 entries, index 7 opens wfc2016Activity, 8 opens wfchdActivity and 9 opens
            // awfActivity.
            if (selectedWatchFacePosition == mDataManager.liste.size()-3){
                getActivity().startActivity(new Intent(getActivity().getApplicationContext(), wfc2016Activity.class));
            }
            else if (selectedWatchFacePosition == mDataManager.liste.size()-2){
                getActivity().startActivity(new Intent(getActivity().getApplicationContext(), wfchdActivity.class));
            }
            else if (selectedWatchFacePosition == mDataManager.liste.size()-1){
                getActivity().startActivity(new Intent(getActivity().getApplicationContext(), awfActivity.class));
            }
            else {
                // The chosen id is stored in the manager and in preferences, so the next onShow
                // reselects this face.
                mDataManager.watchFaceId = mDataManager.liste.get(selectedWatchFacePosition).watchFaceId;
                PreferenceManager.getInstance().setIntPreference("watchFaceId", mDataManager.watchFaceId);
                Tracker mTracker = ((applicationClass) getActivity().getApplication()).getDefaultTracker();
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Watchfaces")
                        .setAction("Push")
                        .setLabel("PushToWatch")
                        .setValue(mDataManager.watchFaceId)
                        .build());
                // Sends the sum of the face id and the watch model on the /theme path; with id 3
                // and model 200 the value is 203.
                mDataManager.connection.sendData("/theme", mDataManager.watchFaceId +mDataManager.watchModel);
                PeriodicUpdateManager.getInstance().startPeriodicUpdates();
            }
        }
    }



    /**
     * Delayed task that lets the manager show its translate and rate popups, if needed, once the
     * screen is up.
     */
    private Runnable mTaskCheck = new Runnable() {
        public void run() {
            if (mDataManager != null) {
                mDataManager.popupTranslateIfNeeded(getActivity());
                mDataManager.popupRateIfNeeded(getActivity());
            }
        }
    };

    /**
     * Returns false, so key events are not handled by this fragment.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return false;
    }

    /**
     * Returns false, so menu items are not handled by this fragment.
     */
    public boolean optionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Skipped until onCreateView has built the adapter.
     */
    public void onShow() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();

            if(getActivity()!=null&&getActivity().getApplication()!=null) {
                Tracker mTracker = ((applicationClass) getActivity().getApplication()).getDefaultTracker();
                mTracker.setScreenName("HomeFragment");
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }

            // Looks for the entry whose id matches the stored watchFaceId; if none matches, the
            // first entry is used.
            int selPosition=0;
            for (selPosition = 0; selPosition < mDataManager.liste.size(); selPosition++) {
                if (mDataManager.liste.get(selPosition).watchFaceId == mDataManager.watchFaceId) break;
            }
            if (selPosition == mDataManager.liste.size()) selPosition = 0;
            setPreviewSize();

            // Swaps the frame images in case the watch model changed while the fragment was
            // hidden.
            int resId = R.drawable.watch_model_square;
            if (mDataManager.watchModel == 200){
                resId = R.drawable.watch_model_round;
            }

            if (watch1 != null) watch1.setImageResource(resId);
            if (watch2 != null) watch2.setImageResource(resId);
            // If this index is already selected, only the preview image is refreshed.
            selectWatchFace(selPosition);
            // Removing the earlier post first keeps at most one popup check pending.
            mHandlerCheck.removeCallbacks(mTaskCheck);
            mHandlerCheck.postDelayed(mTaskCheck, 1000);
        }
    }

    /**
     * Stops a pending popup check from running after the fragment is hidden.
     */
    public void onHide() {
        mHandlerCheck.removeCallbacks(mTaskCheck);
    }
}
