/*
 * Robolectric shadows that stand in for the system service linking MediaSession and
 * MediaController. Each constructed session and controller is recorded in a static list. A
 * session's setMetadata and setPlaybackState run the real method, then push the value to every
 * recorded controller with the same token. Transport commands go the other way, to the newest
 * session's callback stub, so MediaService's MediaSessionCallback runs as it would for a real
 * client.
 */
package com.evrorio.station;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The system's part of media sessions, which Robolectric leaves out: carries a session's metadata
 * and playback state to its controllers, and the controllers' transport commands to the session.
 */
public class MediaShadows {

    /**
     * Every session and controller built while these shadows are active, in creation order;
     * Transport uses the last session.
     */
    static final List<MediaSession> sessions = new ArrayList<>();
    static final List<MediaController> controllers = new ArrayList<>();

    @ForType(MediaSession.class)
    interface SessionReflector {
        @Direct
        void setMetadata(MediaMetadata metadata);

        @Direct
        void setPlaybackState(PlaybackState state);
    }

    @Implements(MediaSession.class)
    public static class Session {
        @RealObject
        MediaSession session;

        @Implementation
        protected void __constructor__(Context context, String tag, Bundle sessionInfo) {
            // Runs the real constructor first, so the session has its token before it is recorded.
            Shadow.invokeConstructor(MediaSession.class, session, ClassParameter.from(Context.class, context),
                    ClassParameter.from(String.class, tag), ClassParameter.from(Bundle.class, sessionInfo));
            sessions.add(session);
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            reflector(SessionReflector.class, session).setMetadata(metadata);
            // Controllers are notified after the session holds the value, so a controller that
            // reads it back in the callback sees the new one.
            for (ShadowMediaController controller : controllersOf(session))
                controller.executeOnMetadataChanged(metadata);
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            reflector(SessionReflector.class, session).setPlaybackState(state);
            for (ShadowMediaController controller : controllersOf(session))
                controller.executeOnPlaybackStateChanged(state);
        }
    }

    /**
     * Matches by token equality, so only controllers made from this session's token are notified.
     */
    private static List<ShadowMediaController> controllersOf(MediaSession session) {
        List<ShadowMediaController> found = new ArrayList<>();
        for (MediaController controller : controllers) {
            if (controller.getSessionToken().equals(session.getSessionToken()))
                found.add(Shadow.extract(controller));
        }
        return found;
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject
        MediaController controller;

        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            // Runs the real constructor, then records the controller so sessions can find it by
            // token.
            Shadow.invokeConstructor(MediaController.class, controller, ClassParameter.from(Context.class, context),
                    ClassParameter.from(MediaSession.Token.class, token));
            controllers.add(controller);
        }
    }

    /** Hands each command to the newest session, as the system hands it to the session's process. */
    @Implements(MediaController.TransportControls.class)
    public static class Transport {

        private static void send(String command, ClassParameter<?>... arguments) {
            // Reads the newest session's private callback stub field, mCbStub, by reflection.
            Object stub = ReflectionHelpers.getField(sessions.get(sessions.size() - 1), "mCbStub");
            // The stub's methods take the caller's package and two ints before their own
            // arguments, so playFromMediaId needs 3 + 2 = 5 parameters.
            ClassParameter<?>[] all = new ClassParameter<?>[3 + arguments.length];
            all[0] = ClassParameter.from(String.class, "com.evrorio.station");
            all[1] = ClassParameter.from(int.class, 0);
            all[2] = ClassParameter.from(int.class, 0);
            System.arraycopy(arguments, 0, all, 3, arguments.length);
            ReflectionHelpers.callInstanceMethod(stub, command, all);
        }

        @Implementation
        protected void play() {
            send("onPlay");
        }

        @Implementation
        protected void stop() {
            send("onStop");
        }

        @Implementation
        protected void skipToNext() {
            // On the stub, the skip method is named onNext, not onSkipToNext.
            send("onNext");
        }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            send("onPlayFromMediaId", ClassParameter.from(String.class, mediaId), ClassParameter.from(Bundle.class, extras));
        }
    }
}
