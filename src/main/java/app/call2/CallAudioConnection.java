/*
 * Adapts Android Telecom callbacks for one call to its CallAudioController. Answer, reject,
 * disconnect, abort and hold are turned into `dispatchAction` end reasons, and mute changes are
 * copied onto the call. Route changes reach the connection from `onCallEndpointChanged` on API 34
 * and later, or from `CallAudioState` below it. Each route change ends in `reconcileAudioRoute`,
 * which may issue one speaker request through `requestAudioRoute`. That request picks its target
 * via `findEndpoint` or `findRoute` and `CallProtocol.selectAudioRoute`, and posts a tokened
 * `DelayedRoute` check five seconds later.
 */
package app.call2;

import android.os.Build;
import android.telecom.CallAudioState;
import android.telecom.CallEndpoint;
import android.telecom.Connection;

import app.audio.AudioSettings;
import app.collections.CollectionSizes;
import app.collections.CollectionUtils;
import app.collections.EmptyListHolder;
import app.collections.Lists;
import app.diagnostics.Diagnostics;
import app.routing.DelayedRoute;
import kotlin.jvm.internal.Intrinsics;

import io.polymorph.polymorph.callsv2.CallV2TelecomService;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection for one call; every callback ignores events unless service.isCallCurrent(call) still
 * holds, so a stale Connection never acts on a newer call.
 */
public final class CallAudioConnection extends Connection {
  public final CallV2TelecomService service;
  public final CallAudioController call;
  public final AudioSettings audioSettings;
  /**
   * Starts as the shared empty list and is replaced on each endpoint change; only the API 34+
   * paths read it.
   */
  public List<CallEndpoint> availableEndpoints;
  /**
   * Holds the identifier of the last earpiece or external endpoint, never a speaker one, and is
   * passed as the current selection when choosing a target.
   */
  public String activeEndpointId;
  /**
   * Pre-API 34 counterparts of the endpoint fields: the supported route bit mask, and the last
   * earpiece, Bluetooth or wired-headset route, stored as it will later be compared with
   * selectAudioRoute's string ids.
   */
  public int supportedRouteMask;
  public int currentRoute;

  public CallAudioConnection(CallV2TelecomService service, CallAudioController call) {
    this.service = service;
    this.call = call;
    availableEndpoints = EmptyListHolder.INSTANCE;
    // Audio defaults depend on whether the call type is exactly "video" and on whether the policy
    // is enforced.
    audioSettings = new AudioSettings(call.callType.equals("video"), call.enforcePolicy);
  }

  @Override
  public void onAnswer() {
    // Both answer overloads ignore the video state and share the same guarded path.
    autoAnswer();
  }

  @Override
  public void onAnswer(int videoState) {
    autoAnswer();
  }

  @Override
  public void onReject() {
    if (service.isCallCurrent(call)) {
      call.dispatchAction(EndReason.DECLINED);
    }
  }

  @Override
  public void onReject(int rejectReason) {
    onReject();
  }

  @Override
  public void onReject(String replyMessage) {
    onReject();
  }

  @Override
  public void onDisconnect() {
    if (service.isCallCurrent(call)) {
      // Example: with enforcePolicy true and the call not yet answered, hanging up counts as
      // DECLINED; once answered, or when policy is not enforced, it counts as USER.
      call.dispatchAction(call.enforcePolicy && !call.getPolicy().answered ? EndReason.DECLINED : EndReason.USER);
    }
  }

  @Override
  public void onAbort() {
    if (service.isCallCurrent(call)) {
      // Same choice as disconnect, but an unanswered enforced call ends as FAILED instead of
      // DECLINED.
      call.dispatchAction(call.enforcePolicy && !call.getPolicy().answered ? EndReason.FAILED : EndReason.USER);
    }
  }

  @Override
  public void onHold() {
    if (service.isCallCurrent(call)) {
      // Holding is not supported, so a hold request and, through onUnhold, an unhold request both
      // end the call as FAILED.
      call.dispatchAction(EndReason.FAILED);
    }
  }

  @Override
  public void onUnhold() {
    onHold();
  }

  @Override
  public void onSilence() {
    if (service.isCallCurrent(call)) {
      // Silencing applies at most once per call, because stateStore.silenced is checked and then
      // set; it clears the subtitle before refreshing the notification.
      if (CallManager.activeCall == call
          && call.enforcePolicy
          && !call.getPolicy().ended
          && !call.getPolicy().answered
          && !call.stateStore.silenced) {
        call.stateStore.silenced = true;
        call.subtitle = null;
        CallManager.updateCallNotification(call);
      }
    }
  }

  @Override
  public void onMuteStateChanged(boolean muted) {
    if (service.isCallCurrent(call)) {
      // The call is updated only when the flag actually differs, so repeated callbacks with the
      // same value don't trigger extra notifyStateChanged calls.
      if (CallManager.activeCall == call && !call.getPolicy().ended && call.muted != muted) {
        call.muted = muted;
        call.notifyStateChanged();
      }
    }
  }

  @Override
  public void onAvailableCallEndpointsChanged(List<CallEndpoint> endpoints) {
    if (service.isCallCurrent(call)) {
      // The new list goes through CollectionUtils.copyOf before the route is reconciled against
      // it.
      availableEndpoints = CollectionUtils.copyOf(endpoints);
      reconcileAudioRoute();
    }
  }

  @Override
  public void onCallAudioStateChanged(CallAudioState state) {
    if (service.isCallCurrent(call)) {
      boolean muted = state.isMuted();
      if (CallManager.activeCall == call && !call.getPolicy().ended && call.muted != muted) {
        call.muted = muted;
        call.notifyStateChanged();
      }
      // From API 34 onward the route arrives through onCallEndpointChanged instead, so only the
      // mute part of this callback runs there.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        supportedRouteMask = state.getSupportedRouteMask();
        String value = switch (state.getRoute()) {
          case CallAudioState.ROUTE_EARPIECE -> "earpiece";
          case CallAudioState.ROUTE_BLUETOOTH, CallAudioState.ROUTE_WIRED_HEADSET -> "external";
          case CallAudioState.ROUTE_SPEAKER -> "speaker";
          default -> "unknown";
        };
        // Speaker and unknown routes are not remembered, so currentRoute keeps pointing at the
        // last non-speaker route for a later switch back.
        if (value.equals("earpiece") || value.equals("external")) currentRoute = state.getRoute();
        call.audioRoute.setRoute(value);
        reconcileAudioRoute();
      }
    }
  }

  @Override
  public void onCallEndpointChanged(CallEndpoint endpoint) {
    if (!service.isCallCurrent(call)) {
      return;
    }
    var value = endpointKind(endpoint);
    // As with currentRoute, only earpiece or external endpoints are remembered as the selection to
    // return to.
    if (value.equals("earpiece") || value.equals("external")) activeEndpointId = endpoint.getIdentifier().toString();
    call.audioRoute.setRoute(value);
    reconcileAudioRoute();
  }

  @Override
  public void onShowIncomingCallUi() {
    if (service.isCallCurrent(call) && call.enforcePolicy) {
      if (CallManager.activeCall == call && !call.getPolicy().ended && !call.incomingUiShown) {
        call.incomingUiShown = true;
        CallManager.updateCallNotification(call);
      }
    }
  }

  public void autoAnswer() {
    // Opens the answer activity with a true flag only while an enforced call is still unanswered;
    // otherwise answering does nothing here.
    if (service.isCallCurrent(call) && call.enforcePolicy && !call.getPolicy().answered) {
      CallManager.launchAnswerActivity(call, true);
    }
  }

  /**
   * Applies the pending default route once. When connecting is required it waits until the service
   * has focus, the policy needs a session, an active connection exists and telecom reports
   * "connecting". With the route on earpiece and no external device, it switches to speaker only
   * if a target exists, and otherwise stays pending for a later callback. Any other known route
   * clears pending without switching; e.g. a route of "speaker", or a present Bluetooth device,
   * ends the wait with no request.
   */
  public void reconcileAudioRoute() {
    if (service.isCallCurrent(call)) {
      boolean hasExternal = false;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        for (CallEndpoint endpoint : availableEndpoints) {
          if (endpointKind(endpoint).equals("external")) {
            hasExternal = true;
            break;
          }
        }
      } else {
        // bluetooth or wired headset
        hasExternal = (supportedRouteMask & 6) != 0;
      }
      var foreground = service.hasFocus && call.getPolicy().needsSession;
      var hasActiveConnection = call.getActiveConnection() != null;
      var connecting = call.getPolicy().telecomState.equals("connecting");
      var route = call.audioRoute.route;
      var hasReceiver = hasRouteAvailable();
      if (audioSettings.pending
          && (!audioSettings.requiresConnecting || foreground && hasActiveConnection && connecting)
          && !route.equals("unknown")) {
        if (route.equals("earpiece") && !hasExternal) {
          if (hasReceiver) {
            audioSettings.pending = false;
            // requestAudioRoute rethrows when no endpoint or route can be found; here that failure
            // is dropped, and pending has already been cleared.
            try {
              requestAudioRoute(true);
            } catch (Throwable ignored) {
            }
          }
        } else audioSettings.pending = false;
      }
    }
  }

  public void requestAudioRoute(boolean speaker) {
    audioSettings.pending = false;
    var state = call.audioRoute;
    Long requestId;
    // A request is made only when routing is not locked, no earlier request is outstanding, the
    // route is known and differs from the wanted one. For example, route "earpiece" with speaker
    // true qualifies, and lastChangedAt going from 3 to 4 makes 4 this request's token.
    if (!state.locked
        && state.speakerphone == null
        && !state.route.equals("unknown")
        && state.route.equals("speaker") != speaker) {
      state.speakerphone = speaker;
      requestId = state.lastChangedAt += 1L;
    } else {
      requestId = null;
    }
    if (requestId != null) {
      long token = requestId;
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          var endpoint = findEndpoint(speaker);
          if (endpoint == null) throw new IllegalArgumentException("Required value was null.");
          requestCallEndpointChange(endpoint, service.getMainExecutor(), new TelecomEndpointCallback(service, this, token));
        } else {
          var route = findRoute(speaker);
          if (route == null) throw new IllegalArgumentException("Required value was null.");
          setAudioRoute(route);
        }
      } catch (Exception e) {
        // A failed request releases speakerphone only if no newer request has moved lastChangedAt
        // past this token, so a later request's state is kept.
        var current = call.audioRoute;
        if (token == current.lastChangedAt) current.speakerphone = null;
        throw e;
      }
      // Five seconds after a successful request, a DelayedRoute carrying the same token runs on
      // the service handler.
      service.handler.postDelayed(new DelayedRoute(service, this, token, 4), 5000L);
      return;
    }
    // Reached whenever the request was skipped by the guard above.
    Diagnostics.report("call_audio_control_unavailable");
  }

  public CallEndpoint findEndpoint(boolean speaker) {
    String selected = activeEndpointId;
    Iterable<CallEndpoint> endpoints = availableEndpoints;
    // Builds (id, kind) options for the selector; a wired headset is labelled "wired" here even
    // though endpointKind would call it "external".
    ArrayList<AudioEndpoint> options = new ArrayList<>(CollectionSizes.sizeOrDefault(endpoints, 10));
    for (CallEndpoint endpoint : endpoints) {
      options.add(new AudioEndpoint(endpoint.getIdentifier().toString(),
          endpoint.getEndpointType() == CallEndpoint.TYPE_WIRED_HEADSET ? "wired" : endpointKind(endpoint)));
    }
    String selectedId = CallProtocol.selectAudioRoute(speaker, selected, options);
    // Maps the chosen id back to an endpoint; the result is null when the selector returns null or
    // no current endpoint has that id.
    for (CallEndpoint candidate : availableEndpoints)
      if (Intrinsics.areEqual(candidate.getIdentifier().toString(), selectedId))
        return candidate;
    return null;
  }

  public Integer findRoute(boolean speaker) {
    // These are CallAudioState's speaker, wired-headset, earpiece and Bluetooth bits, and only the
    // supported ones are kept. Example: a mask of 9 keeps 8 and 1, offered as ids "8" and "1", and
    // parseInt turns the chosen id back into a route.
    Iterable<Integer> routeMasks = Lists.asList(new Integer[] {8, 4, 1, 2});
    List<Integer> masks = new ArrayList<>();
    for (Integer mask : routeMasks) {
      if (mask != 0 && (supportedRouteMask & mask) == mask) masks.add(mask);
    }
    String selected = String.valueOf(currentRoute);
    ArrayList<AudioEndpoint> endpoints = new ArrayList<>(CollectionSizes.sizeOrDefault(masks, 10));
    for (int mask : masks) {
      endpoints.add(new AudioEndpoint(String.valueOf(mask), switch (mask) {
        case CallAudioState.ROUTE_WIRED_HEADSET -> "wired";
        case CallAudioState.ROUTE_EARPIECE -> "earpiece";
        case CallAudioState.ROUTE_BLUETOOTH -> "external";
        case CallAudioState.ROUTE_SPEAKER -> "speaker";
        default -> "unknown";
      }));
    }
    var route = CallProtocol.selectAudioRoute(speaker, selected, endpoints);
    return route == null ? null : Integer.parseInt(route);
  }

  public boolean hasRouteAvailable() {
    var state = call.audioRoute;
    // True only when no request is outstanding, the route is known, and a target exists for the
    // opposite state: a non-speaker target while on speaker, or a speaker target otherwise.
    return state.speakerphone == null
        && !state.route.equals("unknown")
        && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ? findEndpoint(!call.audioRoute.route.equals("speaker")) == null
        : findRoute(!call.audioRoute.route.equals("speaker")) == null);
  }

  public static String endpointKind(CallEndpoint e) {
    return switch (e.getEndpointType()) {
      case CallEndpoint.TYPE_SPEAKER -> "speaker";
      // Streaming endpoints count as external along with Bluetooth and wired headsets, so
      // reconcileAudioRoute also treats them as a reason to stay off speaker.
      case CallEndpoint.TYPE_BLUETOOTH, CallEndpoint.TYPE_WIRED_HEADSET, CallEndpoint.TYPE_STREAMING -> "external";
      case CallEndpoint.TYPE_EARPIECE -> "earpiece";
      default -> "unknown";
    };
  }
}
