/*
 * Serves as one object for many unrelated factory and callback interfaces, using the single int id
 * given at construction to pick, inside each method, which static helper runs. The id ranges
 * overlap between interfaces: id 12, for instance, chooses FirebaseCommonRegistrar.d in extract,
 * the first listed factory in createExtractors, and nothing special in fromBundle, where it falls
 * to VideoSize. Several methods ignore id and make one fixed call. The class holds no state
 * besides id, so one instance can serve any number of calls.
 */
package androidx.media3.extractor.ts;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.SurfaceView;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.c_2;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.wav.WavExtractor;

import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.d.c0_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.g.e_2;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g.e.g;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.DebugViewProvider;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.io.o0_2;
import com.google.common.io.q0_2;
import com.google.common.io.r0_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;
import java.util.Map;

import n5.d_2;

/**
 * Shared implementation of many factory and callback interfaces; {@code id} selects which body runs.
 */
public final class FactoryDispatcher implements ExtractorsFactory, p.b_2, g_2.a, h_2, com.applovin.exoplayer2.d.h_2.a, l_2, g.a, Bundleable.Creator, CacheKeyFactory, DebugViewProvider, TextInputLayout.LengthCounter, q0_2, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor, Deferred.DeferredHandler, a6.a, Transformer, Continuation, SuccessContinuation {
    /**
     * Fixed at construction; no range check is made, so any int is accepted and unlisted values
     * take each switch's default branch.
     */
    public final int id;

    public FactoryDispatcher(int i) {
        this.id = i;
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Every branch, listed or default, makes the identical call with this instance, so id has
        // no effect on the result here.
        switch (this.id) {
            case 12:
                return b0_2.a(this, uri, map);
            case 13:
                return b0_2.a(this, uri, map);
            case 14:
                return b0_2.a(this, uri, map);
            case 15:
                return b0_2.a(this, uri, map);
            case 16:
                return b0_2.a(this, uri, map);
            case 18:
                return b0_2.a(this, uri, map);
            case 19:
                return b0_2.a(this, uri, map);
            case 20:
                return b0_2.a(this, uri, map);
            case 21:
                return b0_2.a(this, uri, map);
            case 22:
                return b0_2.a(this, uri, map);
            case 23:
                return b0_2.a(this, uri, map);
            case 24:
                return b0_2.a(this, uri, map);
            case 25:
                return b0_2.a(this, uri, map);
            case 26:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override
    public void accept(Object obj) {
        // Id 8 calls b, id 9 calls c, and every other id calls a on the argument, which must be
        // castable to the g.a type or a ClassCastException is thrown.
        switch (this.id) {
            case 8:
                ((com.applovin.exoplayer2.d.g.a) obj).b();
                return;
            case 9:
                ((com.applovin.exoplayer2.d.g.a) obj).c();
                return;
            default:
                ((com.applovin.exoplayer2.d.g.a) obj).a();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.id) {
            // Id 25 converts a CrashlyticsReport through the sender's static helper; every other
            // id expects a MessagingClientEventExtension and returns its serialized bytes.
            case 25:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            default:
                return ((MessagingClientEventExtension) obj).toByteArray();
        }
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        // Ignores id; the key is whatever the static helper produces from the DataSpec.
        return d_2.a(dataSpec);
    }

    @Override
    public int countLength(Editable editable) {
        // Ignores id and lets a static TextInputLayout helper compute the count.
        return TextInputLayout.a(editable);
    }

    @Override
    public Extractor[] createExtractors_2() {
        // Ids 0 to 4 map in order to the Ac3, Ac4, Adts, Ps and Ts extractor helpers; id 5 and any
        // other value, negatives included, fall to WavExtractor.
        switch (this.id) {
            case 0:
                return Ac3Extractor.a();
            case 1:
                return Ac4Extractor.a();
            case 2:
                return AdtsExtractor.a();
            case 3:
                return PsExtractor.a();
            case 4:
                return TsExtractor.b();
            default:
                return WavExtractor.a();
        }
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Id 17 uses one static version check and all other ids use g.c; the five ints are passed
        // through unchanged and in the same order.
        switch (this.id) {
            case 17:
                return com.applovin.exoplayer2.e.f.d_2.f(majorVersion, id0, id1, id2, id3);
            default:
                return g.c(majorVersion, id0, id1, id2, id3);
        }
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        // All branches delegate to c_2.b with this instance and the flag, so id does not select a
        // different path.
        switch (this.id) {
            case 0:
                return c_2.b(this, z);
            case 1:
                return c_2.b(this, z);
            case 2:
                return c_2.b(this, z);
            case 3:
                return c_2.b(this, z);
            case 4:
                return c_2.b(this, z);
            default:
                return c_2.b(this, z);
        }
    }

    @Override
    public String extract(Object obj) {
        // Ids 10, 11 and 12 each read a different value through FirebaseCommonRegistrar, and any
        // other id uses its a helper; the argument must be a Context.
        switch (this.id) {
            case 10:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 11:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 12:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    @Override
    public g_2 fromBundle_2(Bundle bundle) {
        // Id 7 decodes through one helper and any other id through a second; both receive the
        // Bundle as given.
        switch (this.id) {
            case 7:
                return com.applovin.exoplayer2.b.d_2.b(bundle);
            default:
                return com.applovin.exoplayer2.h.a.a.b(bundle);
        }
    }

    @Override
    public FileAttribute get() throws IOException {
        // Ids 7 and 8 turn two different permission sets from o0_2 into a file attribute; any
        // other id reports that the default file system is not recognized.
        switch (this.id) {
            case 7: {
                q0_2 supplier = r0_2.b;
                return PosixFilePermissions.asFileAttribute(o0_2.C());
            }
            case 8: {
                q0_2 supplier = r0_2.b;
                return PosixFilePermissions.asFileAttribute(o0_2.s());
            }
            default: {
                q0_2 supplier = r0_2.b;
                // The message embeds the default FileSystem's string form, so the caller sees
                // which file system was in use.
                throw new IOException("unrecognized FileSystem type " + FileSystems.getDefault());
            }
        }
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        // Ignores id and returns the helper's view for the requested width and height.
        return com.google.android.exoplayer2.util.d_2.a(width, height);
    }

    @Override
    public void handle(Provider provider) {
    }

    @Override
    public void invoke(Object obj, m_2 flags) {
        // Ignores id; the argument is cast to b_2 and passed with the flags to a static helper.
        com.applovin.exoplayer2.a.a.i0((b_2) obj, flags);
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Passes through the list that getComponents returns, without filtering or wrapping.
        return componentRegistrar.getComponents();
    }

    @Override
    public void release() {
        c0_2.a();
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // As with the transcoding flag, each branch passes this and the factory to the same
        // helper, c_2.c.
        switch (this.id) {
            case 0:
                return c_2.c(this, factory);
            case 1:
                return c_2.c(this, factory);
            case 2:
                return c_2.c(this, factory);
            case 3:
                return c_2.c(this, factory);
            case 4:
                return c_2.c(this, factory);
            default:
                return c_2.c(this, factory);
        }
    }

    @Override
    public Task then(Object obj) {
        // Ignores id and expects the continuation input to be a ConfigContainer.
        return FirebaseRemoteConfig.e((ConfigContainer) obj);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Same pattern again: the Uri and map go to c_2.a with this instance whatever the id.
        switch (this.id) {
            case 0:
                return c_2.a(this, uri, map);
            case 1:
                return c_2.a(this, uri, map);
            case 2:
                return c_2.a(this, uri, map);
            case 3:
                return c_2.a(this, uri, map);
            case 4:
                return c_2.a(this, uri, map);
            default:
                return c_2.a(this, uri, map);
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Ids 0, 1 and 4 decode a track override, track selection parameters and colour info; ids
        // 2 and 3 are not listed, so they and every other id decode a VideoSize.
        switch (this.id) {
            case 0:
                return TrackSelectionOverride.a(bundle);
            case 1:
                return TrackSelectionParameters.fromBundle(bundle);
            case 4:
                return ColorInfo.a(bundle);
            default:
                return VideoSize.a(bundle);
        }
    }

    @Override
    public Object then(Task task) {
        // Id 26 hands the task to FcmBroadcastProcessor.d and any other id to c, so ids used
        // elsewhere, such as 10 or 25, reach c.
        switch (this.id) {
            case 26:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Ids 12 to 26 each pick one extractor factory helper, except 17, which is not listed; id
        // 17, like any unlisted id, falls to b0_2.b, and is instead the value that selects the
        // first version check in evaluate.
        switch (this.id) {
            case 12:
                return com.applovin.exoplayer2.e.a.a.e();
            case 13:
                return com.applovin.exoplayer2.e.b.b_2.d();
            case 14:
                return com.applovin.exoplayer2.e.c.b_2.e();
            case 15:
                return com.applovin.exoplayer2.e.e.d_2.i();
            case 16:
                return com.applovin.exoplayer2.e.f.d_2.e();
            case 18:
                return e_2.e();
            case 19:
                return com.applovin.exoplayer2.e.g.g.g();
            case 20:
                return com.applovin.exoplayer2.e.h.c_2.b();
            case 21:
                return com.applovin.exoplayer2.e.i.a.b();
            case 22:
                return ac_2.e();
            case 23:
                return com.applovin.exoplayer2.e.i.c_2.b();
            case 24:
                return com.applovin.exoplayer2.e.i.e_2.b();
            case 25:
                return w_2.b();
            case 26:
                return com.applovin.exoplayer2.e.j.a.d();
            default:
                return b0_2.b();
        }
    }
}
