/*
 * Fills in the system side that Robolectric leaves out, for tests that run the app's media
 * browser, sessions, audio and PDF screens. install makes MediaPlayerService get created on its
 * first bind and swaps the media session service for in-process proxies. Each Session keeps the
 * last metadata, playback state and extras it was given and relays every change to the controller
 * callbacks registered with it. It also rewrites controller commands into the session callback's
 * on-methods, adding the caller's pid and uid. Services created by a bind stay in a static list
 * until shutdown destroys them, so install belongs in a test's setup and shutdown in its teardown.
 */
package com.ixmerex.fan.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.ISessionManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.SystemClock;

import com.ixmerex.fan.app.service.MediaPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What Android does for the app and Robolectric leaves out. Its system server: a service that a client binds (the
 * media browser's MediaPlayerService) is created and its binder handed over, and the media session service joins
 * a session's controllers to it (their commands and transport controls reach the session's callback; its metadata,
 * playback state and events reach the controllers). The device's PDF renderer. Its audio output: an AudioTrack plays what is written
 * to it in the time it lasts (Robolectric's takes any amount at once and reports it played).
 */
public final class AndroidSystem {
    /**
     * Controllers of every service that a bind has created, kept across the whole class until
     * shutdown destroys and forgets them.
     */
    private static final List<ServiceController<? extends Service>> created = new ArrayList<>();

    private AndroidSystem() {
    }

    public static void install(Application app) {
        // The intent a media browser binds with, the MediaBrowserService action aimed at
        // MediaPlayerService; its component is the key that Robolectric matches bindService calls
        // against.
        Intent browse = new Intent("android.media.browse.MediaBrowserService").setClass(app, MediaPlayerService.class);
        // Robolectric hands the CreatedOnBind binder to the client's connection, so the service is
        // built only when the client first queries that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(browse.getComponent(), new CreatedOnBind(browse));
        // Only createSession is answered, with a new Session's ISession; every other manager call
        // gets null, or zero for a primitive result.
        ISessionManager sessions = proxy(ISessionManager.class, (m, a) -> m.getName().equals("createSession")
                ? new Session((String) a[0], (ISessionCallback) a[1]).session : null);
        // Registers the manager under the media session service's name, so that session managers
        // made from now on reach these sessions.
        ShadowServiceManager.addBinderService(Context.MEDIA_SESSION_SERVICE, ISessionManager.class, sessions);
        // the app's session manager, made before, holds Robolectric's binder, which answers nothing
        ReflectionHelpers.setField(app.getSystemService(MediaSessionManager.class), "mService", sessions);
    }

    /** Ends the services it created, as Android does when their process goes. */
    public static void shutdown() {
        // destroy runs each service's onDestroy; clearing the list keeps the next test from
        // destroying them a second time.
        for (ServiceController<? extends Service> c : created) c.destroy();
        created.clear();
    }

    /** A service's binder as bindService hands it over: the service is created on first use. */
    private static final class CreatedOnBind extends Binder {
        /**
         * The bind intent, used again both to build the service and for its onBind.
         */
        private final Intent intent;
        /**
         * The service's own binder, null until the first query builds the service.
         */
        private IBinder binder;

        CreatedOnBind(Intent intent) {
            this.intent = intent;
        }

        /**
         * On the first call it builds and creates the service named by the intent's component,
         * records its controller for shutdown and keeps the binder that onBind returns; later
         * calls return that same binder.
         */
        private IBinder binder() {
            if (binder == null) {
                ServiceController<? extends Service> c;
                try {
                    c = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    // A component that names no class on the test classpath fails the test
                    // outright.
                    throw new AssertionError(e);
                }
                created.add(c);
                binder = c.get().onBind(intent);
            }
            return binder;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return binder().queryLocalInterface(descriptor);
        }

    }

    /** One media session as the media session service keeps it. */
    private static final class Session {
        /**
         * The answer to controllers that ask for the session's package.
         */
        final String packageName;
        final ISessionCallback callback;
        /**
         * Copy-on-write, so a controller that unregisters while it is being told of a change does
         * not upset the loop over the controllers.
         */
        final List<ISessionControllerCallback> controllers = new CopyOnWriteArrayList<>();
        /**
         * The last metadata, playback state and extras, keyed by "Metadata", "PlaybackState" and
         * "Extras"; tell stores under these keys and control reads from them.
         */
        final Map<String, Object> values = new HashMap<>();
        /**
         * Made once per session; getController returns this one proxy, so every controller of the
         * session shares it.
         */
        final ISessionController controller = proxy(ISessionController.class, this::control);
        final ISession session = proxy(ISession.class, this::own);

        Session(String packageName, ISessionCallback callback) {
            this.packageName = packageName;
            this.callback = callback;
        }

        /** The session's own calls: what it sets is kept and told to its controllers. */
        private Object own(Method m, Object[] a) throws Exception {
            // A call not listed here is ignored, and proxy turns its null into a zero where the
            // result is primitive.
            switch (m.getName()) {
                case "getController":
                    return controller;
                case "setMetadata":
                    tell("onMetadataChanged", a[0]);
                    break;
                case "setPlaybackState":
                    tell("onPlaybackStateChanged", a[0]);
                    break;
                case "setExtras":
                    tell("onExtrasChanged", a[0]);
                    break;
                case "sendEvent":
                    // The whole argument array is passed on, so onEvent gets exactly the arguments
                    // that sendEvent was given.
                    tell("onEvent", a);
                    break;
                case "destroySession":
                    // Called with no arguments, and not a Changed name, so tell stores nothing for
                    // it.
                    tell("onSessionDestroyed");
                    break;
                default:
            }
            return null;
        }

        private void tell(String change, Object... args) throws Exception {
            // Only on...Changed names are kept: "onPlaybackStateChanged" loses "on" and "Changed"
            // and is stored as "PlaybackState".
            if (change.endsWith("Changed")) values.put(change.substring(2, change.length() - 7), args[0]);
            // Each registered controller callback gets the same method with the same arguments,
            // the method being looked up by name on the callback interface.
            for (ISessionControllerCallback c : controllers) find(ISessionControllerCallback.class, change).invoke(c, args);
        }

        /** A controller's calls: its reads answer from the session; its commands reach the session's callback. */
        private Object control(Method m, Object[] a) throws Exception {
            String name = m.getName();
            switch (name) {
                case "registerCallback":
                    // The callback is the second argument; the first is taken to be the caller's
                    // package.
                    controllers.add((ISessionControllerCallback) a[1]);
                    return null;
                case "unregisterCallback":
                    // Two proxies or stubs for the same callback are different objects, so they
                    // are matched by their binder.
                    controllers.removeIf(c -> c.asBinder() == ((ISessionControllerCallback) a[0]).asBinder());
                    return null;
                case "getPackageName":
                    return packageName;
                case "getMetadata":
                case "getPlaybackState":
                case "getExtras":
                    // "getPlaybackState" without "get" is "PlaybackState", the key tell stored
                    // under; before anything is set the answer is null.
                    return values.get(name.substring(3));
                default:
            }
            // play(pkg) -> onPlay(pkg, pid, uid); sendCommand(pkg, command, args, cb) -> onCommand(pkg, pid, uid, command, args, cb)
            Method on = find(ISessionCallback.class, "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            // sendCommand finds no onSendCommand, so "send" is stripped and onCommand is tried
            // instead.
            if (on == null && name.startsWith("send")) on = find(ISessionCallback.class, "on" + name.substring(4));
            // Calls with no method to reach, no arguments, or a first argument that is not a
            // package name go nowhere.
            if (on == null || a == null || !(a[0] instanceof String)) return null;
            // Two slots more than the call has: the caller's pid and uid go after the package, as
            // the session callback's methods take them.
            Object[] args = new Object[a.length + 2];
            args[0] = a[0];
            args[1] = Process.myPid();
            args[2] = Process.myUid();
            // Copies the rest of the arguments after the uid, so sendCommand's command, args and
            // result receiver land at 3, 4 and 5.
            System.arraycopy(a, 1, args, 3, a.length - 1);
            // A method whose parameter count differs from the rewritten arguments is not called.
            return on.getParameterCount() == args.length ? on.invoke(callback, args) : null;
        }
    }

    private static Method find(Class<?> type, String name) {
        // The first public method of that name, inherited ones included, in the order getMethods
        // lists them; null when there is none.
        return Arrays.stream(type.getMethods()).filter(x -> x.getName().equals(name)).findFirst().orElse(null);
    }

    /**
     * The body of a proxied binder interface: it gets the method and its arguments, which are null
     * for a call that has none.
     */
    private interface Answer {
        Object answer(Method m, Object[] args) throws Exception;
    }

    /** A binder interface answered in this process; what it leaves out answers nothing. */
    private static <T extends IInterface> T proxy(Class<T> type, Answer answer) {
        // One Binder per proxy, so asBinder answers the same object on every call and binder
        // identity comparisons hold.
        Binder binder = new Binder();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            if (m.getName().equals("asBinder")) return binder;
            // Object's methods go by identity: equals compares the proxy itself, hashCode is the
            // identity hash, and toString gives the interface's simple name.
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getSimpleName();
            Object r = answer.answer(m, a);
            // A proxy that returns null for a primitive result throws on unboxing, so null becomes
            // that type's zero here; void results stay null.
            if (r == null && m.getReturnType().isPrimitive() && m.getReturnType() != void.class) {
                return m.getReturnType() == boolean.class ? false : m.getReturnType() == long.class ? 0L : m.getReturnType() == float.class ? 0f : 0;
            }
            return r;
        }));
    }

    /** An AudioTrack that plays in the time its audio lasts, by the main looper's clock; for the tests that play audio (@Config shadows). */
    @Implements(AudioTrack.class)
    public static final class AudioTrackInRealTime extends ShadowAudioTrack {
        @RealObject
        private AudioTrack track;
        /**
         * Set the first time the track is seen playing and never reset, so time keeps counting
         * after stop while the written audio plays out.
         */
        private boolean started;
        /**
         * Uptime at the last head query; played time grows by the gap between queries.
         */
        private long clock;
        /**
         * Milliseconds of audio played so far, never more than what has been written.
         */
        private long playedMillis;

        /**
         * Bytes per frame, channels times bytes per sample: two channels of 16-bit PCM make 4.
         */
        private int frameSize() {
            return track.getChannelCount() * AudioFormat.getBytesPerSample(track.getAudioFormat());
        }

        /** What has been written and played, by the clock: the head moves while the track plays or plays out after stop. */
        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            long now = SystemClock.uptimeMillis();
            started |= track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
            // Time counts toward playback while the track plays or has stopped after playing, and
            // not while it is paused.
            if (started && track.getPlayState() != AudioTrack.PLAYSTATE_PAUSED) playedMillis += now - clock;
            clock = now;
            // Robolectric's own head, which counts every frame written.
            long written = super.getPlaybackHeadPosition();
            // Frames that the elapsed time covers, capped at what was written: at 48000 Hz, 800 ms
            // covers 38400 frames, but with only 24000 written, 24000 play.
            long played = Math.min(written, playedMillis * track.getSampleRate() / 1000);
            // Played time is cut back to what really played (24000 frames is 500 ms), so time that
            // passed with nothing left to play is not banked against later writes.
            playedMillis = played * 1000 / track.getSampleRate();
            return (int) played;
        }

        /** As much as the track's buffer has room for. */
        private int room(int size) {
            // Frames written but not yet played; asking for the head here also moves the clock on.
            int pending = super.getPlaybackHeadPosition() - getPlaybackHeadPosition();
            // Free frames times the frame size, held between zero and the request: a 4096-frame
            // buffer with 1000 frames pending at 4 bytes each takes 12384 bytes of a 20000-byte
            // write.
            return Math.max(0, Math.min(size, (track.getBufferSizeInFrames() - pending) * frameSize()));
        }

        @Implementation
        @Override
        protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
            // The shortened size is passed down, so the write returns fewer bytes than asked and
            // the caller sees a short write, as it would against a full device buffer.
            return super.native_write_byte(data, offset, room(size), format, blocking);
        }

        @Implementation
        @Override
        protected int native_write_native_bytes(Object data, int position, int size, int format, boolean blocking) {
            return super.native_write_native_bytes(data, position, room(size), format, blocking);
        }

        @Implementation
        @Override
        protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
            return super.native_write_native_bytes(data, position, room(size), format, blocking);
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            // Played time starts again from zero after the flush.
            playedMillis = 0;
        }
    }

    /**
     * The device's PDF renderer (Robolectric has none): it reads a document's pages and their sizes, in points as
     * PdfRenderer gives them, and draws the text its (uncompressed) pages show. Named in robolectric.properties.
     */
    @Implements(PdfRenderer.class)
    public static final class PdfRendererOnDevice {
        /**
         * Counts page objects: "/Type /Page" not followed by "s", so the page tree's "/Type
         * /Pages" is left out.
         */
        private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
        /**
         * The four numbers of a MediaBox: left, bottom, right and top.
         */
        private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");
        /**
         * A text run written as "size Tf x y Td (text) Tj"; the groups are font size, x, y and the
         * literal string.
         */
        private static final Pattern TEXT = Pattern.compile("([\\d.]+)\\s+Tf\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+Td\\s*\\((.*?)\\)\\s*Tj");
        private int pages;
        private int width;
        private int height;
        private String pdf;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // ISO-8859-1 maps each byte to one char, so binary streams pass through intact and the
            // patterns see the file byte for byte.
            pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
            Matcher box = MEDIA_BOX.matcher(pdf);
            // A file without the PDF header or without any MediaBox is refused with an IOException
            // before any page is read.
            if (!pdf.startsWith("%PDF-") || !box.find()) throw new IOException("file not in PDF format or corrupted");
            // A file with three page objects and one Pages node gives 3.
            pages = (int) PAGE.matcher(pdf).results().count();
            // Every page gets the size of the first MediaBox found, rounded to whole points: [0 0
            // 612 792] gives 612 by 792.
            width = Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
            height = Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
        }

        @Implementation
        protected int getPageCount() {
            return pages;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Valid indexes run from 0 to one less than the page count.
            if (index < 0 || index >= pages) throw new IllegalArgumentException("Invalid page index");
            // Builds a real Page through its constructor, which PdfPageOnDevice shadows, so the
            // page can reach this renderer's shadow.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class, ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() {
        }

        /**
         * The PdfRenderer this shadow belongs to, passed to each page it opens.
         */
        @RealObject
        private PdfRenderer real;
    }

    @Implements(PdfRenderer.Page.class)
    public static final class PdfPageOnDevice {
        /**
         * The renderer's shadow, from which the page reads its size and the document's text.
         */
        private PdfRendererOnDevice document;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Shadow.extract returns the PdfRendererOnDevice attached to the renderer, so the page
            // shares its size and text.
            document = Shadow.extract(renderer);
        }

        @Implementation
        protected int getWidth() {
            return document.width;
        }

        @Implementation
        protected int getHeight() {
            return document.height;
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
            Canvas canvas = new Canvas(bitmap);
            // Scales page points to bitmap pixels: a 612-point-wide page in a 1224-pixel-wide
            // bitmap is drawn at twice the size.
            canvas.scale(bitmap.getWidth() / (float) document.width, bitmap.getHeight() / (float) document.height);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Every text run found in the file is drawn, each at its own font size and Td
            // position.
            for (Matcher text = PdfRendererOnDevice.TEXT.matcher(document.pdf); text.find(); ) {
                paint.setTextSize(Float.parseFloat(text.group(1)));
                // PDF's y axis grows up from the bottom and Canvas's down from the top, so y is
                // flipped: y 700 on a 792-point page is drawn 92 points from the top.
                canvas.drawText(text.group(4), Float.parseFloat(text.group(2)), document.height - Float.parseFloat(text.group(3)), paint);
            }
        }

        @Implementation
        protected void close() {
        }
    }

    /**
     * MediaController as on a device: its calls go through the media session service above. (Robolectric's own
     * shadow answers them itself, and its commands reach no session.) Named in robolectric.properties.
     */
    @Implements(MediaController.class)
    public static final class MediaControllerAsOnDevice {
    }
}
