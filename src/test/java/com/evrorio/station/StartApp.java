/*
 * Starts the content server on 8089 by itself, without the rule, and launches the app through
 * TestHost.startApp. It then walks the visible views depth-first from the content frame and prints
 * one line per view, indented two spaces per level.
 */
package com.evrorio.station;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.ContentServer;

/**
 * The app's start under Robolectric, its host: with the content server stand-in running, launches
 * the app from its launcher activity and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        ContentServer server = ContentServer.start(8089);
        try {
            Activity activity = TestHost.startApp();
            System.out.println("=== " + activity.getClass().getSimpleName());
            print(activity.findViewById(android.R.id.content), "");
        } finally {
            // Stopping in finally frees port 8089 even when the start fails.
            server.stop();
        }
    }

    static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // For example, a TextView with id entry name title and text Home at depth 1 prints as:
        // TextView #title "Home", indented by two spaces.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
