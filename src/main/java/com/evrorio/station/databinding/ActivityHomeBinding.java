/*
 * Binds the activity_home layout to typed fields for its player controls, song detail texts,
 * navigation icons, buttons and ad containers. inflate creates the view tree and passes its root
 * to bind. bind checks each of the thirty child ids in turn and builds the binding only when all
 * are present. If any is absent it throws a NullPointerException naming the first one missing, so
 * callers never receive a partly filled binding.
 */
package com.evrorio.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorio.station.R;

/**
 * A view binding for the view {@code R.layout.activity_home}
 */
public final class ActivityHomeBinding implements ViewBinding {

    /**
     * Root of the inflated layout; bind requires it to be a ConstraintLayout and getRoot returns
     * it.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once by the constructor, so the binding always points at
     * the views of the tree it was bound to.
     */
    public final ImageView albumArt;

    public final Button btnSendText;

    public final Button btnSendVideo;

    public final ImageView btnsBg;

    public final RelativeLayout homeLeaderboardAds;

    public final ImageView iconMessage;

    public final ImageView iconNews;

    public final ImageView iconProfile;

    public final ImageView iconSchedule;

    public final ImageView iconVideo;

    public final ImageView imageView;

    public final ImageView ivFallbackLeaderboard;

    public final TextView listeningTxt;

    public final LinearLayout llLogin;

    public final LinearLayout llNews;

    public final LinearLayout llSchedule;

    public final TextView newsTxt;

    public final Button openProfileBtn;

    public final ImageButton playBtn;

    public final TextView profileTxt;

    public final TextView schedulesTxt;

    /**
     * Fields follow alphabetical order, which is also the order in which bind checks them.
     */
    public final ImageView selectedStation;

    public final TextView sendVideoTxt;

    public final RelativeLayout socialContainer;

    public final TextView songDetailOne;

    public final TextView songDetailThree;

    public final TextView songDetailTwo;

    public final TextView statusView;

    public final ImageButton swapStation;

    public final TextView textView4;

    /**
     * Private and does no checking itself; only bind calls it, after confirming that every view
     * exists.
     */
    private ActivityHomeBinding(ConstraintLayout rootView, ImageView albumArt, Button btnSendText,
            Button btnSendVideo, ImageView btnsBg, RelativeLayout homeLeaderboardAds,
            ImageView iconMessage, ImageView iconNews, ImageView iconProfile,
            ImageView iconSchedule, ImageView iconVideo, ImageView imageView,
            ImageView ivFallbackLeaderboard, TextView listeningTxt, LinearLayout llLogin,
            LinearLayout llNews, LinearLayout llSchedule, TextView newsTxt, Button openProfileBtn,
            ImageButton playBtn, TextView profileTxt, TextView schedulesTxt,
            ImageView selectedStation, TextView sendVideoTxt, RelativeLayout socialContainer,
            TextView songDetailOne, TextView songDetailThree, TextView songDetailTwo,
            TextView statusView, ImageButton swapStation, TextView textView4) {
        this.rootView = rootView;
        this.albumArt = albumArt;
        this.btnSendText = btnSendText;
        this.btnSendVideo = btnSendVideo;
        this.btnsBg = btnsBg;
        this.homeLeaderboardAds = homeLeaderboardAds;
        this.iconMessage = iconMessage;
        this.iconNews = iconNews;
        this.iconProfile = iconProfile;
        this.iconSchedule = iconSchedule;
        this.iconVideo = iconVideo;
        this.imageView = imageView;
        this.ivFallbackLeaderboard = ivFallbackLeaderboard;
        this.listeningTxt = listeningTxt;
        this.llLogin = llLogin;
        this.llNews = llNews;
        this.llSchedule = llSchedule;
        this.newsTxt = newsTxt;
        this.openProfileBtn = openProfileBtn;
        this.playBtn = playBtn;
        this.profileTxt = profileTxt;
        this.schedulesTxt = schedulesTxt;
        this.selectedStation = selectedStation;
        this.sendVideoTxt = sendVideoTxt;
        this.socialContainer = socialContainer;
        this.songDetailOne = songDetailOne;
        this.songDetailThree = songDetailThree;
        this.songDetailTwo = songDetailTwo;
        this.statusView = statusView;
        this.swapStation = swapStation;
        this.textView4 = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false; the root gets no layout params from a container.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand afterwards. Passing true
        // would make inflate return the parent, which bind cannot use as this layout's root.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required child of rootView. The lookup covers only rootView's subtree, so the
     * views must belong to this layout.
     */
    public static ActivityHomeBinding bind(View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block, leaving id set to the view that was
        // missing. The thirty checks run in a fixed order, so if several views are absent only the
        // first one in that order is reported.
        missingId: {
            id = R.id.albumArt;
            ImageView albumArt = ViewBindings.findChildViewById(rootView, id);
            if (albumArt == null) {
                break missingId;
            }

            id = R.id.btnSendText;
            Button btnSendText = ViewBindings.findChildViewById(rootView, id);
            if (btnSendText == null) {
                break missingId;
            }

            id = R.id.btnSendVideo;
            Button btnSendVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnSendVideo == null) {
                break missingId;
            }

            // Resource names with underscores, such as btns_bg, become camelCase field names such
            // as btnsBg.
            id = R.id.btns_bg;
            ImageView btnsBg = ViewBindings.findChildViewById(rootView, id);
            if (btnsBg == null) {
                break missingId;
            }

            id = R.id.homeLeaderboardAds;
            RelativeLayout homeLeaderboardAds = ViewBindings.findChildViewById(rootView, id);
            if (homeLeaderboardAds == null) {
                break missingId;
            }

            id = R.id.iconMessage;
            ImageView iconMessage = ViewBindings.findChildViewById(rootView, id);
            if (iconMessage == null) {
                break missingId;
            }

            id = R.id.iconNews;
            ImageView iconNews = ViewBindings.findChildViewById(rootView, id);
            if (iconNews == null) {
                break missingId;
            }

            id = R.id.iconProfile;
            ImageView iconProfile = ViewBindings.findChildViewById(rootView, id);
            if (iconProfile == null) {
                break missingId;
            }

            id = R.id.iconSchedule;
            ImageView iconSchedule = ViewBindings.findChildViewById(rootView, id);
            if (iconSchedule == null) {
                break missingId;
            }

            id = R.id.iconVideo;
            ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
            if (iconVideo == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ivFallbackLeaderboard;
            ImageView ivFallbackLeaderboard = ViewBindings.findChildViewById(rootView, id);
            if (ivFallbackLeaderboard == null) {
                break missingId;
            }

            id = R.id.listeningTxt;
            TextView listeningTxt = ViewBindings.findChildViewById(rootView, id);
            if (listeningTxt == null) {
                break missingId;
            }

            // The same naming rule applies to ll_login, ll_news and ll_schedule, which map to
            // llLogin, llNews and llSchedule.
            id = R.id.ll_login;
            LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
            if (llLogin == null) {
                break missingId;
            }

            id = R.id.ll_news;
            LinearLayout llNews = ViewBindings.findChildViewById(rootView, id);
            if (llNews == null) {
                break missingId;
            }

            id = R.id.ll_schedule;
            LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
            if (llSchedule == null) {
                break missingId;
            }

            id = R.id.newsTxt;
            TextView newsTxt = ViewBindings.findChildViewById(rootView, id);
            if (newsTxt == null) {
                break missingId;
            }

            id = R.id.openProfileBtn;
            Button openProfileBtn = ViewBindings.findChildViewById(rootView, id);
            if (openProfileBtn == null) {
                break missingId;
            }

            id = R.id.playBtn;
            ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.profileTxt;
            TextView profileTxt = ViewBindings.findChildViewById(rootView, id);
            if (profileTxt == null) {
                break missingId;
            }

            id = R.id.schedulesTxt;
            TextView schedulesTxt = ViewBindings.findChildViewById(rootView, id);
            if (schedulesTxt == null) {
                break missingId;
            }

            id = R.id.selectedStation;
            ImageView selectedStation = ViewBindings.findChildViewById(rootView, id);
            if (selectedStation == null) {
                break missingId;
            }

            id = R.id.sendVideoTxt;
            TextView sendVideoTxt = ViewBindings.findChildViewById(rootView, id);
            if (sendVideoTxt == null) {
                break missingId;
            }

            id = R.id.socialContainer;
            RelativeLayout socialContainer = ViewBindings.findChildViewById(rootView, id);
            if (socialContainer == null) {
                break missingId;
            }

            id = R.id.songDetailOne;
            TextView songDetailOne = ViewBindings.findChildViewById(rootView, id);
            if (songDetailOne == null) {
                break missingId;
            }

            id = R.id.songDetailThree;
            TextView songDetailThree = ViewBindings.findChildViewById(rootView, id);
            if (songDetailThree == null) {
                break missingId;
            }

            id = R.id.songDetailTwo;
            TextView songDetailTwo = ViewBindings.findChildViewById(rootView, id);
            if (songDetailTwo == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.swapStation;
            ImageButton swapStation = ViewBindings.findChildViewById(rootView, id);
            if (swapStation == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // Reached only when all thirty lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout, and that error replaces the missing-view
            // message.
            return new ActivityHomeBinding((ConstraintLayout) rootView, albumArt, btnSendText,
                    btnSendVideo, btnsBg, homeLeaderboardAds, iconMessage, iconNews, iconProfile,
                    iconSchedule, iconVideo, imageView, ivFallbackLeaderboard, listeningTxt,
                    llLogin, llNews, llSchedule, newsTxt, openProfileBtn, playBtn, profileTxt,
                    schedulesTxt, selectedStation, sendVideoTxt, socialContainer, songDetailOne,
                    songDetailThree, songDetailTwo, statusView, swapStation, textView4);
        }
        // Turns the numeric id into its full resource name so the exception names the absent view
        // instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
