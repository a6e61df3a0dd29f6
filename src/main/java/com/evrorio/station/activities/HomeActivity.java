/*
 * Runs the home screen of a radio player. It builds a playable media list from cached app-load
 * data, hands that list to a media browser client bound to MediaService, and drives play, stop and
 * station swap through the client's transport controls. Playback callbacks from the helper update
 * the static mIsPlaying flag and the play button, and onMetadataChanged swaps the current and
 * other station slugs when the other one starts. Song title and artist arrive as EventBus events
 * and fill the share text. Each resume rebuilds the social buttons, the leaderboard ad and two
 * broadcast receivers; the receivers are dropped on pause and the bus registration on stop.
 */
package com.evrorio.station.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorio.station.R;
import com.evrorio.station.all_radio_stations.Radio;
import com.evrorio.station.all_radio_stations.StationAttributes;
import com.evrorio.station.firestore.model.AddNewUserToFirestoreResp;
import com.evrorio.station.firestore.model.UpdateExistingUserToFirestoreResp;
import com.evrorio.station.firestore.presenter.FirestorePresenter;
import com.evrorio.station.firestore.view.FirestoreView;
import com.evrorio.station.network.model.appload.resp.ResponseAppLoadAPI;
import com.evrorio.station.network.model.appload.resp.Station;
import com.evrorio.station.preferences.PrefUtils;
import com.evrorio.station.utils.ARNLog;
import com.evrorio.station.utils.AppConstants;
import com.evrorio.station.utils.AppUtils;
import com.evrorio.station.utils.Defaultss;
import com.evrorio.station.utils.JsonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kys.mytoastlibrary.MyApplication;
import com.kys.mytoastlibrary.client.MediaBrowserHelper;
import com.kys.mytoastlibrary.client.MediaBrowserHelperCallback;
import com.kys.mytoastlibrary.services.MediaService;
import com.kys.mytoastlibrary.songinfo.SongDisplayableInfo;
import com.kys.mytoastlibrary.songinfo.SongMetadataAsync;
import com.kys.mytoastlibrary.timer.CountDownTime;
import com.kys.mytoastlibrary.ui.IMainActivity;
import com.kys.mytoastlibrary.utils.Constants;
import com.kys.mytoastlibrary.utils.MyPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the Firestore presenter, as the host the media library's IMainActivity
 * expects, as the media browser callback and as the song metadata task listener. Several of these
 * interface methods are left empty because this screen has no use for them.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, FirestoreView, IMainActivity, MediaBrowserHelperCallback, SongMetadataAsync.OnMessageListener {

    private static final String TAG = "HomeActivity";
    LinearLayout llSchedule;
    LinearLayout llNews;
    LinearLayout llLogin;
    private TextView listeningTxt,
            hereTxt,
            profileTxt,
            newsTxt,
            schedulesTxt,
            songDetailOne,
            songDetailTwo,
            songDetailThree,
            sendVideoTxt,
            sendSMS,
            songName,
            artistName;
    private Button btnSendVideo, btnSendText;
    private ImageButton playButton;
    private ImageButton swapStation;

    private Integer leftStationId;
    /**
     * playIndex and leftIndex are positions in Defaultss._stations. playIndex picks the station
     * whose schedule opens, and leftIndex picks the station whose logo is on the swap button.
     * toggleStation exchanges them, so from 0 and 1 they alternate between those two entries.
     */
    private Integer playIndex = 0;
    private Integer leftIndex = 1;
    private Integer countUp = 0;
    RelativeLayout socialContainer;
    /**
     * mBanner and mRight hold the media ids of the current station and the other station.
     * onMetadataChanged swaps them when the id in mRight starts, and mMyMedia keeps the last id
     * reported.
     */
    private String mMyMedia;
    private String mBanner;
    private String mRight;
    private MediaBrowserHelper mMediaBrowserHelper;

    private boolean mOnAppOpen;
    /**
     * Passed to mMediaBrowserHelper.onStart on every start; this class never sets it to anything
     * but false.
     */
    private boolean mWasConfigurationChange = false;

    ImageView albumArt;
    FirestorePresenter mFirestorePresenter;
    ImageView selectedStation;
    /**
     * A new instance of each receiver is created and registered on every resume and unregistered
     * on pause. The fields hold the latest instances, which are the ones onPause unregisters.
     */
    private MySeekBarBroadcastReceiver mySeekBarBroadcastReceiver;
    private MyUpdateUIBroadcastReceiver myUpdateUIBroadcastReceiver;

    private MediaMetadataCompat mSelectedMedia;
    /**
     * Holds one metadata entry per cached station, in the order of the response. It is cleared and
     * rebuilt on every start.
     */
    private ArrayList<MediaMetadataCompat> mediaList = new ArrayList<>();

    /**
     * This flag is static, so its value outlives this instance and other classes can read it.
     * onResume sets it from Constants.playerState, the playback state callback sets it, and
     * playPause and the swap button set it at once, before the service reports.
     */
    public static boolean mIsPlaying;
    private SongMetadataAsync mSongMetadataAsyncTask;
    /**
     * Latest title and artist from song change events. Both stay null before the first event, and
     * the share text then gets the word null for each of them.
     */
    private String mSongName, mArtistName;
    private MyApplication mMyApplication;
    private MyPreferenceManager mMyPrefManager;

    /**
     * Fallback leaderboard image and click URL from the app-load ads list. Both stay empty until
     * displayAds finds a leaderboard entry.
     */
    String fallBackImage = "";
    String fallBackUrl = "";
    ImageView ivFallbackLeaderboard;
    /**
     * Ad view added by the last displayAds call. It is kept so the next resume can remove and
     * destroy it.
     */
    private AdView mAdView;

    /**
     * Registering with EventBus here pairs with the unregister in onStop. prepareLastPlayedMedia
     * then rebuilds the media list and starts the browser helper, so the connection to
     * MediaService is made again on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Records in shared preferences, under the key isMainActivityRunning, that this screen is
        // running.
        PrefUtils.saveIfMainAtivityRunningToSP(getApplicationContext(), "isMainActivityRunning", true);
        prepareLastPlayedMedia();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why the no-title and
        // fullscreen flags come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        try {
            ARNLog.e(TAG, " on create");
            // Playback starts as stopped, so the switch in onResume reads STATE_STOPPED and shows
            // not playing until the service reports otherwise.
            Constants.playerState = PlaybackStateCompat.STATE_STOPPED;
            initView();
            // AppConstants.isLogin still holds a value from earlier here, because onResume only
            // refreshes it from preferences after onCreate has finished.
            checkIfUserIsLoggedIn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Both methods clear whatever an earlier resume added before they build their views
            // again.
            prepareSocialMediaIcons();
            displayAds();
            // Refreshes the shared login flag that openSendVideo, openMessaging and openProfileBtn
            // test.
            AppConstants.isLogin = PrefUtils.getIsUserLogin(getApplicationContext());
            initSeekBarBroadcastReceiver();
            initUpdateUIBroadcastReceiver();
            ARNLog.e(TAG, "K player state on resume : " + Constants.playerState);
            // Maps the library's stored player state onto mIsPlaying. Any other state, such as
            // buffering, leaves the flag as it was.
            switch (Constants.playerState) {
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_PAUSED:
                    mIsPlaying = false;
                    break;
                case PlaybackStateCompat.STATE_PLAYING:
                    mIsPlaying = true;
                    break;
            }
            ARNLog.e(TAG, "last played media id : " + getMyPreferenceManager().getLastPlayedMedia());
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at onResume: " + e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            ARNLog.d(TAG, "onStop: called.");

            // Unregisters the receivers registered in onResume. A field stays null if its init
            // method threw before assigning it, and the check skips that receiver.
            if (mySeekBarBroadcastReceiver != null) {
                unregisterReceiver(mySeekBarBroadcastReceiver);
            }
            if (myUpdateUIBroadcastReceiver != null) {
                unregisterReceiver(myUpdateUIBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at onPause: " + e);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            ARNLog.d(TAG, "onStop: called.");
            // Stops the browser helper, leaves the event bus and cancels any running song metadata
            // task. onStart starts the helper and rejoins the bus again.
            mMediaBrowserHelper.onStop();
            EventBus.getDefault().unregister(this);
            if (mSongMetadataAsyncTask != null)
                mSongMetadataAsyncTask.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at onStop: " + e);
        }
    }


    /**
     * The progress, wait, title and category callbacks that the implemented interfaces require do
     * nothing on this screen.
     */
    @Override
    public void showPrgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showWait() {

    }

    @Override
    public void removeWait() {

    }

    @Override
    public void setActionBarTitle(String title) {

    }

    @Override
    public void onCategorySelected(String id) {

    }

    /**
     * Creates the app and preference handles, the media browser helper bound to MediaService with
     * this activity as its callback, and the Firestore presenter. It then finds the views, applies
     * the bundled font and wires the click listeners. It runs from onCreate, before onStart and
     * onResume use the helper and socialContainer.
     */
    private void initView() {
        mMyApplication = MyApplication.getInstance();
        mMyPrefManager = new MyPreferenceManager(this);
        mMediaBrowserHelper = new MediaBrowserHelper(this, MediaService.class);
        mMediaBrowserHelper.setMediaBrowserHelperCallback(this);

        mFirestorePresenter = new FirestorePresenter(this);

        // The current station starts as the Khalijeeya slug and the other station as its classic
        // slug. onMetadataChanged compares these with the media ids it receives, and
        // addToMediaList sets those ids to station slugs.
        mBanner = Defaultss.STATION_SLUG_KHALIJEEYA;
        mRight = Defaultss.STATION_SLUG_KHALIJEEYA_CLASSIC;
        mMyMedia = mBanner;

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/GE-Flow-Regular.otf");
        listeningTxt = findViewById(R.id.listeningTxt);
        hereTxt = findViewById(R.id.textView4);
        profileTxt = findViewById(R.id.profileTxt);
        newsTxt = findViewById(R.id.newsTxt);
        schedulesTxt = findViewById(R.id.schedulesTxt);
        songDetailOne = findViewById(R.id.songDetailOne);
        songDetailTwo = findViewById(R.id.songDetailTwo);
        songDetailThree = findViewById(R.id.songDetailThree);
        sendSMS = findViewById(R.id.statusView);
        sendVideoTxt = findViewById(R.id.sendVideoTxt);
        albumArt = findViewById(R.id.albumArt);
        llSchedule = findViewById(R.id.ll_schedule);
        llLogin = findViewById(R.id.ll_login);
        llNews = findViewById(R.id.ll_news);
        btnSendVideo = findViewById(R.id.btnSendVideo);
        btnSendText = findViewById(R.id.btnSendText);
        socialContainer = findViewById(R.id.socialContainer);
        listeningTxt.setTypeface(tf);
        hereTxt.setTypeface(tf);
        profileTxt.setTypeface(tf);
        newsTxt.setTypeface(tf);
        schedulesTxt.setTypeface(tf);
        songDetailOne.setTypeface(tf);
        songDetailTwo.setTypeface(tf);
        songDetailThree.setTypeface(tf);
        sendVideoTxt.setTypeface(tf);
        sendSMS.setTypeface(tf);
        playButton = findViewById(R.id.playBtn);
        swapStation = findViewById(R.id.swapStation);
        selectedStation = findViewById(R.id.selectedStation);

        btnSendVideo.setOnClickListener(view -> openSendVideo());
        btnSendText.setOnClickListener(view -> openMessaging(false));
        // Playback runs only when Defaultss.ip_allowed is set; otherwise a toast shows the
        // not-allowed message. The icon here is chosen from mIsPlaying as it was before playPause
        // flips it, and onPlaybackStateChanged sets the icon again once the service reports the
        // new state.
        playButton.setOnClickListener(view -> {
            if (Defaultss.ip_allowed) {
                if (mIsPlaying)
                    playButton.setImageResource(R.drawable.stop_button);
                else
                    playButton.setImageResource(R.drawable.play_button);
                playPause();
            } else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ip_not_allowed_message), Toast.LENGTH_LONG).show();
        });

        // Asks the service to skip to the next queue item and marks the screen as playing at once.
        // The station toggle itself happens in onMetadataChanged when the new item's metadata
        // arrives.
        swapStation.setOnClickListener(view -> {
            try {
                mMediaBrowserHelper.getTransportControls().skipToNext();
                mIsPlaying = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        llSchedule.setOnClickListener(view -> {
            openSchedule();
        });

        llNews.setOnClickListener(view -> {
            ARNLog.e(TAG, "K what's new clicked .. ");
            Intent i = new Intent(getApplicationContext(), BlogsActivity.class);
            startActivity(i);
        });
    }

    /**
     * For a logged-in user, sends the stored document id, the first cached station's slug and
     * name, and the stored name and phone to Firestore through the presenter. Results return to
     * the update callbacks below, which only log them. If no station is cached, get(0) throws and
     * the catch in onCreate absorbs it.
     */
    private void checkIfUserIsLoggedIn() {
        if (AppConstants.isLogin) {
            ResponseAppLoadAPI resp = PrefUtils.getAppLoadDataFromSP(getApplicationContext());
            String slug = resp.getStations().get(0).getSlug();
            String name = resp.getStations().get(0).getName();
            String fnm = PrefUtils.getUserName(getApplicationContext());
            String phNum = PrefUtils.getUserPhone(getApplicationContext());
            mFirestorePresenter.updateExistingUserToFirestore(PrefUtils.getUserDocumentIdFromSP(getApplicationContext()), slug, name, fnm, phNum, true);
        }

    }

    /**
     * Passes the station id and name of the entry at playIndex. At start this is index 0; after
     * one toggleStation call it is index 1, so the schedule shown follows the swap.
     */
    public void openSchedule() {
        try {
            ARNLog.e(TAG, "openSchedule :  station_id : " + Defaultss._stations.get(playIndex).get("station_id")
                    + " name : " + Defaultss._stations.get(playIndex).get("station_name"));
            Intent i = new Intent(HomeActivity.this, ScheduleActivity.class);
            i.putExtra("station_id", Defaultss._stations.get(playIndex).get("station_id"));
            i.putExtra("station_name", Defaultss._stations.get(playIndex).get("station_name"));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scans the first cached station's ads for entries whose slug is leaderboard, ignoring case.
     * The last match wins and supplies the DFP code and the fallback image and URL. The fallback
     * image is loaded before the ad decision. A non-null code builds a fresh 320 by 100 ad view
     * and shows its container. A null code, or a later failed load, shows the fallback image
     * instead.
     */
    public void displayAds() {
        try {
            RelativeLayout homeLeaderboardAds = findViewById(R.id.homeLeaderboardAds);

            String adCode = "/0000000/YOUR_AD_UNIT_ID";
            ivFallbackLeaderboard = findViewById(R.id.ivFallbackLeaderboard);

            ResponseAppLoadAPI resp = PrefUtils.getAppLoadDataFromSP(this);
            // Only the ads of the first station are read. If the stations list is empty this
            // throws, and the catch leaves the ad area as it was.
            int numberOfAds = resp.getStations().get(0).getAds().size();
            for (int i = 0; i < numberOfAds; i++) {
                if (resp.getStations().get(0).getAds().get(i).getSlug().equalsIgnoreCase("leaderboard")) {
                    adCode = resp.getStations().get(0).getAds().get(i).getAndroidDfpCode();
                    fallBackImage = resp.getStations().get(0).getAds().get(i).getFallbackImage();
                    fallBackUrl = resp.getStations().get(0).getAds().get(i).getFallbackUrl();
                }
            }

            ARNLog.e(TAG, "ADS code " + adCode);
            ARNLog.e(TAG, "ADS code fallBackImage " + fallBackImage);
            // Both callbacks return false, so Glide goes on with its normal handling and puts the
            // loaded image or error state into the view itself.
            Glide.with(this).load(fallBackImage).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(ivFallbackLeaderboard);
            // The click reads the fallBackUrl field when it fires, so a later resume that changes
            // the field also changes where the click goes.
            ivFallbackLeaderboard.setOnClickListener(view -> fallBackClick(ivFallbackLeaderboard, fallBackUrl));

            if (adCode != null) {
                // The ad view of an earlier resume is removed and destroyed before its replacement.
                if (mAdView != null) {
                    homeLeaderboardAds.removeView(mAdView);
                    mAdView.destroy();
                }
                mAdView = new AdView(HomeActivity.this);
                // AdSize takes its width and height in density-independent pixels.
                AdSize adSize = new AdSize(320, 100);
                mAdView.setAdSize(adSize);
                mAdView.setAdUnitId(adCode);
                homeLeaderboardAds.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        ARNLog.e(TAG, "ADS onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        ARNLog.e(TAG, "ADS onAdFailedToLoad : " + errorCode);
                        // Show the fallback image when the ad request fails.
                        ivFallbackLeaderboard.setVisibility(View.VISIBLE);
                        homeLeaderboardAds.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdOpened() {
                        ARNLog.e(TAG, "ADS onAdOpened");
                    }

                    @Override
                    public void onAdLeftApplication() {
                        ARNLog.e(TAG, "ADS onAdLeftApplication");
                    }

                    @Override
                    public void onAdClosed() {
                        ARNLog.e(TAG, "ADS onAdClosed");
                    }
                });
                // Until an ad fails, the container is shown and the fallback image hidden;
                // onAdFailedToLoad reverses this.
                ivFallbackLeaderboard.setVisibility(View.GONE);
                homeLeaderboardAds.setVisibility(View.VISIBLE);
            } else {

                ivFallbackLeaderboard.setVisibility(View.VISIBLE);
                homeLeaderboardAds.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the URL in a browser only when it is neither null nor empty.
     */
    private void fallBackClick(ImageView fallBackLeaderboard, String fallBackUrl) {
        try {
            if (!TextUtils.isEmpty(fallBackUrl)) {
                redirectToBrowser(fallBackUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "K exception click on fallback image " + e);
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the URL. If no installed app can handle it, startActivity
     * throws ActivityNotFoundException and the inner catch absorbs it, so nothing opens.
     */
    private void redirectToBrowser(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one 100 by 100 pixel button for each entry of Defaultss._socials, with its icon taken
     * from the assets folder social under the entry's name plus .png. The buttons are stacked 115
     * pixels apart starting at y = 15, a share button follows, and the container is sized to fit.
     * With two socials the buttons sit at 15 and 130, the share button at 245, and the container
     * height becomes 245 + 115 = 360.
     */
    private void prepareSocialMediaIcons() {
        try {
            ARNLog.e(TAG, "social size :" + Defaultss._socials.size());
            ImageButton btn = null;
            // Buttons of an earlier resume are removed before the list is built again.
            socialContainer.removeAllViews();
            Integer buttonTop = 15;
            for (int i = 0; i < Defaultss._socials.size(); i++) {
                ARNLog.e(TAG, "social :" + Defaultss._socials.get(i).toString());
                btn = new ImageButton(getApplicationContext());
                String social_name = Defaultss._socials.get(i).get("social_name");
                String social_url = Defaultss._socials.get(i).get("social_url");
                ARNLog.e(TAG, "social name :" + social_name);
                ARNLog.e(TAG, "social link :" + social_url);
                btn.setImageBitmap(AppUtils.getBitmapFromAssets(getApplicationContext(), "social/" + social_name + ".png"));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, 100); //width, height in pixels
                btn.setLayoutParams(layoutParams);
                btn.setY(buttonTop);
                btn.setX(10f);
                btn.setBackgroundColor(getResources().getColor(R.color.PrimaryBlue));
                socialContainer.addView(btn);
                // Each lambda captures its own social_url, so every button opens its own link.
                btn.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(social_url))));
                buttonTop += 115;
            }
            ImageButton btn1 = new ImageButton(this);
            btn1.setImageBitmap(AppUtils.getBitmapFromAssets(getApplicationContext(), "social/icon_share.png"));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, 100); //width, height in pixels
            btn1.setLayoutParams(layoutParams);
            btn1.setY(buttonTop);
            btn1.setX(10f);
            btn1.setBackgroundColor(getResources().getColor(R.color.PrimaryBlue));
            socialContainer.addView(btn1);
            // The extra 115 pixels below the share button's top cover its 100-pixel height plus a
            // 15-pixel gap; in the two-social example it ends at 345 in a 360-pixel container.
            socialContainer.getLayoutParams().height = buttonTop + 115;
            // Shares the song text while playing and the plain station message otherwise.
            btn1.setOnClickListener(view -> {
                if (mIsPlaying)
                    shareViaSongdetail();
                else
                    shareVia();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the placeholders in Defaultss.token_message with the song, artist, station name and
     * store URL, then opens the share chooser. For example, a template of %SONG_NAME% by
     * %ARTIST_NAME% with song A and artist B becomes A by B. Placeholders that are absent from the
     * template are skipped, and replace matches them literally, not as patterns.
     */
    private void shareViaSongdetail() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            String shareBodyText = Defaultss.token_message;
            String appStoreUrl = getString(R.string.appUrl);
            // Appending an empty string turns a null name into the text null. Without it,
            // String.replace would throw NullPointerException on a null replacement.
            shareBodyText = shareBodyText.replace("%SONG_NAME%", mSongName + "");
            shareBodyText = shareBodyText.replace("%ARTIST_NAME%", mArtistName + "");
            shareBodyText = shareBodyText.replace("%STATION_NAME%", Defaultss.station_name);
            shareBodyText = shareBodyText.replace("%APP_STORE_URL%", appStoreUrl);
            i.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            startActivity(Intent.createChooser(i, getString(R.string.share_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareVia() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            // The plain share message is sent only for the Khalijeeya station id; for any other id
            // the click does nothing.
            if (Defaultss.station_id == Defaultss.STATION_ID_KHALIJEEYA) {
                // Only the store URL placeholder is filled in this message.
                String shareBodyText = Defaultss.token_message;
                shareBodyText = shareBodyText.replace("%APP_STORE_URL%", getString(R.string.appUrl));
                i.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(i, getString(R.string.share_via)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged-in users go to CameraActivity in video mode, with the first cached station passed as
     * JSON under radioSelected. Other users go to login with origin code 3.
     */
    public void openSendVideo() {
        try {
            if (AppConstants.isLogin) {
                Intent i = new Intent(this, CameraActivity.class);
                i.putExtra("isVideo", true);
                i.putExtra("isFromHome", true);
                String radioObject = JsonUtil.toJson(formRadio());
                i.putExtra("radioSelected", radioObject);
                startActivity(i);
            } else {
                openLogin(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged-in users go to MessagingActivity with fromCamera passed as FromCamera, isVideo and
     * isFromHome both false, and the same station JSON. Other users go to login with origin code
     * 2.
     */
    public void openMessaging(boolean fromCamera) {
        try {
            if (AppConstants.isLogin) {

                Intent i = new Intent(this, MessagingActivity.class);
                i.putExtra("FromCamera", fromCamera);
                i.putExtra("isVideo", false);
                i.putExtra("isFromHome", false);
                String radioObject = JsonUtil.toJson(formRadio());
                i.putExtra("radioSelected", radioObject);
                startActivity(i);
            } else {
                openLogin(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores in the shared AppConstants.LOGIN_INITIATED_FROM which action began the login before
     * starting LoginActivity. In this class code 1 is profile, 2 is messaging and 3 is send video.
     */
    private void openLogin(int from) {
        try {
            AppConstants.LOGIN_INITIATED_FROM = from;
            ARNLog.e(TAG, "K login initiated from : " + AppConstants.LOGIN_INITIATED_FROM);
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked and logged.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The text is joined with no space before was, so the logged text reads as one word
            // there.
            ARNLog.e(TAG, "Permission: " + permissions[0] +
                    "was " + grantResults[0]);
        }

    }

    /**
     * Takes a single View, which is the form that a layout's android:onClick attribute calls.
     * Logged-in users see the profile; others go to login with origin code 1.
     */
    public void openProfileBtn(View view) {
        try {
            ARNLog.e(TAG, "K open profile clicked ");
            if (AppConstants.isLogin) {
                Intent i = new Intent(getApplicationContext(), ProfileActivity.class);
                startActivity(i);
            } else {
                ARNLog.e(TAG, "K open profile clicked from 1");
                openLogin(1);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks are handled by the lambdas set in initView, so this interface method is left empty.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Results from started screens are only logged here and do not change anything on this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            ARNLog.e(TAG, "requestCode: " + requestCode);
            ARNLog.e(TAG, "resultCode: " + resultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This class only ever asks the presenter to update users, so the add-user callbacks are empty
     * and the update callbacks just log.
     */
    @Override
    public void onAddNewUserToFirestoreFailure(String reason) {
    }

    @Override
    public void onAddNewUserToFirestoreSuccess(AddNewUserToFirestoreResp response) {
    }

    @Override
    public void onUpdateExistingUserToFirestoreFailure(String reason) {
        ARNLog.e(TAG, "CHAT : update existing user  firestore fail");
    }

    @Override
    public void onUpdateExistingToFirestoreSuccess(UpdateExistingUserToFirestoreResp response) {
        ARNLog.e(TAG, "CHAT : update existing user  firestore success");
    }

    /**
     * Swaps playIndex and leftIndex, then reads the station id at the new leftIndex to choose the
     * logos. If that station is Khalijeeya, its logo goes on the swap button and the classic logo
     * on the selected view; otherwise it is the other way round. Example: from playIndex 0 and
     * leftIndex 1, one call gives playIndex 1 and leftIndex 0, and the id at index 0 picks the
     * logos.
     */
    public void toggleStation() {
        try {
            ARNLog.e(TAG, "K toggleStation: ");
            int tempIndex = leftIndex;
            leftIndex = playIndex;
            playIndex = tempIndex;
            // A non-numeric station id throws NumberFormatException here after the indexes were
            // already swapped. The swap then stands while the logos stay as they were.
            leftStationId = Integer.parseInt(Defaultss._stations.get(leftIndex).get("station_id"));
            if (leftStationId == Defaultss.STATION_ID_KHALIJEEYA) {
                swapStation.setImageResource(R.drawable.alkhaleejiya_logo);
                selectedStation.setImageResource(R.drawable.classic_logo);
            } else {
                swapStation.setImageResource(R.drawable.classic_logo);
                selectedStation.setImageResource(R.drawable.alkhaleejiya_logo);
            }
            ARNLog.e(TAG, "Station index is: " + leftStationId);
            countUp = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the reported media id equals mRight, the other station has started: the two slugs swap
     * and toggleStation swaps the indexes and logos. An id equal to mBanner, or any other id, only
     * updates mMyMedia. Example: with mBanner A and mRight B, metadata for B makes mBanner B and
     * mRight A.
     */
    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        try {
            ARNLog.d(TAG, "onMetadataChanged: called");
            ARNLog.e(TAG, "TODO - set last, selected and title");
            if (metadata == null) {
                return;
            }
            String id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            ARNLog.e(TAG, "id------" + id);
            ARNLog.e(TAG, "onMetadataChanged: " + id + " mRight : " + mRight);
            // equalsIgnoreCase returns false for a null id, so a metadata entry without a media id
            // never toggles the station.
            if (mRight.equalsIgnoreCase(id)) {
                String temp = mRight;
                mRight = mBanner;
                mBanner = temp;
                this.toggleStation();
            }
            mMyMedia = id;
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at onMetadataChanged : " + e);
        }

    }

    /**
     * Only STATE_PLAYING counts as playing. A null state, or any other state, counts as stopped:
     * it posts a CountDownTime of 0 on the bus and shows the play icon.
     */
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        try {
            ARNLog.e(TAG, "onPlaybackStateChanged: called.");
            mIsPlaying = (state != null &&
                    state.getState() == PlaybackStateCompat.STATE_PLAYING);
            ARNLog.e(TAG, "TODO update ui");
            if (mIsPlaying) {
                if (playButton != null)
                    playButton.setImageResource(R.drawable.stop_button);
            } else {
                EventBus.getDefault().post(new CountDownTime(0));
                if (playButton != null)
                    playButton.setImageResource(R.drawable.play_button);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at onPlaybackStateChanged: " + e);
        }

    }

    /**
     * Decides by mIsPlaying. If playing, it stops the transport and cancels the metadata task;
     * otherwise it plays and starts a new SongMetadataAsync with the song metadata URL and this
     * activity as listener. The flag is set at once, and onPlaybackStateChanged sets it again from
     * the state the service reports.
     */
    @Override
    public void playPause() {
        try {
            ARNLog.e(TAG, "K play pause clicked");
            if (mIsPlaying) {
                ARNLog.e(TAG, "if mIsPlaying = " + mIsPlaying);
                mMediaBrowserHelper.getTransportControls().stop();
                mIsPlaying = false;
                if (mSongMetadataAsyncTask != null)
                    mSongMetadataAsyncTask.cancel(true);
            } else {
                ARNLog.e(TAG, "else mIsPlaying = " + mIsPlaying);

                mMediaBrowserHelper.getTransportControls().play();
                mIsPlaying = true;
                // The returned task is kept so that a later stop or onStop can cancel it.
                mSongMetadataAsyncTask = (SongMetadataAsync) new SongMetadataAsync(getString(R.string.song_metadata_url), this).execute();


            }
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at playPause: " + "mMediaBrowserHelper = " + mMediaBrowserHelper + " " + "exception => " + e);
        }

    }

    @Override
    public MyApplication getMyApplicationInstance() {
        return mMyApplication;
    }

    @Override
    public void onMediaControllerConnected(MediaControllerCompat mediaController) {
        // {NOTE} - not used.
    }

    /**
     * When the requested playlist id equals the stored one, plays the item by its media id with
     * its queue position in the extras. Otherwise the helper first subscribes to the new playlist
     * and the extras are flagged so that the service queues it. A null item only shows a toast.
     */
    @Override
    public void onMediaSelected(String requestedPlaylistId, MediaMetadataCompat mediaItem, int mediaQueuePosition) {
        try {
            if (mediaItem != null) {
                ARNLog.e(TAG, "onMediaSelected: CALLED: " + mediaItem.getDescription().getMediaId());
                String currentPlaylistId = getMyPreferenceManager().getPlaylistId();
                Bundle extras = new Bundle();
                extras.putInt("MEDIA_QUEUE_POSITION", mediaQueuePosition);
                if (requestedPlaylistId.equals(currentPlaylistId)) {
                    mMediaBrowserHelper.getTransportControls().playFromMediaId(mediaItem.getDescription().getMediaId(), extras);
                } else {
                    // Queue the entire playlist with the selected media as the starting point
                    extras.putBoolean("QUEUE_NEW_PLAYLIST", true);
                    mMediaBrowserHelper.subscribeToNewPlaylist(currentPlaylistId, requestedPlaylistId);
                    mMediaBrowserHelper.getTransportControls().playFromMediaId(mediaItem.getDescription().getMediaId(), extras);
                }
            } else {
                Toast.makeText(this, "select something to play", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at onMediaSelected : " + e);
        }

    }

    @Override
    public MyPreferenceManager getMyPreferenceManager() {
        return mMyPrefManager;
    }

    /**
     * Builds the metadata entry that the media service plays. The slug becomes the media id, the
     * name fills both titles, and artist and date are empty. The stream URI is the open-country
     * MP3 URL when the device flag in AppConstants is set, and the data-saver URL otherwise. A
     * station with no attributes throws at the first log line and is skipped, leaving the list one
     * entry shorter.
     */
    private void addToMediaList(Station station) {
        try {
            ARNLog.e(TAG, "K add to media list : " + station.getSlug());
            ARNLog.e(TAG, "K add to media stream  : " + station.getAttributes().getDataSaverMp3Url());
            String streamUrl = AppConstants.isHuawei ? station.getAttributes().getOpenCountryMp3Url() : station.getAttributes().getDataSaverMp3Url();
            ARNLog.e(TAG, "DonUrl " + station.getName() + " -  " + streamUrl + " - device manager " + AppConstants.deviceMan + " -- AppConstants.isHuawei: " + AppConstants.isHuawei + " | " + station.getAttributes().getDataSaverMp3Url() + " | " + station.getAttributes().getOpenCountryMp3Url());
            MediaMetadataCompat mediaMetadata = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, station.getSlug())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "")
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, station.getName())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, station.getName())
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, streamUrl)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, station.getAttributes().getDescription())
                    .putString(MediaMetadataCompat.METADATA_KEY_DATE, "")
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, station.getAttributes().getLogoPng())
                    .build();
            mediaList.add(mediaMetadata);
            ARNLog.e(TAG, "url =  " + station.getAttributes().getDataSaverMp3Url() + " for media id  / play list code : " + station.getSlug());
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at addToMediaList : " + e);
        }
    }


    /**
     * Runs a linear search by media id. The first match becomes mSelectedMedia, and no match
     * leaves the field unchanged.
     */
    private void getSelectedMediaItem(String mediaId) {
        try {
            for (MediaMetadataCompat mediaMetadata : mediaList) {
                if (mediaMetadata.getDescription().getMediaId().equals(mediaId)) {
                    mSelectedMedia = mediaMetadata;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at get selected media item  : " + e);
        }
    }

    /**
     * Publishes the list to the application, takes the entry at pos and plays it as the radio
     * playlist, then saves the playlist id. A pos outside the list throws before anything plays.
     */
    private void onSelected(int pos) {
        try {
            getMyApplicationInstance().setMediaItems(mediaList);
            mSelectedMedia = mediaList.get(pos);

            onMediaSelected(Constants.RADIO_PLAYLIST_ID, mSelectedMedia, pos);
            saveLastPlayedSongProperties();
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at onSelected : " + e);
        }
    }

    private void saveLastPlayedSongProperties() {
        try {
            // Stores the radio playlist id both as the playlist id and as the last played artist.
            // onMediaSelected later compares the stored playlist id with the requested one.
            getMyPreferenceManager().savePlaylistId(Constants.RADIO_PLAYLIST_ID);
            getMyPreferenceManager().saveLastPlayedArtist(Constants.RADIO_PLAYLIST_ID);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void prepareLastPlayedMedia() {
        try {
            ResponseAppLoadAPI response = PrefUtils.getAppLoadDataFromSP(getApplicationContext());
            // onStart calls this every time, so clearing first keeps entries from piling up across
            // starts. The items are then set on the application before mMediaBrowserHelper.onStart
            // runs.
            mediaList.clear();
            for (Station station : response.getStations()) {
                addToMediaList(station);
            }
            onFinishedGettingPreviousSessionData(mediaList);
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at addToMediaList : " + e);
        }
    }

    private void onFinishedGettingPreviousSessionData(List<MediaMetadataCompat> mediaItems) {
        try {
            // Set the AudioItems  in the Application
            mMyApplication.setMediaItems(mediaItems);
            // mWasConfigurationChange is false here on every start, so the helper always gets the
            // same flag.
            mMediaBrowserHelper.onStart(mWasConfigurationChange);

            hideProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at onFinishedGettingSessionData : " + e);
        }
    }


    /**
     * Results from the song metadata task are not read here; title and artist reach this screen
     * through onSongChangeInfoEvent.
     */
    @Override
    public void messageCallback(ArrayList<String> message) {

    }

    /**
     * Listens for the seek bar update action, whose name comes from a string resource. A new
     * receiver is made on each resume, and the field keeps only the latest one for onPause.
     */
    private void initSeekBarBroadcastReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(getString(R.string.broadcast_seekbar_update));
            mySeekBarBroadcastReceiver = new MySeekBarBroadcastReceiver();
            registerReceiver(mySeekBarBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at init seek bar  : " + e);
        }
    }

    /**
     * BroadcastReceiver associated with updating the ui after certain events such as
     * when a new song is playing.
     */
    private class MyUpdateUIBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The extra key for the new media id is also a string resource, so the sender and
                // this receiver must use the same one.
                String newId = intent.getStringExtra(getString(R.string.broadcast_new_media_id));
                ARNLog.e(TAG, "onReceive: CALLED: TODO update UI " + newId);
            } catch (Exception e) {
                e.printStackTrace();
                ARNLog.e(TAG, "Exception at onReceive Update ui broadcast : " + e);
            }

        }
    }

    /**
     * Listens for the update-UI action, following the same create, register and field pattern as
     * the seek bar receiver.
     */
    private void initUpdateUIBroadcastReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(getString(R.string.broadcast_update_ui));
            myUpdateUIBroadcastReceiver = new MyUpdateUIBroadcastReceiver();
            registerReceiver(myUpdateUIBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at init update ui broadcast : " + e);
        }

    }

    /**
     * Android calls this only for configuration changes that the manifest declares as handled; any
     * other change recreates the activity and runs onCreate again.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    /**
     * BroadcastReceiver associated with updating the progress in the seekbar.
     */
    private class MySeekBarBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ARNLog.e(TAG, "onReceive: CALLED: TODO update seek bar ");
                // Progress and maximum both default to 0 when the extras are absent.
                long seekProgress = intent.getLongExtra("SEEK_BAR_PROGRESS", 0);
                long seekMax = intent.getLongExtra("SEEK_BAR_MAX", 0);
            } catch (Exception e) {
                e.printStackTrace();
                ARNLog.e(TAG, "Exception at onReceive Seek bar ");
            }
        }
    }

    /**
     * Delivered on the main thread, and only between the register in onStart and the unregister in
     * onStop. The subscription is not sticky, so a song that changes while the screen is stopped
     * is not seen until the next event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongChangeInfoEvent(SongDisplayableInfo songInfo) {
        ARNLog.e(TAG, "K  song data received form event : " + songInfo.getSongTitle() + " - " + songInfo.getArtistName());
        setSongInfo(songInfo.getSongTitle(), songInfo.getArtistName());
    }

    /**
     * Only stores the two values; they are used in the share text, not shown in any view here.
     */
    public void setSongInfo(String songName, String artistName) {
        try {
            ARNLog.e(TAG, "K set is song info : songName : " + songName + " artistName : " + artistName);
            mSongName = songName;
            mArtistName = artistName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the id, slug, name, colours and rounded logo of the first cached station into a
     * Radio, which the camera and messaging screens receive as JSON. If no station is cached,
     * get(0) throws, the callers' catch blocks absorb it, and no screen opens.
     */
    private Radio formRadio() {
        Radio radio = new Radio();
        ResponseAppLoadAPI resp = PrefUtils.getAppLoadDataFromSP(getApplicationContext());
        radio.setSlug(resp.getStations().get(0).getSlug());
        radio.setId(resp.getStations().get(0).getId());
        radio.setName(resp.getStations().get(0).getName());
        StationAttributes stationAttributes = new StationAttributes();
        stationAttributes.setDarkBgColor(resp.getStations().get(0).getAttributes().getDarkBgColor());
        stationAttributes.setLightBgColor(resp.getStations().get(0).getAttributes().getLightBgColor());
        stationAttributes.setSmallPlayerTxtColor(resp.getStations().get(0).getAttributes().getSmallPlayerTxtColor());
        stationAttributes.setMsgBgColorTop(resp.getStations().get(0).getAttributes().getMsgBgColorTop());
        stationAttributes.setMsgBgColorBottom(resp.getStations().get(0).getAttributes().getMsgBgColorBottom());
        stationAttributes.setMsgDateTextColor(resp.getStations().get(0).getAttributes().getMsgDateTextColor());
        stationAttributes.setMsgTxtIconColorTop(resp.getStations().get(0).getAttributes().getMsgTxtIconColorTop());
        stationAttributes.setMsgInputTextBarBgColor(resp.getStations().get(0).getAttributes().getMsgInputTextBarBgColor());
        stationAttributes.setMsgInputTextBarColor(resp.getStations().get(0).getAttributes().getMsgInputTextBarColor());
        stationAttributes.setLogoRounded(resp.getStations().get(0).getAttributes().getLogoRounded());
        radio.setStationAttributes(stationAttributes);
        return radio;
    }
}
