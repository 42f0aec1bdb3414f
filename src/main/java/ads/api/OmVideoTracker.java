/*
 * Forwards video playback events to an Open Measurement session. startSessionSafely or
 * startAndLoadSession ends any old session, builds a new one and signals start and load. The
 * notify methods then publish start, quartiles, pause, resume, buffer, volume, state and
 * completion through that session. Each notify method reads the shared session field once: when it
 * is null it only writes a debug log, and when publishing throws the exception is logged and
 * swallowed. release is separate from the session: it stops the viewability tracker's job and
 * removes its pre-draw listener.
 */
package ads.api;

import android.view.ViewTreeObserver;

import java.util.List;

import org.json.JSONObject;

import app.decode.util.AbstractDecoder;
import com.chartboost.sdk.impl.h6_2;
import com.chartboost.sdk.impl.l7_2;
import com.chartboost.sdk.impl.x7_2;
import app.util.ConfigHolder;
import image.loader.AdBinding;
import omid.OmidChecks;

public final class OmVideoTracker {
    /**
     * Supplies activation, configuration, custom reference data and the enabled flag when a
     * session is built.
     */
    public final OpenMeasurementManager openMeasurementManager;
    /**
     * Only used as a null-checked reference, because the session parts are created through its
     * static methods.
     */
    public final OmSessionBuilder sessionBuilder;

    /**
     * Replaced on each startAndLoadSession call. It is null before the first start, and also when
     * building a session failed; in both cases every notify call only logs.
     */
    public OmSession session;
    /**
     * Never given a non-null value in this class. release clears its job, listener and view, then
     * nulls it.
     */
    public ViewabilityTracker viewabilityTracker;

    public OmVideoTracker(
            final OpenMeasurementManager openMeasurementManager,
            final OmSessionBuilder openMeasurementSessionBuilder
    ) {
        AbstractDecoder.checkParameterNotNull(openMeasurementManager, "openMeasurementManager");
        AbstractDecoder.checkParameterNotNull(openMeasurementSessionBuilder, "openMeasurementSessionBuilder");

        this.openMeasurementManager = openMeasurementManager;
        this.sessionBuilder = openMeasurementSessionBuilder;
    }

    /**
     * getAdEvents gets a label naming the signal. If it returns null, no volume change is sent,
     * but the call still counts as having a tracker.
     */
    public final void notifyVolumeChanged(final float newVolume) {
        final OmSession currentSession = session;
        // unit stays null only when there is no session, and that is what triggers the
        // missing-tracker log below. A caught exception still leaves unit set, so it does not log
        // that message.
        final kotlin.Unit unit;
        if (currentSession != null) {
            try {
                final AdEvents adEvents = currentSession.getAdEvents("signalMediaVolumeChange volume: " + newVolume);
                if (adEvents != null) adEvents.volumeChange(newVolume);
            } catch (final Exception e) {
                androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
            }
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }

        if (unit == null) {
            Log2.debug(OmLogTagsHolder.TAG, "onImpressionNotifyVolumeChanged missing om tracker");
        }
    }

    /**
     * The first argument is sent as the media duration, as the label passed to getAdEvents shows,
     * and the second as the volume.
     */
    public final void notifyVideoStarted(
            final float videoPosition,
            final float videoVolume
    ) {
        final OmSession currentSession = session;
        final kotlin.Unit unit;
        if (currentSession != null) {
            // The three quartile flags are cleared before the try, so they reset even if
            // signalling start throws. This lets a replayed video report its quartiles again.
            currentSession.firstQuartileSent = false;
            currentSession.midpointSent = false;
            currentSession.thirdQuartileSent = false;
            try {
                final AdEvents adEvents = currentSession.getAdEvents("signalMediaStart duration: " + videoPosition + " and volume " + videoVolume);
                if (adEvents != null) adEvents.start(videoPosition, videoVolume);
            } catch (Exception e) {
                androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
            }
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }

        if (unit == null) {
            Log2.debug(OmLogTagsHolder.TAG, "onImpressionNotifyVideoStarted missing om tracker");
        }
    }

    /**
     * Any exception from building or starting the session, including the activation and
     * duplicate-events checks, is turned into a debug log instead of propagating. Only mediaType
     * is required to be non-null here.
     */
    public final void startSessionSafely(
            final h6_2 omMediaType,
            final AdPayload omAdPayload,
            final List omResources
    ) {
        AbstractDecoder.checkParameterNotNull(omMediaType, "mtype");

        try {
            startAndLoadSession(omMediaType, omAdPayload, omResources);
        } catch (Exception error) {
            String tag = OmLogTagsHolder.TAG;

            Log2.debug(OmLogTagsHolder.TAG, "OMSDK Session error: " + error);
        }
    }

    /**
     * Builds a JSON object holding the state under the key "state". That object, the publisher's
     * target and the names "publishMediaEvent" and "playerStateChange" are then passed to a
     * helper. checkCanPublish runs first, so a failing check skips the helper call and is logged.
     */
    public final void notifyStateChanged(final l7_2 state) {
        AbstractDecoder.checkParameterNotNull(state, "state");
        final OmSession currentSession = session;
        final kotlin.Unit unit;
        if (currentSession != null) {
            try {
                final AdEvents adEvents = currentSession.getAdEvents("signalMediaStateChange state: " + state.name());
                if (adEvents != null) {
                    final AdSession2 adSession = adEvents.adSession;
                    OmidChecks.checkCanPublish(adSession);
                    final JSONObject object = new JSONObject();
                    JsonHelper.put(object, "state", state);
                    final AdSessionStatePublisher publisher = adSession.statePublisher;
                    retrofit2.c_2.e.y(publisher.getTarget(), "publishMediaEvent", "playerStateChange", object);
                }
            } catch (Exception e) {
                androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
            }
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            Log2.debug(OmLogTagsHolder.TAG, "onImpressionNotifyStateChanged missing om tracker");
        }
    }

    /**
     * Each quartile is sent at most once per start. The matching flag is checked first and set
     * only after the step finishes without throwing, so a failed publish can be retried on the
     * next call. Example: with firstQuartileSent false, FIRST publishes "firstQuartile" and sets
     * the flag; a second FIRST call then exits at once. If getAdEvents returns null, the flag is
     * still set.
     */
    public final void notifyVideoProgress(final x7_2 quartile) {
        AbstractDecoder.checkParameterNotNull(quartile, "quartile");
        final OmSession currentSession = session;
        final kotlin.Unit unit;
        if (currentSession != null) {
            // There is no default branch, so any other quartile value sends nothing but still
            // counts as handled.
            switch (quartile) {
                case FIRST:
                    try {
                        // This break leaves the whole switch, not just the try, so an already-sent
                        // quartile skips both logging and publishing.
                        if (currentSession.firstQuartileSent) break;
                        Log2.debug(ErrorLogTags.TAG, "Signal media first quartile");
                        final AdEvents events = currentSession.getAdEvents("signalMediaFirstQuartile");
                        if (events != null) {
                            final AdSession2 adSession = events.adSession;
                            OmidChecks.checkCanPublish(adSession);
                            adSession.statePublisher.publishEvent("firstQuartile");
                        }
                        currentSession.firstQuartileSent = true;
                    } catch (Exception e) {
                        androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
                    }
                    break;
                case MIDDLE:
                    try {
                        if (currentSession.midpointSent) break;
                        Log2.debug(ErrorLogTags.TAG, "Signal media midpoint");
                        final AdEvents events = currentSession.getAdEvents("signalMediaMidpoint");
                        if (events != null) {
                            final AdSession2 adSession = events.adSession;
                            OmidChecks.checkCanPublish(adSession);
                            adSession.statePublisher.publishEvent("midpoint");
                        }
                        currentSession.midpointSent = true;
                    } catch (Exception e) {
                        androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
                    }
                    break;
                case THIRD:
                    try {
                        if (currentSession.thirdQuartileSent) break;
                        Log2.debug(ErrorLogTags.TAG, "Signal media third quartile");
                        final AdEvents events = currentSession.getAdEvents("signalMediaThirdQuartile");
                        if (events != null) {
                            final AdSession2 adSession = events.adSession;
                            OmidChecks.checkCanPublish(adSession);
                            adSession.statePublisher.publishEvent("thirdQuartile");
                        }
                        currentSession.thirdQuartileSent = true;
                    } catch (Exception e) {
                        androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
                    }
                    break;
            }
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            Log2.debug(OmLogTagsHolder.TAG, "onImpressionNotifyVideoProgress missing om tracker");
        }
    }

    /**
     * true maps to bufferStart and false to bufferFinish. Each branch has its own try, so the
     * label passed to getAdEvents matches the signal actually sent.
     */
    public final void notifyVideoBuffer(final boolean isBuffering) {
        final OmSession currentSession = session;
        final kotlin.Unit unit;
        if (currentSession != null) {
            if (isBuffering) {
                try {
                    final AdEvents events = currentSession.getAdEvents("signalMediaBufferStart");
                    if (events != null) events.bufferStart();
                } catch (final Exception e) {
                    androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
                }
            } else {
                try {
                    final AdEvents events = currentSession.getAdEvents("signalMediaBufferFinish");
                    if (events != null) events.bufferFinish();
                } catch (final Exception e) {
                    androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
                }
            }
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }

        if (unit == null) {
            Log2.debug(OmLogTagsHolder.TAG, "onImpressionNotifyVideoBuffer missing om tracker");
        }
    }

    /**
     * checkCanPublish guards the publish; if it throws, the pause event is skipped and the
     * exception is logged.
     */
    public final void notifyVideoPaused() {
        final OmSession currentSession = session;
        final kotlin.Unit unit;
        if (currentSession != null) {
            try {
                final AdEvents events = currentSession.getAdEvents("signalMediaPause");
                if (events != null) {
                    final AdSession2 adSession = events.adSession;
                    OmidChecks.checkCanPublish(adSession);
                    adSession.statePublisher.publishEvent("pause");
                }
            } catch (final Exception e) {
                androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
            }
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }

        if (unit == null) {
            Log2.debug(OmLogTagsHolder.TAG, "onImpressionNotifyVideoPaused missing om tracker");
        }
    }

    /**
     * Steps run in a fixed order. First the manager is activated and the old session is ended and
     * cleared. Then the config, context, ad session and events are built inside one try. Finally,
     * if a session exists and is enabled, it is started and the loaded event is sent. Exceptions
     * from the build step are caught here. Exceptions from ensureActivated or the settings lookup
     * propagate to the caller, which is why startSessionSafely wraps this method.
     */
    public final void startAndLoadSession(
            final h6_2 mediaType,
            final AdPayload payload,
            final List resources
    ) {
        final OpenMeasurementManager manager = openMeasurementManager;
        manager.ensureActivated();
        // The old session is ended and the field is nulled before the build. A failed build
        // therefore leaves session null, not pointing at an ended session.
        final OmSession currentSession = session;
        if (currentSession != null) {
            currentSession.end();
        }
        kotlin.Unit unit = null;
        session = null;
        final ConfigHolder configHolder = OpenMeasurementManager.getConfigHolder();
        final String referenceData = manager.getCustomReferenceData();
        final SdkSettings settings = (SdkSettings) manager.settings.get();
        // True only when settings, its omSdkConfig and verificationEnabled are all present and
        // true; any missing level gives false. The value is passed as the last argument to
        // createContext.
        final boolean isForced = settings != null
                && settings.omSdkConfig != null
                && settings.omSdkConfig.verificationEnabled;

        final OmSessionBuilder builder = sessionBuilder;
        builder.getClass();
        AbstractDecoder.checkParameterNotNull(mediaType, "mtype");

        OmSessionHandles handles;
        // The configuration and context come first, so the activation check runs after they are
        // built but before any AdSession2 exists. Any failure in this block is logged and leaves
        // handles null.
        try {
            final AdSessionConfig config = OmSessionBuilder.createConfig(mediaType);
            final AdBinding context = OmSessionBuilder.createContext(
                    configHolder, mediaType, payload, referenceData, resources, isForced
            );
            if (!OmidChecks.activation.isActive()) {
                throw new IllegalStateException("Method called before OM SDK activation");
            }
            OmidChecks.checkNotNull(config, "AdSessionConfiguration is null");
            OmidChecks.checkNotNull(context, "AdSessionContext is null");
            final AdSession2 adSession = new AdSession2(config, context);
            adSession.setPayload(payload);
            // The publisher must not already hold ad events. The new events object is attached
            // only after this check and checkCanCreateEvents both pass.
            if (adSession.statePublisher.adEvents != null) {
                throw new IllegalStateException("AdEvents already exists for AdSession");
            }
            OmidChecks.checkCanCreateEvents(adSession);
            final AdEvents adEvents = new AdEvents(adSession, 1);
            adSession.statePublisher.adEvents = adEvents;
            // A second, media-specific events object is created for the same ad session. Together
            // with the session and the first events object, it forms the handles kept in
            // OmSession.
            final AdEvents mediaEvents = OmSessionBuilder.createAdEvents(mediaType, adSession);
            handles = new OmSessionHandles(adSession, adEvents, mediaEvents);
        } catch (final Exception e) {
            androidx.core.view.accessibility.c_2.w("OMSDK create session exception: ", e, ErrorTags.TAG);
            handles = null;
        }

        // The manager's enabled state at this moment goes into the new session. It then decides
        // below whether the start and load signals are sent at all.
        if (handles != null) {
            final boolean isEnabled = manager.isEnabled();
            session = new OmSession(handles, isEnabled);
        }

        final OmSession startedSession = this.session;
        if (startedSession != null) {
            final kotlin.Unit done = kotlin.Unit.INSTANCE;
            final OmSessionHandles sessionHandles = startedSession.handles;
            final boolean enabled = startedSession.enabled;
            // When disabled, both start and load are skipped with info logs. Otherwise each step
            // runs in its own try, so a failure while starting does not stop the loaded signal.
            if (!enabled) {
                Log2.info(ErrorLogTags.TAG, "OMSDK start session OM is disabled by the cb config!");
            } else {
                try {
                    final kotlin.reflect.full.a omidSession = sessionHandles.adSession;
                    kotlin.Unit started;
                    if (omidSession != null) {
                        omidSession.o();
                        Log2.debug(ErrorLogTags.TAG, "Omid session started successfully!");
                        started = done;
                    } else {
                        started = null;
                    }
                    if (started == null) {
                        Log2.debug(ErrorLogTags.TAG, "Omid start session is null!");
                    }
                } catch (final Exception e) {
                    androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
                }
            }
            if (!enabled) {
                Log2.info(ErrorLogTags.TAG, "OMSDK signal load OM is disabled by the cb config!");
            } else {
                try {
                    final AdEvents loadEvents = sessionHandles.adEvents;
                    if (loadEvents != null) {
                        loadEvents.loaded();
                        Log2.debug(ErrorLogTags.TAG, "Signal om ad event loaded!");
                        unit = done;
                    }
                    if (unit == null) {
                        Log2.debug(ErrorLogTags.TAG, "Omid load event is null!");
                    }
                } catch (final Exception e) {
                    androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
                }
            }
            // unit is set here whenever a session exists, enabled or not. The missing-tracker log
            // below therefore fires only when no session was created.
            unit = done;
        }

        if (unit == null) {
            Log2.debug(OmLogTagsHolder.TAG, "startAndLoadSession missing tracker");
        }
    }

    /**
     * completed is set only when the step finishes without throwing, even if getAdEvents returned
     * null.
     */
    public final void notifyVideoComplete() {
        final OmSession currentSession = session;
        final kotlin.Unit unit;
        if (currentSession != null) {
            try {
                final AdEvents events = currentSession.getAdEvents("signalMediaComplete");
                if (events != null) {
                    final AdSession2 adSession = events.adSession;
                    OmidChecks.checkCanPublish(adSession);
                    adSession.statePublisher.publishEvent("complete");
                }
                currentSession.completed = true;
            } catch (final Exception e) {
                androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
            }
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }

        if (unit == null) {
            Log2.debug(OmLogTagsHolder.TAG, "onImpressionNotifyVideoComplete missing om tracker");
        }
    }

    /**
     * Mirrors notifyVideoPaused: the check comes before the publish, and a failure is logged
     * without rethrowing.
     */
    public final void notifyVideoResumed() {
        final OmSession currentSession = session;
        final kotlin.Unit unit;
        if (currentSession != null) {
            try {
                final AdEvents events = currentSession.getAdEvents("signalMediaResume");
                if (events != null) {
                    final AdSession2 adSession = events.adSession;
                    OmidChecks.checkCanPublish(adSession);
                    adSession.statePublisher.publishEvent("resume");
                }
            } catch (final Exception e) {
                androidx.core.view.accessibility.c_2.w("Error: ", e, ErrorLogTags.TAG);
            }
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }

        if (unit == null) {
            Log2.debug(OmLogTagsHolder.TAG, "onImpressionNotifyVideoResumed missing om tracker");
        }
    }

    /**
     * Calls the tracker's job with null and drops it. The pre-draw listener is removed only while
     * the observer is alive, because a dead ViewTreeObserver throws on removal. Then the observer
     * reference and view are cleared.
     */
    public final void release() {
        ViewabilityTracker tracker = viewabilityTracker;
        if (tracker != null) {
            kotlinx.coroutines.l1_2 job = tracker.job;
            if (job != null) job.a(null);
            tracker.job = null;

            ViewTreeObserver observer = (ViewTreeObserver) tracker.observerRef.get();
            if (observer != null && observer.isAlive()) {
                observer.removeOnPreDrawListener(tracker.preDrawListener);
            }

            tracker.observerRef.clear();
            tracker.view = null;
        }

        // The field is nulled even when no tracker existed, so calling release again does nothing.
        this.viewabilityTracker = null;
    }
}
