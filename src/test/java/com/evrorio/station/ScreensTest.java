package com.evrorio.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import com.evrorio.station.activities.BlogsActivity;
import com.evrorio.station.activities.HomeActivity;
import com.evrorio.station.activities.PostActivity;
import com.evrorio.station.activities.ScheduleActivity;
import com.evrorio.station.databinding.ActivityBlogsBinding;
import com.evrorio.station.databinding.ActivityHomeBinding;
import com.evrorio.station.network.model.appload.resp.ResponseAppLoadAPI;
import com.evrorio.station.network.model.schedule.resp.ResponseSchedule;
import com.evrorio.station.old.Schedules;
import com.evrorio.station.preferences.PrefUtils;
import com.evrorio.station.utils.Defaultss;
import com.evrorio.station.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static View root(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void everyScreenOpensWithItsViews() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityHomeBinding homeBinding = ActivityHomeBinding.bind(root(home));
        assertEquals(View.VISIBLE, homeBinding.playBtn.getVisibility());

        BlogsActivity blogs = Robolectric.buildActivity(BlogsActivity.class).setup().get();
        assertNotNull(ActivityBlogsBinding.bind(root(blogs)).blogRecycleView.getAdapter());

        Intent schedule = new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class)
                .putExtra("station_id", "10").putExtra("station_name", "Main Station");
        ScheduleActivity scheduleActivity = Robolectric.buildActivity(ScheduleActivity.class, schedule).setup().get();
        assertNotNull(scheduleActivity.findViewById(R.id.scheduleRecycleView));

        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        assertNotNull(post.findViewById(R.id.contentWebView));
        assertNotNull(post.findViewById(R.id.post_title));
    }

    @Test
    public void prepareScheduleListTurnsEachResultIntoARow() {
        ResponseSchedule schedule = JsonUtil.fromJson("{\"results\":[{\"title\":\"Morning\",\"date\":\"Mon\",\"timing\":\"06:00 - 09:00\",\"onAir\":true},"
                + "{\"title\":\"Noon\",\"date\":\"Mon\",\"timing\":\"12:00 - 13:00\",\"onAir\":false}]}", ResponseSchedule.class);
        Defaultss._schedulesArr.clear();
        new Schedules().prepareScheduleList(schedule.getResults());
        new Schedules().prepareScheduleList(schedule.getResults());
        assertEquals(2, Defaultss._schedulesArr.size());
        assertEquals("Morning", Defaultss._schedulesArr.get(0).get("title"));
        assertEquals("06:00 - 09:00", Defaultss._schedulesArr.get(0).get("timing"));
        assertEquals("true", Defaultss._schedulesArr.get(0).get("on_air"));
        assertEquals("false", Defaultss._schedulesArr.get(1).get("on_air"));
    }

    @Test
    public void storedAppLoadResponseComesBack() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ResponseAppLoadAPI stored = JsonUtil.fromJson("{\"stations\":[{\"id\":10,\"slug\":\"station-main\",\"name\":\"Main\","
                + "\"attributes\":{\"dataSaverMp3Url\":\"http://127.0.0.1/a\"},\"ads\":[{\"slug\":\"leaderboard\",\"androidDfpCode\":\"/1/x\"}]}]}",
                ResponseAppLoadAPI.class);
        PrefUtils.saveAppLoadDataToSP(context, stored);
        ResponseAppLoadAPI read = PrefUtils.getAppLoadDataFromSP(context);
        assertEquals("station-main", read.getStations().get(0).getSlug());
        assertEquals(Integer.valueOf(10), read.getStations().get(0).getId());
        assertEquals("http://127.0.0.1/a", read.getStations().get(0).getAttributes().getDataSaverMp3Url());
        assertEquals("/1/x", read.getStations().get(0).getAds().get(0).getAndroidDfpCode());
        assertTrue(PrefUtils.getScheduleDataFromSPbyId(context, "10") == null);
    }
}
