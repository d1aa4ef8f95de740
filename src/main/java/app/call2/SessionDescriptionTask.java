/*
 * Task that applies an SDP string to a peer connection in one of two modes, chosen by the
 * constructor: state 0 sets the local description, and state 1 sets the remote description. Both
 * modes read the connection and the optional trace from CameraStateChannel, begin a trace entry
 * named sdk.set_local or sdk.set_remote, and pass the SDK a MultiHolder-wrapped observer whose
 * result reaches the CallbackDispatcher. Before the remote path calls the SDK, it moves the RED
 * audio payload to the front of the audio m-line for offers, then checks the set of media sections
 * and reports false on any rejection.
 */
package app.call2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.media2.MultiHolder;
import app.transfer.ValueMapper;
import camera.session.CallbackDispatcher;
import journal.JournalEntry;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public final class SessionDescriptionTask implements of.a_2 {
    /**
     * 0 selects the local-description path and 1 the remote path. The value is set only by which
     * constructor is used.
     */
    public final int state;
    public final CallbackDispatcher callback;
    /**
     * True maps to SDP type OFFER and false to ANSWER. It also selects trace code 1 or 2.
     */
    public final boolean isOffer;
    public final CameraStateChannel peer;
    public final String sdp;

    public SessionDescriptionTask(CameraStateChannel peerSession, boolean z, CallbackDispatcher callbackDispatcher, String str) {
        this.state = 0;
        this.isOffer = z;
        this.peer = peerSession;
        this.callback = callbackDispatcher;
        this.sdp = str;
    }

    public SessionDescriptionTask(boolean z, String str, CameraStateChannel peerSession, CallbackDispatcher callbackDispatcher) {
        this.state = 1;
        this.isOffer = z;
        this.sdp = str;
        this.peer = peerSession;
        this.callback = callbackDispatcher;
    }

    @Override
    public final Object a() {
        switch (this.state) {
            case 0:
                CameraStateChannel peer = this.peer;
                boolean z = this.isOffer;
                CallbackDispatcher callback = this.callback;
                String str = this.sdp;
                PeerConnection peerConnection = peer.peerConnection;
                SessionDescription.Type type = z ? SessionDescription.Type.OFFER : SessionDescription.Type.ANSWER;
                CallTrace callTrace = peer.metrics;
                // Trace code 1 is used for offers and 2 for answers. begin is null when the peer
                // has no trace.
                JournalEntry begin = callTrace == null ? null : callTrace.begin(z ? 1 : 2, "sdk.set_local");
                // Without a connection, the entry finishes with -1 and the callback receives null
                // instead of an SDK result.
                if (peerConnection == null) {
                    if (begin != null) {
                        begin.finish(-1);
                    }
                    callback.invoke(null);
                } else {
                    // The handler receives the trace entry, callback, peer, connection and type,
                    // so the SDK observer can report back through them.
                    CallStateHandler callStateHandler = new CallStateHandler(begin, callback, peer, peerConnection, type, 1);
                    peerConnection.setLocalDescription(new MultiHolder(22, callStateHandler, peer, false), new SessionDescription(type, str));
                }
                return kotlin.Unit.INSTANCE;
            default:
                boolean z2 = this.isOffer;
                String str2 = this.sdp;
                CameraStateChannel peer2 = this.peer;
                CallbackDispatcher callback2 = this.callback;
                // RED reordering applies only to offers. Answers keep their SDP unchanged.
                if (z2) {
                    // Move the RED audio payload type to the front of the audio m-line.
                    List lines = wf.g.i0(str2, new String[]{"\n"});
                    // Copied into an ArrayList so one line can later be replaced by index.
                    List arrayList = new ArrayList(lines);
                    Iterator it = arrayList.iterator();
                    // Finds the index of the first line starting with "m=audio ", or -1 when there
                    // is none.
                    int i = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        } else if (wf.o.P((String) it.next(), "m=audio ", false)) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    int i2 = i;
                    String str3 = null;
                    if (i2 >= 0) {
                        String str4 = null;
                        // Scans the audio section's lines after its m-line, stopping at the next
                        // m= line or once a RED payload is found.
                        for (int i3 = i2 + 1; str4 == null && i3 < arrayList.size(); i3++) {
                            String str5 = (String) arrayList.get(i3);
                            if (wf.o.P(str5, "m=", false)) {
                                break;
                            } else if (wf.o.P(str5, "a=rtpmap:", false)) {
                                // substring(9, spaceIndex) takes the text between the 9-character
                                // "a=rtpmap:" prefix and spaceIndex. For example, "a=rtpmap:63
                                // red/48000/2" yields "63".
                                int spaceIndex = wf.g.Y(str5, ' ', 0, 6);
                                if (spaceIndex >= 0) {
                                    String substring = str5.substring(spaceIndex + 1);
                                    // Lowercased with Locale.ROOT so the codec match ignores case
                                    // and does not depend on the device locale.
                                    String lowerCase = substring.toLowerCase(Locale.ROOT);
                                    if (wf.o.P(lowerCase, "red/48000/", false)) {
                                        str4 = str5.substring(9, spaceIndex);
                                    }
                                }
                            }
                        }
                        str3 = str4;
                    }
                    if (str3 != null) {
                        String str6 = (String) arrayList.get(i2);
                        // A trailing CR is remembered so that CRLF-formatted SDP keeps its line
                        // endings after rejoining.
                        boolean endsWithCr = wf.o.M(str6, "\r");
                        List fields = wf.g.j0(wf.g.f0((String) arrayList.get(i2), "\r"), new char[]{' '}, 6);
                        List arrayList2 = new ArrayList(fields);
                        // Field 0 is m=audio, 1 is the port, 2 is the protocol, and payloads start
                        // at index 3. The line is rewritten only when it has at least two
                        // payloads, RED is not already first, and RED is among the payloads.
                        // Example: "m=audio 9 UDP/TLS/RTP/SAVPF 111 63" with RED 63 becomes
                        // "m=audio 9 UDP/TLS/RTP/SAVPF 63 111".
                        if (arrayList2.size() >= 5 && !kotlin.jvm.internal.Intrinsics.areEqual(arrayList2.get(3), str3) && arrayList2.subList(3, arrayList2.size()).contains(str3)) {
                            arrayList2.remove(str3);
                            arrayList2.add(3, str3);
                            // The fields are rejoined with spaces and the CR is restored. The
                            // whole SDP is then rejoined with newlines.
                            arrayList.set(i2, ye.j_2.a0(arrayList2, " ", null, null, null, 62) + (endsWithCr ? "\r" : ""));
                            str2 = ye.j_2.a0(arrayList, "\n", null, null, null, 62);
                        }
                    }
                }
                PeerConnection peerConnection2 = peer2.peerConnection;
                if (peerConnection2 != null) {
                    // The peer's running flag decides the accepted layout: video allows audio,
                    // video and a data channel, while audio allows only audio sections.
                    String str7 = peer2.running ? "video" : "audio";
                    vf.b_2 filtered = new vf.b_2(new vf.d_2(str2, 2), true, new ValueMapper(27));
                    List mediaLines = vf.f_2.v(filtered);
                    // The counts below must add up to mediaLines' size, so any kept line that is
                    // not one of the counted section kinds rejects the SDP.
                    if (!str7.equals("audio")) {
                        if (!str7.equals("video")) {
                            callback2.invoke(Boolean.FALSE);
                        } else {
                            int i4 = 0;
                            for (Object obj : mediaLines) {
                                // throwIndexOverflow guards the counter against int wraparound, as
                                // in the two loops below.
                                if (wf.o.P((String) obj, "m=audio ", false) && ++i4 < 0) {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            }
                            int i6 = 0;
                            for (Object obj2 : mediaLines) {
                                if (wf.o.P((String) obj2, "m=video ", false) && ++i6 < 0) {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            }
                            int i8 = 0;
                            for (Object obj3 : mediaLines) {
                                String str8 = (String) obj3;
                                // A data-channel section counts only when its line, minus a
                                // trailing CR, ends with webrtc-datachannel.
                                if (wf.o.P(str8, "m=application ", false) && wf.g.f0(str8, "\r").endsWith("webrtc-datachannel") && ++i8 < 0) {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            }
                            // Accepts exactly one audio section, one or two video sections, at
                            // most one data channel, and nothing else. Example: audio, video,
                            // video, application gives 1+2+1 = 4 lines and is accepted. A second
                            // audio line fails i4 == 1.
                            if (i4 == 1 && 1 <= i6 && i6 < 3 && i8 >= 0 && i8 < 2 && i4 + i6 + i8 == mediaLines.size()) {
                                CallTrace callTrace2 = peer2.metrics;
                                JournalEntry begin2 = callTrace2 == null ? null : callTrace2.begin(z2 ? 1 : 2, "sdk.set_remote");
                                // The callback object receives the trace entry, peer, dispatcher
                                // and offer flag for reporting the SDK result.
                                CameraCaptureCallback cameraCaptureCallback = new CameraCaptureCallback(1, begin2, peer2, callback2, z2);
                                peerConnection2.setRemoteDescription(new MultiHolder(22, cameraCaptureCallback, peer2, false), new SessionDescription(z2 ? SessionDescription.Type.OFFER : SessionDescription.Type.ANSWER, str2));
                            } else {
                                callback2.invoke(Boolean.FALSE);
                            }
                        }
                    } else if (mediaLines.isEmpty()) {
                        callback2.invoke(Boolean.FALSE);
                    } else {
                        Iterator it2 = mediaLines.iterator();
                        while (true) {
                            // Reached only after every line proved to be audio, so the remote
                            // description is set exactly once.
                            if (!it2.hasNext()) {
                                CallTrace callTrace3 = peer2.metrics;
                                JournalEntry begin3 = callTrace3 == null ? null : callTrace3.begin(z2 ? 1 : 2, "sdk.set_remote");
                                CameraCaptureCallback cameraCaptureCallback = new CameraCaptureCallback(1, begin3, peer2, callback2, z2);
                                peerConnection2.setRemoteDescription(new MultiHolder(22, cameraCaptureCallback, peer2, false), new SessionDescription(z2 ? SessionDescription.Type.OFFER : SessionDescription.Type.ANSWER, str2));
                                break;
                            } else if (!wf.o.P((String) it2.next(), "m=audio ", false)) {
                                callback2.invoke(Boolean.FALSE);
                                break;
                            }
                        }
                    }
                } else {
                    callback2.invoke(Boolean.FALSE);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
