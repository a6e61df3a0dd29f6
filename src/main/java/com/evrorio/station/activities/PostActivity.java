/*
 * Displays one post: its title and featured image come from intent extras, an ad block is built
 * from cached app-load settings, and the body is rendered as HTML in a WebView. When the
 * isWebContent extra is "yes", the body HTML and the share link also come from extras. Otherwise
 * NewsInDetailPresenter fetches the post by id and category and calls back through the
 * NewsInDetailMvpView methods, and the success handler fills the same WebView. Both paths wrap the
 * body in the same head with viewport, font, style and embed scripts; only the extras path marks
 * the page right-to-left. sharePost reads post_link, which whichever path ran has set.
 */
package com.evrorio.station.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorio.station.R;
import com.evrorio.station.network.model.appload.resp.ResponseAppLoadAPI;
import com.evrorio.station.network.model.contents.newsindetail.Post;
import com.evrorio.station.network.model.contents.newsindetail.ResponseNewsInDetail;
import com.evrorio.station.network.presenter.contents.newsindetail.NewsInDetailPresenter;
import com.evrorio.station.network.view.contents.newsindetail.NewsInDetailMvpView;
import com.evrorio.station.preferences.PrefUtils;
import com.evrorio.station.utils.ARNLog;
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

public class PostActivity extends AppCompatActivity implements NewsInDetailMvpView {
    private String TAG = PostActivity.class.getCanonicalName();
    private NewsInDetailPresenter mNewsInDetailPresenter;

    RelativeLayout adHolder;
    Context _thisContext;
    Typeface typeface;
    WebView contentWebView;

    /**
     * Both fields are filled either in onCreate from extras or in onGetNewsInDetailSuccess from
     * the response, and they stay null until then.
     */
    String post_link, contentHtml;
    String isWebContentStr;

    /**
     * Defaults to false. Only an extra equal to "yes", ignoring case, turns it on, so a missing or
     * any other value selects the API fetch.
     */
    Boolean isWebContent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        try {
            ARNLog.e(TAG, "K onCreate ");
            _thisContext = this;
            // The presenter is created first so that it already exists when getPostContent calls
            // it at the end of onCreate.
            mNewsInDetailPresenter = new NewsInDetailPresenter(this);

            // Loaded once and kept in a field; in this class only the title uses it.
            typeface = Typeface.createFromAsset(getAssets(), "fonts/GE-Flow-Regular.otf");

            Intent intent = getIntent();
            String title = intent.getStringExtra("title");
            String featuredImage = intent.getStringExtra("feature_image");
            String postId = intent.getStringExtra("post_id");
            String catId = intent.getStringExtra("cat_id");
            isWebContentStr = intent.getStringExtra("isWebContent");
            if (isWebContentStr != null && isWebContentStr.equalsIgnoreCase("yes"))
                isWebContent = true;

            TextView postTitle = findViewById(R.id.post_title);
            ImageView postImage = findViewById(R.id.featured_image);
            ImageButton postCloseButton = findViewById(R.id.postButtonClose);

            postCloseButton.setOnClickListener(view -> finish());


            postTitle.setText(title);
            postTitle.setTypeface(typeface);

            try {
                // Passing the application context makes the image request follow the application's
                // lifecycle rather than this activity's.
                Glide.with(getApplicationContext())
                        .load(featuredImage)
                        .listener(new RequestListener<Drawable>() {
                            // Both callbacks return false, which tells Glide the event was not
                            // consumed. Glide therefore still sets the image, or applies its
                            // normal failure handling, on the target.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                return false;
                            }
                        })
                        .into(postImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Ads are prepared before the body is requested. An exception inside prepareAds jumps
            // to the outer catch and skips the content load below.
            prepareAds();

            if (isWebContent) {
                post_link = intent.getStringExtra("source_url");
                contentHtml = intent.getStringExtra("content_html");

                getPostContentFromWeb();
            } else {
                getPostContent(postId, catId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result arrives later, asynchronously, through onGetNewsInDetailSuccess or
     * onGetNewsInDetailFailure.
     */
    public void getPostContent(String post_id, String cat_id) {
        mNewsInDetailPresenter.callNewsInDetailAPI(post_id, cat_id);
    }

    /**
     * The shared text is the title extra, a newline, then post_link; the chooser heading comes
     * from the share_via string. The View parameter lets the method serve as a layout click
     * handler.
     */
    public void sharePost(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        Intent in = getIntent();
        String shareBody = in.getStringExtra("title") + "\n" + post_link;

        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
    }

    /**
     * Reads the cached app-load response and looks only at the first station's ad list.
     */
    public void prepareAds() {
        adHolder = findViewById(R.id.adHolder);
        RelativeLayout mpuView = findViewById(R.id.homeLeaderboardAds);

        ResponseAppLoadAPI responseAppLoadAPI = PrefUtils.getAppLoadDataFromSP(getApplicationContext());
        int totalAdsCount = responseAppLoadAPI.getStations().get(0).getAds().size();

        // Default ad unit, replaced by the station's MPU slot if one is configured
        String DFP_AD_UNIT_ID = "/0000000/AD_UNIT_ID_PLACEHOLDER";
        // Every ad whose slug equals "messaging-mpu", ignoring case, overwrites the unit id. With
        // two matches the later one wins, and with none the default stays.
        for (int i = 0; i < totalAdsCount; i++) {
            if (responseAppLoadAPI.getStations().get(0).getAds().get(i).getSlug().equalsIgnoreCase("messaging-mpu")) {
                DFP_AD_UNIT_ID = responseAppLoadAPI.getStations().get(0).getAds().get(i).getAndroidDfpCode();
            }
        }

        // The id can be null only when a matching ad returns a null code. In that case the holder
        // is hidden instead of getting an ad view.
        if (DFP_AD_UNIT_ID != null) {
            AdView mAdMobView = new AdView(this);
            // A fixed 300 by 250 size, the medium rectangle format.
            mAdMobView.setAdSize(new AdSize(300, 250));
            mAdMobView.setAdUnitId(DFP_AD_UNIT_ID);
            adHolder.addView(mAdMobView);

            AdRequest request = new AdRequest.Builder().build();
            mAdMobView.loadAd(request);

            mAdMobView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // A failed load hides the whole holder so no empty space is left on screen.
                    adHolder.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    ARNLog.e(TAG, "onAdOpened");
                }

                @Override
                public void onAdLeftApplication() {
                    ARNLog.e(TAG, "onAdLeftApplication");
                }

                @Override
                public void onAdClosed() {
                    ARNLog.e(TAG, "onAdClosed");
                }
            });
        } else {
            adHolder.setVisibility(View.GONE);

        }
    }

    /**
     * Runs when isWebContent is set. It wraps the contentHtml extra in a fixed HTML shell whose
     * root is marked right-to-left, then loads it. If the extra is absent, string concatenation
     * inserts the text "null" as the body.
     */
    public void getPostContentFromWeb() {
        contentWebView = findViewById(R.id.contentWebView);
        String styledHTMLIntroductionStart = "<!DOCTYPE html><html dir=\"rtl\">";
        styledHTMLIntroductionStart += "<head>";
        styledHTMLIntroductionStart += "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">";
        styledHTMLIntroductionStart += "<link href=\"https://fonts.googleapis.com/css?family=Montserrat:400,700\" rel=\"stylesheet\">";
        styledHTMLIntroductionStart += "<style> body {font-family: 'Montserrat', sans-serif; font-size: 90%; } img{ width: 100% !important; height: auto !important; } iframe { width: 100%; }</style>";
        styledHTMLIntroductionStart += "<script type=\"text/javascript\" src=\"https://ajax.googleapis.com/ajax/libs/jquery/1.12.2/jquery.min.js\"></script>";
        styledHTMLIntroductionStart += "<script async=\"\" defer=\"defer\" src=\"https://platform.instagram.com/en_US/embeds.js\"></script>";
        styledHTMLIntroductionStart += "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>";
        styledHTMLIntroductionStart += "</head>";
        styledHTMLIntroductionStart += "<body>";
        String finalHTML = styledHTMLIntroductionStart + contentHtml;
        String styledHTMLIntroductionEnd = "</body></html>";
        finalHTML += styledHTMLIntroductionEnd;

        // JavaScript is enabled so the embed scripts in the head can run. A plain WebChromeClient
        // is attached for browser-style UI callbacks.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.setWebChromeClient(new WebChromeClient());
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ARNLog.e(TAG, "what url - " + url);
                return false;
            }
        });


        // Loading with an https base URL gives the inline document that origin, so relative links
        // resolve against it. The history URL is left null.
        contentWebView.loadDataWithBaseURL("https://twitter.com", finalHTML, "text/html", "utf-8", null);
    }

    /**
     * Both wait callbacks are empty, so no progress indicator is shown during the API call.
     */
    @Override
    public void showWait() {

    }

    @Override
    public void removeWait() {

    }

    /**
     * The message from the presenter is ignored. A fixed toast is shown and the WebView stays
     * empty.
     */
    @Override
    public void onGetNewsInDetailFailure(String message) {
        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later ... ", Toast.LENGTH_LONG).show();
    }

    /**
     * Takes the post's HTML and URL from the response, keeping the URL in post_link for sharing.
     * It builds the same shell as getPostContentFromWeb, but without the right-to-left direction.
     * A null post or any other failure is printed and leaves the body empty.
     */
    @Override
    public void onGetNewsInDetailSuccess(ResponseNewsInDetail message) {

        ARNLog.e(TAG, " news in detail success : " + JsonUtil.toJson(message));
        try {
            contentWebView = findViewById(R.id.contentWebView);
            Post post = message.getPost();
            contentHtml = post.getContentHtml();
            post_link = post.getUrl();

            String styledHTMLIntroductionStart = "<!DOCTYPE html><html>";
            styledHTMLIntroductionStart += "<head>";
            styledHTMLIntroductionStart += "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">";
            styledHTMLIntroductionStart += "<link href=\"https://fonts.googleapis.com/css?family=Montserrat:400,700\" rel=\"stylesheet\">";
            styledHTMLIntroductionStart += "<style> body {font-family: 'Montserrat', sans-serif; font-size: 90%; } img{ width: 100% !important; height: auto !important; } iframe { width: 100%; }</style>";
            styledHTMLIntroductionStart += "<script type=\"text/javascript\" src=\"https://ajax.googleapis.com/ajax/libs/jquery/1.12.2/jquery.min.js\"></script>";
            styledHTMLIntroductionStart += "<script async=\"\" defer=\"defer\" src=\"https://platform.instagram.com/en_US/embeds.js\"></script>";
            styledHTMLIntroductionStart += "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>";
            styledHTMLIntroductionStart += "</head>";
            styledHTMLIntroductionStart += "<body>";
            String finalHTML = styledHTMLIntroductionStart + contentHtml;
            String styledHTMLIntroductionEnd = "</body></html>";
            finalHTML += styledHTMLIntroductionEnd;

            contentWebView.getSettings().setJavaScriptEnabled(true);
            contentWebView.setWebChromeClient(new WebChromeClient());
            contentWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    ARNLog.e(TAG, "what url - " + url);
                    return false;
                }
            });

            contentWebView.loadDataWithBaseURL("https://twitter.com", finalHTML, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
