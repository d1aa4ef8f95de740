/*
 * Bundles many unrelated callbacks and adapters behind one object. The constructor chosen sets
 * kind and stores one untyped target, and each interface method casts target to the type it needs,
 * so a method works only on an instance built with a matching target. The path constructor checks
 * that a transfer directory lies under a root. Other forms hold a state holder for compare-and-set
 * updates, a byte buffer for WebVTT cue parsing, a join separator, or a future, task, track,
 * activity or channel to delegate to.
 */
package app.core;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.OrientationEventListener;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import io.polymorph.polymorph.MainActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.AudioTrackSink;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import je.MethodCallHandler;
import je.StreamHandler;

import app.crypto.mac.KeyProtoHandler;

import app.transfer.DeviceOrientationListener;
import app.transfer.NotificationFactory;
import app.transfer.Payload;
import app.transfer.PathUtils;

import ye.CollectionUtils;

/**
 * Any of the listed callbacks can be handed this object, but only those whose cast of target
 * matches what the constructor stored will work.
 */
public class AudioRouteController implements db.DataSource, p1.ResultProvider, y9.Listener, x8.Reader, se.Observer, tb.Lookup, MethodCallHandler, StreamHandler, p8.Reporter, SdpObserver, n5.Parser, t2.Source, m4.Receiver, x3.Transformer, y7.Selector, y7.Resolver, y7.Factory {
   /**
    * Constructors and createLoader branch on it: 7 is a state holder, 17 a cue buffer, 11 a
    * validated path, 24 a string and 22 an asset loader; other values come from the caller.
    */
   public final int kind;
   /**
    * Mutable and untyped; each method casts it, so an instance built for another purpose fails
    * with ClassCastException on its first call.
    */
   public Object target;

   /**
    * Accepts either a relative key shaped like accounts-v1/<account>/messenger/transfers/cipher or
    * an absolute path. It keeps the resolved directory only after showing that it lies exactly
    * four levels under the real root, that each level is a real directory, and that no symbolic
    * link appears anywhere on the way.
    */
   public AudioRouteController(String pathname, Path rootPath1) {
      try {
         kind = 11;

         pathname.getClass();
         // Canonicalizing the root first means startsWith and relativize compare against the same
         // link-free form that toRealPath yields for the target.
         Path rootPath = rootPath1.toRealPath();
         Path resolvedTarget;
         if (wf.ByteEncoding.startsWith(pathname, "accounts-v1/", false)) {
            // The limit of 6 keeps extra segments from being merged, so the size check rejects
            // them; for example, accounts-v1/a_1/messenger/transfers/cipher splits into a_1,
            // messenger, transfers and cipher.
            List segments = wf.StringSplits.split(wf.StringSplits.substringAfter(pathname, "accounts-v1/"), new char[]{'/'}, 6);
            if (segments.size() != 4) {
               KeyProtoHandler.throwIllegalArgument("Failed requirement.");
               throw null;
            }

            CharSequence accountSegment = (CharSequence) segments.get(0);
            // An account id is 1 to 128 letters, digits, underscores or hyphens, which also rules
            // out empty, . and .. segments.
            Pattern accountId = Pattern.compile("[A-Za-z0-9_-]{1,128}");
            accountId.getClass();
            accountSegment.getClass();
            if (!accountId.matcher(accountSegment).matches() || !kotlin.jvm.internal.Intrinsics.areEqual(segments.get(1), "messenger") || !kotlin.jvm.internal.Intrinsics.areEqual(segments.get(2), "transfers") || !kotlin.jvm.internal.Intrinsics.areEqual(segments.get(3), "cipher")) {
               KeyProtoHandler.throwIllegalArgument("Failed requirement.");
               throw null;
            }

            // The checked segments are rejoined with slashes and resolved as a child of the real
            // root.
            resolvedTarget = PathUtils.resolveChild(CollectionUtils.joinToString(segments, "/", null, null, null, 62), rootPath);
            resolvedTarget.getClass();
         } else {
            Path candidate = Paths.get(pathname);
            if (!candidate.isAbsolute()) {
               KeyProtoHandler.throwIllegalArgument("Failed requirement.");
               throw null;
            }

            // normalize folds . and .. segments, so a path like /root/a/../x is judged by where it
            // actually points.
            resolvedTarget = candidate.normalize();
            resolvedTarget.getClass();
         }

         // target is assigned before the remaining checks because the final check reads it back;
         // if any check fails, the constructor throws and the object is never handed out.
         target = resolvedTarget;
         if (!resolvedTarget.startsWith(rootPath)) {
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            throw null;
         }

         // For valid input, relative looks like a_1/messenger/transfers/cipher: exactly four
         // names, with the last three fixed.
         Path relative = rootPath.relativize(resolvedTarget);
         if (relative.getNameCount() != 4 || !kotlin.jvm.internal.Intrinsics.areEqual(PathUtils.secondNameElement(relative).toString(), "messenger") || !kotlin.jvm.internal.Intrinsics.areEqual(PathUtils.thirdNameElement(relative).toString(), "transfers") || !kotlin.jvm.internal.Intrinsics.areEqual(NotificationFactory.thirdPathSegment(relative).toString(), "cipher")) {
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            throw null;
         }

         // Walking one name at a time from the root checks every intermediate level, not only the
         // final directory.
         Path traversed = rootPath;
         Iterator<Path> iterator = relative.iterator();
         iterator.getClass();

         // every intermediate directory must exist and must not be a symbolic link
         while (iterator.hasNext()) {
            traversed = traversed.resolve(iterator.next());
            if (!Files.isDirectory(traversed, LinkOption.NOFOLLOW_LINKS)) {
               KeyProtoHandler.throwIllegalArgument("Failed requirement.");
               throw null;
            }
         }

         // toRealPath follows links, so equality with the stored path shows that no component,
         // including the last, is a link; it also fails if the path no longer exists.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(((Path) target).toRealPath(), (Path) target)) {
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            throw null;
         }
      } catch (Throwable undeclared) {
         // Checked exceptions such as the IOException from toRealPath leave through sneakyThrow
         // unchanged rather than wrapped.
         throw sneakyThrow(undeclared);
      }
   }

   public z3.SessionInfo getSessionInfo() {
      return null;
   }

   public int getSchemaVersion() {
      return 1;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   /**
    * Chooses the target from kind alone; the buffer and state-holder kinds get fresh objects on
    * each construction.
    */
   public AudioRouteController(int kind) {
      this.kind = kind;
      switch (kind) {
         case 7:
            // kind 7 starts a state holder at Idle, which getState and updateState read and
            // change.
            target = bg.Holders.of(t2.Idle.INSTANCE);
            return;
         case 17:
            // kind 17 gets a reusable byte buffer that parseCues refills on each call.
            target = new p3.ParsableBytes();
            return;
         default:
            {
               l0.QuirkSet quirks = s.QuirkRegistry.quirks;
               // Any other kind looks up the ExtraCroppingQuirk entry in the current quirk set.
               target = (ExtraCroppingQuirk) s.QuirkRegistry.current().get(ExtraCroppingQuirk.class);
               return;
            }
      }
   }

   public t2.State getState() {
      return (t2.State) ((bg.StateHolder) target).getValue();
   }

   public z3.Snapshot getSource() {
      return (z3.Snapshot) target;
   }

   public UUID getUuid() {
      return m3.Uuids.NIL;
   }

   /**
    * A non-negative offset is stored boxed as a Long. A negative one such as -1 goes to
    * throwIllegalArgument and leaves target as it was.
    */
   public void setOffset(long offset) {
      if (offset >= 0L) {
         target = offset;
         return;
      }
      KeyProtoHandler.throwIllegalArgument("Failed requirement.");
   }

   /**
    * Treats target as the root directory, resolves the descriptor's name under it, and reads size,
    * file key and modification time without following links. The file must be a regular file, its
    * size must equal descriptor.bytes and the file system must expose a file key; otherwise it is
    * reported as a changed checkpoint.
    */
   public JSONObject readCheckpoint(Payload descriptor) throws IOException, JSONException {
      descriptor.getClass();
      Path rootPath = (Path) target;
      Path candidate = PathUtils.resolveChild(descriptor.name, rootPath);
      candidate.getClass();
      BasicFileAttributes attributes = Files.readAttributes(candidate, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
      if (!attributes.isRegularFile() || attributes.size() != descriptor.bytes || attributes.fileKey() == null) {
         KeyProtoHandler.throwIllegalArgument("Attachment checkpoint changed");
         return null;
      }

      // Identity and time are kept as strings so verifyCheckpoint can compare them with plain
      // equality after a JSON round trip.
      JSONObject jSONObject = new JSONObject().put("bytes", attributes.size()).put("identity", attributes.fileKey().toString()).put("modified", attributes.lastModifiedTime().toString());
      jSONObject.getClass();
      return jSONObject;
   }

   /**
    * Joins the elements using target as the separator: with target ", " the list [a, 1, b] gives
    * "a, 1, b", and an empty list gives an empty string.
    */
   public String joinValues(List list) {
      Iterator iterator = list.iterator();
      StringBuilder stringBuilder = new StringBuilder();
      appendJoined(stringBuilder, iterator);
      return stringBuilder.toString();
   }

   /**
    * The first element goes in bare and each later one is preceded by the separator. StringBuilder
    * does not throw IOException here; the catch exists only because Appendable declares it.
    */
   public void appendJoined(StringBuilder stringBuilder, Iterator iterator) {
      try {
         if (iterator.hasNext()) {
            ((Appendable) stringBuilder).append(toCharSequence(iterator.next()));

            while (iterator.hasNext()) {
               ((Appendable) stringBuilder).append((CharSequence) (String) target);
               ((Appendable) stringBuilder).append(toCharSequence(iterator.next()));
            }
         }
      } catch (IOException exception) {
         KeyProtoHandler.throwAssertionError(exception);
      }
   }

   /**
    * A null element is rejected with NullPointerException; non-text values are converted with
    * toString.
    */
   public static CharSequence toCharSequence(Object value) {
      Objects.requireNonNull(value);
      if (value instanceof CharSequence) {
         return (CharSequence) value;
      }
      return value.toString();
   }

   /**
    * Merges nextState into the holder in a read, compute and compareAndSet loop, retrying whenever
    * another thread changed the value in between. Pending and Idle are always replaced. Done is
    * replaced only by a strictly newer version: current 3 with next 5 gives next, while next 3 or
    * 2 keeps current. Failed stays as it is, and any other state is reported and left untouched.
    */
   public void updateState(t2.State nextState) {
      nextState.getClass();
      bg.StateHolder stateFlow = (bg.StateHolder) target;

      Object prevState;
      Object computedState;
      do {
         prevState = stateFlow.getValue();
         t2.State curState = (t2.State) prevState;
         computedState = curState;
         if (curState instanceof t2.Pending) {
            computedState = nextState;
         } else if (kotlin.jvm.internal.Intrinsics.areEqual(curState, t2.Idle.INSTANCE)) {
            computedState = nextState;
         } else if (!(curState instanceof t2.Done)) {
            if (!(curState instanceof t2.Failed)) {
               vc.Analytics.reportUnexpected();
               return;
            }
         } else {
            computedState = nextState.version > curState.version ? nextState : curState;
         }

         // The expected value and the new value both go through the same null-to-sentinel mapping
         // before compareAndSet.
         android.support.v4.media.g sentinel = cg.Sentinel.INSTANCE;
         if (prevState == null) {
            prevState = sentinel;
         }

         if (computedState == null) {
            computedState = sentinel;
         }
      } while (!stateFlow.compareAndSet(prevState, computedState));

   }

   /**
    * Rereads the file's checkpoint and requires bytes, identity and modified to match the earlier
    * one exactly; any difference is reported as a changed checkpoint. The checks and I/O of
    * readCheckpoint run first.
    */
   public void verifyCheckpoint(Payload descriptor, JSONObject checkpoint) throws IOException, JSONException {
      descriptor.getClass();
      JSONObject current = readCheckpoint(descriptor);
      if (current.getLong("bytes") == checkpoint.getLong("bytes") && kotlin.jvm.internal.Intrinsics.areEqual(current.getString("identity"), checkpoint.getString("identity")) && kotlin.jvm.internal.Intrinsics.areEqual(current.getString("modified"), checkpoint.getString("modified"))) {
         return;
      }

      KeyProtoHandler.throwIllegalArgument("Attachment checkpoint changed");
   }

   /**
    * Stores only kind; target stays null until a caller assigns it.
    */
   public AudioRouteController(int kind, boolean unused) {
      this.kind = kind;
   }

   @Override
   public long getStartTime() {
      return 0L;
   }

   /**
    * Passes the result to the future held in target through ResultDelivery.
    */
   @Override
   public void complete(Object result) {
      f0.Message normalizedResult = (f0.Message) result;
      ShareSessionKey future = (ShareSessionKey) target;

      ResultDelivery.deliver(normalizedResult, future);
   }

   /**
    * Surfaces a stored failure of the task in target. The lock's own failure check runs first,
    * then any recorded IOException is thrown unchecked through sneakyThrow.
    */
   @Override
   public void rethrowIfFailed() {
      try {
         x3.Task task = (x3.Task) target;
         task.lock.rethrowIfFailed();
         IOException exception = task.error;
         if (exception != null) {
            throw exception;
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public bg.Flow getData() {
      return ((t2.Source) target).getData();
   }

   /**
    * kind 22 requires target to be an AssetManager; every other kind builds a content loader that
    * receives only this object.
    */
   @Override
   public y7.Loader createLoader(y7.Request request) {
      switch (kind) {
         case 22:
            return new y7.AssetLoader((AssetManager) target, 0, this);
         default:
            return new y7.ContentLoader(this);
      }
   }

   @Override
   public long getSeekPosition(long dataSize, long targetOffset) {
      return 0L;
   }

   @Override
   public long getBitrate(long durationUs, long streamLength) {
      return 0L;
   }

   @Override
   public long getBufferedPosition(long durationUs) {
      return 0L;
   }

   @Override
   public int getMode() {
      return 2;
   }

   public void onInput(i4.SeekMap map) {
   }

   /**
    * General form: the caller supplies both the kind and the target that the methods it plans to
    * call will cast to.
    */
   public AudioRouteController(Object target, int kind) {
      this.kind = kind;

      this.target = target;
   }

   /**
    * Delegates to the source in target, with transform wrapped in an x2.Wrapper.
    */
   @Override
   public Object fetch(callbacks.BinaryFunction transform, ef.ContinuationImpl2 continuation) {
      return ((t2.Source) target).fetch(new x2.Wrapper(transform, null, 0), continuation);
   }

   @Override
   public void onTrackGroups(List tracks, List frames, List reports) {
      tracks.getClass();
      frames.getClass();
      reports.getClass();
   }

   /**
    * target must be a k.Config. Its seven slots go positionally into the bundle's constructor, so
    * the Config must be filled in that same order.
    */
   @Override
   public Object create() {
      k.Config config;
      return new u7.ServiceBundle((x7.Provider) (config = (k.Config) target).first, (x7.Provider) config.second, (x7.Provider) config.third, (x7.Provider) config.fourth, (u7.Handle) config.fifth, (u7.Handle) config.sixth, (ie.MessageChannel) config.seventh);
   }

   /**
    * kind 24 keeps the string itself as target, which appendJoined then reads as its separator.
    */
   public AudioRouteController(String pathname) {
      kind = 24;

      pathname.getClass();
      target = pathname;
   }

   public void onSeekMap(i4.SeekMap seekMap) {
   }

   @Override
   public void addSink2(AudioTrackSink sink) {
      ((AudioTrack) target).addSink(sink);
   }

   @Override
   public long getDurationUs(long timeUs, long offset) {
      return -9223372036854775807L;
   }

   /**
    * Reads the buffer from offset to offset+length as a series of boxes. Each box starts with a
    * 4-byte size, which counts its own 8-byte header, followed by a 4-byte type. Each box of the
    * cue type becomes one cue, other boxes are skipped by size minus 8, and all cues are sent in a
    * single result.
    */
   @Override
   public void parseCues(byte[] bytes, int offset, int length, n5.ParserInput input, p3.Consumer output) {
      p3.ParsableBytes data = (p3.ParsableBytes) target;
      // reset sets the limit to offset+length, so bytesLeft stops at the end of this sample rather
      // than the end of the array.
      data.reset(offset + length, bytes);
      data.setPosition(offset);
      ArrayList cues2 = new ArrayList<>();

      while (data.bytesLeft() > 0) {
         // Fewer than 8 remaining bytes cannot hold a header, so the check fails.
         u1.Preconditions.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", data.bytesLeft() >= 8);
         int atomSize = data.readInt();
         int atomType = data.readInt();
         if (atomType == 1987343459) {
            // limit counts the cue box's remaining payload. For example, a 40-byte cue box holding
            // a 20-byte child and a 12-byte child starts at 32, drops to 12 after the first child
            // and reaches 0 after the second.
            int limit = atomSize - 8;
            o3.CueBuilder vttCueBuilder = null;
            CharSequence updatedText = null;

            while (limit > 0) {
               u1.Preconditions.checkArgument("Incomplete vtt cue box header found.", limit >= 8);
               int boxSize = data.readInt();
               int boxType = data.readInt();
               limit -= 8;
               int cueTextSize = boxSize - 8;
               String encodingName = p3.SignalingTag.encoding;
               // The text is decoded directly from the backing array at the current position, so
               // the skipBytes that follows is what moves past it.
               String text = new String(data.data, data.position, cueTextSize, StandardCharsets.UTF_8);
               data.skipBytes(cueTextSize);
               limit -= cueTextSize;
               if (boxType == 1937011815) {
                  w5.CueInfoBuilder builder = new w5.CueInfoBuilder();
                  // A settings child fills a fresh builder from its text; a later settings child
                  // replaces the earlier builder.
                  w5.CueParser.parseSettings(text, builder);
                  vttCueBuilder = builder.toCueBuilder();
               } else if (boxType == 1885436268) {
                  // A payload child's trimmed text becomes the cue text, and if there are several,
                  // the last one wins.
                  updatedText = w5.CueParser.parseText(null, Collections.emptyList(), text.trim());
               }
            }

            o3.Cue cue;
            // A cue without a payload child gets empty text rather than null.
            if (updatedText == null) {
               updatedText = "";
            }

            if (vttCueBuilder != null) {
               vttCueBuilder.text = updatedText;
               vttCueBuilder.line = null;
               cue = vttCueBuilder.build();
            } else {
               // Without a settings child, a default builder carries only the text.
               Pattern tokenRegex = w5.CueParser.TOKEN_PATTERN;
               w5.CueInfoBuilder cueBuilder = new w5.CueInfoBuilder();
               cueBuilder.text = updatedText;
               cue = cueBuilder.toCueBuilder().build();
            }

            cues2.add(cue);
         } else {
            // Unknown top-level boxes are skipped by their declared size.
            data.skipBytes(atomSize - 8);
         }
      }

      output.accept(new n5.ParseResult(-9223372036854775807L, -9223372036854775807L, cues2));
   }

   /**
    * Attaches completer to the future in target; a second call fails the check because result is
    * no longer null. The returned label embeds this object's toString.
    */
   @Override
   public Object newKey(p1.ResultFutureBuilder completer) {
      q0.ResultFuture scheduleFuture = (q0.ResultFuture) target;
      c2.Checks.check("The result can only set once!", scheduleFuture.result == null);
      scheduleFuture.result = completer;
      return "ListFuture[" + this + "]";
   }

   /**
    * A cancellation resolves the future with a null message instead of failing it; any other error
    * fails it.
    */
   @Override
   public void onFailure(Throwable error) {
      boolean cancelled = error instanceof f0.CancelException;
      ShareSessionKey future = (ShareSessionKey) target;
      if (cancelled) {
         ResultDelivery.deliver((f0.Message) null, future);
         return;
      }
      ResultDelivery.fail(future, error);
   }

   @Override
   public void onTracks(List tracks) {
      tracks.getClass();
   }

   @Override
   public void removeSink2(AudioTrackSink sink) {
      ((AudioTrack) target).removeSink(sink);
   }

   /**
    * Marks the monitor inactive and reads the current subscription while holding its lock, then
    * dispatches after the lock is released, so the dispatcher never runs inside the monitor.
    */
   @Override
   public void onSuccess(Object result) {
      o7.Sample renderedResult = (o7.Sample) result;
      h8.Monitor resultMonitor = ((qa.Holder) target).lock;
      y9.Entry activeSubscription;
      synchronized (resultMonitor) {
         resultMonitor.active = false;
         activeSubscription = (y9.Entry) ((e.Box) resultMonitor.box).value;
      }
      if (activeSubscription != null) {
         ((qa.Dispatcher) resultMonitor.dispatcher).dispatch(activeSubscription, 2441);
      }
   }

   /**
    * Disables the activity's orientation listener, skipping a null one, and leaves both the
    * listener and callback fields null.
    */
   @Override
   public void onCancel(Object result) {
      MainActivity mainActivity = (MainActivity) target;
      int marker = MainActivity.companion;
      OrientationEventListener listener = mainActivity.orientationListener;
      if (listener != null) {
         listener.disable();
      }

      mainActivity.orientationListener = null;
      mainActivity.orientationCallback = null;
   }

   /**
    * Only "check" is served, replying with a description of the active network's capabilities;
    * every other method name gets notImplemented.
    */
   @Override
   public void onMethodCall(je.MethodCall call, je.CallRoute result) {
      if ("check".equals(call.method)) {
         ConnectivityManager connectivityManager = (ConnectivityManager) ((ke.CallTransport) target).connectivity;
         ArrayList records = ke.CallTransport.describeNetwork(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()));
         ((ie.ReplyResult) result).success(records);
         return;
      }
      ((ie.ReplyResult) result).notImplemented();
   }

   /**
    * Creation failure reaches the callback as a null description; the error text is not passed on.
    */
   @Override
   public void onCreateFailure(String error) {
      ((app.callback.ActionCallback) target).c(null);
   }

   /**
    * Tears down any earlier listener the same way onCancel does, so the old one is disabled before
    * it is replaced, then binds a new listener to the event sink. If the device cannot detect
    * orientation, the new listener is still stored but the stream is ended at once.
    */
   @Override
   public void onListen(Object result, je.SinkBase events) {
      MainActivity mainActivity = (MainActivity) target;
      int marker = MainActivity.companion;
      OrientationEventListener listener = mainActivity.orientationListener;
      if (listener != null) {
         listener.disable();
      }

      mainActivity.orientationListener = null;
      mainActivity.orientationCallback = null;
      je.EventSink sink;
      DeviceOrientationListener mainOrientationListener = new DeviceOrientationListener(mainActivity, sink = (je.EventSink) events);
      mainActivity.orientationListener = mainOrientationListener;
      if (mainOrientationListener.canDetectOrientation()) {
         mainOrientationListener.enable();
         return;
      }
      sink.endOfStream();
   }

   @Override
   public long adjustTime(long durationUs) {
      return 1L;
   }

   @Override
   public y3.FileSpec getTrackOutput(long pids) {
      return (y3.FileSpec) target;
   }

   @Override
   public long clampOffset(long positionUs, long offset) {
      return offset;
   }

   /**
    * Forwards the SDP text, or null when the description itself is null.
    */
   @Override
   public void onCreateSuccess(SessionDescription description) {
      ((app.callback.ActionCallback) target).c(description != null ? description.description : null);
   }

   @Override
   public long computeRate(long bufferedDurationUs, long targetBufferSize) {
      return 1L;
   }

   /**
    * A null track id is reported as an empty string.
    */
   @Override
   public String id() {
      String id = ((AudioTrack) target).id();
      return id == null ? "" : id;
   }

   @Override
   public com.bumptech.glide.load.data.e_2 createDataFetcher(Uri uri) {
      return new com.bumptech.glide.load.data.a_2((ContentResolver) target, uri, 1);
   }

   /**
    * Providers missing from Security are left out of the list, so if neither is installed the loop
    * does nothing and the final call runs straight away. A provider that throws is passed over,
    * and only the final call with a null provider can throw to the caller.
    */
   @Override
   public Object getCipher(String name) throws NoSuchAlgorithmException, NoSuchPaddingException {
      tb.Cipher cipherFactory = (tb.Cipher) target;
      String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
      ArrayList providers = new ArrayList<>();
      int index = 0;

      for (int i = 0; i < 2; i++) {
         Provider provider = Security.getProvider(providerNames[i]);
         if (provider != null) {
            providers.add(provider);
         }
      }

      int size = providers.size();
      Exception firstError = null;
      // try the preferred providers in order, then fall back to the default one
      while (index < size) {
         Object item = providers.get(index);
         index++;
         Provider provider = (Provider) item;

         try {
            return cipherFactory.getInstance(name, provider);
         } catch (Exception exception) {
            if (firstError == null) {
               firstError = exception;
            }
         }
      }

      return cipherFactory.getInstance(name, null);
   }

   @Override
   public void onSetFailure(String error) {
   }

   @Override
   public void onSetSuccess() {
   }

   @Override
   public com.bumptech.glide.load.data.e_2 createAssetFetcher(AssetManager assetManager, String path) {
      return new com.bumptech.glide.load.data.j_2(assetManager, path, 0);
   }

   /**
    * Emits an "update" event with no payload through the controller's dispatcher.
    */
   @Override
   public void notifyUpdate() {
      ((s8.Controller) target).events.dispatch(null, "update", null, null, 0);
   }

   /**
    * The cast to T is erased at run time, so any Throwable, checked or not, is rethrown as is
    * without a throws clause; the RuntimeException return type only lets callers write throw
    * sneakyThrow(e).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
