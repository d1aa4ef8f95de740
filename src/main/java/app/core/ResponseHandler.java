/*
 * Answers five camera-control channel messages selected by kind. Kind 0 applies an aspect ratio
 * and focus mode to a camera id, kinds 1 and 2 apply the reset and cancel states, and kind 3 and
 * the default turn a control state back into a focus mode or an aspect ratio. Each branch unpacks
 * its positional arguments, does its work inside a try and submits one reply list: the wrapped
 * result, [code, message, details] for a ChannelException, or [class name, text, cause and stack
 * trace] for any other throwable.
 */
package app.core;

import android.util.Log;

import java.util.List;

public final class ResponseHandler implements je.MessageHandler {

  /**
   * Values 0 to 3 select a fixed branch; any other value runs the aspect-ratio conversion.
   */
  public final int kind;
  /**
   * Supplies the camera session control for kinds 0 to 2; the decoding branches only null-check
   * it.
   */
  public final CallController owner;

  public ResponseHandler(CallController owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void handle(Object arguments, app.media2.MultiHolder response) {
    switch (kind) {
      case 0: {
        CallController owner = this.owner;
        // Arguments are read before the try, so a short list or a wrong type throws out of handle
        // and no error reply is sent.
        arguments.getClass();
        List values = (List) arguments;
        int focusValue = 0;
        Object idValue = values.get(0);
        idValue.getClass();
        long id = (Long) idValue;
        Object ratioValue = values.get(1);
        ratioValue.getClass();
        AspectRatio ratio = (AspectRatio) ratioValue;
        Object focusModeValue = values.get(2);
        focusModeValue.getClass();
        FocusMode focusMode = (FocusMode) focusModeValue;
        List reply;
        try {
          CameraControl control = owner.session.control;
          int ordinal = ratio.ordinal();
          // Ratio ordinals map 0 to 1, 1 to 0, 2 to -1 and anything else to -2; for example,
          // ordinal 2 is sent as -1.
          int ratioCode = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? -2 : -1 : 0 : 1;
          int focusOrdinal = focusMode.ordinal();
          // Focus ordinal 0 gives 1, ordinal 1 keeps the initial 0, and any other ordinal gives
          // -1.
          if (focusOrdinal != 0) {
            if (focusOrdinal != 1) {
              focusValue = -1;
            }
          } else {
            focusValue = 1;
          }
          y0.ControlState state = new y0.ControlState(ratioCode, focusValue);
          control.getClass();
          control.apply(id, state);
          // A successful apply replies with the wrapped null result.
          reply = com.bumptech.glide.d_2.x(null);
        } catch (Throwable error) {
          // Channel errors keep their own code, message and details; any other throwable is
          // described by its simple class name, its toString, and a string holding its cause and
          // stack trace.
          if (error instanceof ChannelException) {
            ChannelException channelError = (ChannelException) error;
            reply = kotlin.collections.CollectionsKt.listOf(new Object[]{channelError.code, channelError.message, channelError.details});
          } else {
            reply = kotlin.collections.CollectionsKt.listOf(new String[]{error.getClass().getSimpleName(), error.toString(),
                app.cache.EnumParsers.formatWithError("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
          }
        }
        // Submitting after the try and catch means both successes and handled errors reach the
        // response exactly once.
        response.onSubmit(reply);
        return;
      }
      case 1: {
        CallController owner = this.owner;
        arguments.getClass();
        Object idValue = ((List) arguments).get(0);
        idValue.getClass();
        long id = (Long) idValue;
        List reply;
        try {
          CameraControl control = owner.session.control;
          // Applies the predefined reset state to the given camera id.
          y0.ControlState state = y0.ControlState.RESET_STATE;
          control.getClass();
          control.apply(id, state);
          reply = com.bumptech.glide.d_2.x(null);
        } catch (Throwable error) {
          if (error instanceof ChannelException) {
            ChannelException channelError = (ChannelException) error;
            reply = kotlin.collections.CollectionsKt.listOf(new Object[]{channelError.code, channelError.message, channelError.details});
          } else {
            reply = kotlin.collections.CollectionsKt.listOf(new String[]{error.getClass().getSimpleName(), error.toString(),
                app.cache.EnumParsers.formatWithError("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
          }
        }
        response.onSubmit(reply);
        return;
      }
      case 2: {
        CallController owner = this.owner;
        arguments.getClass();
        Object idValue = ((List) arguments).get(0);
        idValue.getClass();
        long id = (Long) idValue;
        List reply;
        try {
          CameraControl control = owner.session.control;
          // Follows the same flow as the reset branch, but with the predefined cancel state.
          y0.ControlState state = y0.ControlState.CANCEL_STATE;
          control.getClass();
          control.apply(id, state);
          reply = com.bumptech.glide.d_2.x(null);
        } catch (Throwable error) {
          if (error instanceof ChannelException) {
            ChannelException channelError = (ChannelException) error;
            reply = kotlin.collections.CollectionsKt.listOf(new Object[]{channelError.code, channelError.message, channelError.details});
          } else {
            reply = kotlin.collections.CollectionsKt.listOf(new String[]{error.getClass().getSimpleName(), error.toString(),
                app.cache.EnumParsers.formatWithError("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
          }
        }
        response.onSubmit(reply);
        return;
      }
      case 3: {
        CallController owner = this.owner;
        arguments.getClass();
        Object stateValue = ((List) arguments).get(0);
        stateValue.getClass();
        y0.ControlState cts = (y0.ControlState) stateValue;
        List reply;
        try {
          owner.getClass();
          // Decodes focus code 0 to NONE and 1 to AUTO; any other code, including -1, becomes
          // UNKNOWN.
          int focus = cts.focusMode;
          reply = com.bumptech.glide.d_2.x(focus != 0 ? focus != 1 ? FocusMode.UNKNOWN : FocusMode.AUTO : FocusMode.NONE);
        } catch (Throwable error) {
          if (error instanceof ChannelException) {
            ChannelException channelError = (ChannelException) error;
            reply = kotlin.collections.CollectionsKt.listOf(new Object[]{channelError.code, channelError.message, channelError.details});
          } else {
            reply = kotlin.collections.CollectionsKt.listOf(new String[]{error.getClass().getSimpleName(), error.toString(),
                app.cache.EnumParsers.formatWithError("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
          }
        }
        response.onSubmit(reply);
        return;
      }
      default: {
        CallController owner = this.owner;
        arguments.getClass();
        Object stateValue = ((List) arguments).get(0);
        stateValue.getClass();
        y0.ControlState cts = (y0.ControlState) stateValue;
        List reply;
        try {
          owner.getClass();
          // Decodes ratio code -1 to RATIO_DEFAULT, 0 to RATIO4TO3 and 1 to RATIO16TO9; anything
          // else, such as -2, becomes UNKNOWN.
          int ratio = cts.aspectRatio;
          reply = com.bumptech.glide.d_2.x(ratio != -1
              ? ratio != 0 ? ratio != 1 ? AspectRatio.UNKNOWN : AspectRatio.RATIO16TO9 : AspectRatio.RATIO4TO3 : AspectRatio.RATIO_DEFAULT);
        } catch (Throwable error) {
          if (error instanceof ChannelException) {
            ChannelException channelError = (ChannelException) error;
            reply = kotlin.collections.CollectionsKt.listOf(new Object[]{channelError.code, channelError.message, channelError.details});
          } else {
            reply = kotlin.collections.CollectionsKt.listOf(new String[]{error.getClass().getSimpleName(), error.toString(),
                app.cache.EnumParsers.formatWithError("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
          }
        }
        response.onSubmit(reply);
        return;
      }
    }
  }
}
