/*
 * Validates JSON responses about a cloud upload against the CloudUploadPlan it was built with,
 * with kind choosing the response shape. Kind 0 checks a commit receipt and returns a Receipt,
 * kind 1 checks an operation state for cancellation, and kind 2 checks the list of uploaded parts
 * and returns RemotePart objects. Any other kind checks the upload state. Every check goes through
 * MessageChannel helpers, and whatever they throw, checked or not, leaves c unchanged through
 * sneakyThrow.
 */
package app.transfer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import channel.MessageChannel;

public final class ResponseParser implements of.l_2 {
    public final int kind;
    public final MessageChannel validator;
    public final CloudUploadPlan binding;

    public ResponseParser(MessageChannel validator, CloudUploadPlan binding, int kind) {
        this.kind = kind;
        this.validator = validator;
        this.binding = binding;
    }

    @Override
    public final Object c(Object p1) {
        try {
        switch (this.kind) {
            case 0: {
        JSONObject json = (JSONObject) p1;
                CloudUploadPlan binding = this.binding;
        MessageChannel.checkKeys(json, new String[]{"", "receipt"});
        JSONObject receipt = MessageChannel.requireObject("receipt", json);
        MessageChannel.checkKeys(receipt, new String[]{"binding", "entry_id", "space_id", "entry_version", "change_seq"});
        MessageChannel.checkBinding(MessageChannel.requireObject("binding", receipt), binding);
        // The receipt must name the plan's entry and space, report a version exactly one above the
        // expected one (expectedVersion 4 requires entry_version 5), and carry a positive
        // change_seq.
        boolean validationResult = MessageChannel.getString("entry_id", receipt).equals(binding.entryId)
                && MessageChannel.getString("space_id", receipt).equals(binding.spaceId)
                && ReminderUploadHelpers.requireNonNegativeLong("entry_version", receipt)
                        == binding.expectedVersion + 1L
                && ReminderUploadHelpers.requireNonNegativeLong("change_seq", receipt) > 0L;
        MessageChannel.require(validationResult);
        // Both numbers are read from the receipt a second time to build the returned Receipt.
        return new Receipt(
                ReminderUploadHelpers.requireNonNegativeLong("entry_version", receipt),
                ReminderUploadHelpers.requireNonNegativeLong("change_seq", receipt));
            }
            case 1: {
        JSONObject json = (JSONObject) p1;
                CloudUploadPlan binding = this.binding;
        MessageChannel.checkKeys(json, new String[]{"", "operation_id", "state"});
        // Unlike the other kinds, this response carries no binding object; only operation_id is
        // matched against the plan.
        MessageChannel.require(MessageChannel.getString("operation_id", json).equals(binding.operationId));
        String stateValue = MessageChannel.getString("state", json);
        Set allowedStates = kotlin.collections.SetsKt.setOf(new String[]{"canceling", "aborted", "adopted"});
        MessageChannel.require(allowedStates.contains(stateValue));
                return stateValue;
            }
            case 2: {
        JSONObject json = (JSONObject) p1;
        CloudUploadPlan binding = this.binding;
        MessageChannel.checkKeys(json, new String[]{"", "binding", "parts"});
        MessageChannel.checkBinding(MessageChannel.requireObject("binding", json), binding);
        List hashes = binding.partHashes;
        Object partsValue = json.get("parts");
        // A parts value that is not a JSONArray ends in reject; the throw null after it runs only
        // if reject returns, and then raises NullPointerException.
        JSONArray list = partsValue instanceof JSONArray ? (JSONArray) partsValue : null;
        if (list == null) {
            MessageChannel.reject();
            throw null;
        }
        // The response may list fewer parts than the plan, including none, in which case an empty
        // list is returned, but never more.
        MessageChannel.require(list.length() <= hashes.size());
        Set seen = new LinkedHashSet();
        tf.a_2 range = n3.g.s(0, list.length());
                        int collectionSize = ye.l_2.J(range, 10);
                        ArrayList destination = new ArrayList(collectionSize);
                        tf.b_2 rangeIterator = (tf.b_2) range.iterator();
                        while (rangeIterator.hasNext()) {
            Object item = list.get(rangeIterator.nextInt());
            JSONObject part = item instanceof JSONObject ? (JSONObject) item : null;
            if (part == null) {
                MessageChannel.reject();
                throw null;
            }
            MessageChannel.checkKeys(part, new String[]{"number", "bytes", "etag"});
            long numberLong = ReminderUploadHelpers.requireNonNegativeLong("number", part);
            // number is range-checked against the plan size before the int cast, so the cast
            // cannot truncate; with 3 planned parts, only 1, 2 and 3 pass.
            MessageChannel.require(1L <= numberLong && numberLong <= hashes.size());
            int number = (int) numberLong;
            long size = ReminderUploadHelpers.requireNonNegativeLong("bytes", part);
            String etag = MessageChannel.getString("etag", part);
            // each part appears once, matches its planned size, and carries a quoted printable etag
            boolean valid = false;
            // seen.add returns false for a repeated number, so duplicates fail before the size and
            // etag checks run.
            if (seen.add(number) && size == binding.getPart(number).length) {
                byte[] etagBytes = etag.getBytes(kotlin.text.Charsets.UTF_8);
                int length = etagBytes.length;
                // The length limit counts UTF-8 bytes, from 3 to 256; for a quoted etag of abc (5
                // bytes), only abc is scanned below.
                if (3 <= length && length < 257 && wf.g.V(etag) == '"' && wf.g.a0(etag) == '"') {
                    String inner = etag.substring(1, etag.length() - 1);
                    valid = true;
                    for (int i = 0; i < inner.length(); i++) {
                        char c = inner.charAt(i);
                        // A space, any control char below it, DEL, or an inner quote makes the
                        // etag invalid.
                        if (c <= ' ' || c == '\u007f' || c == '"') {
                            valid = false;
                            break;
                        }
                    }
                }
            }
            MessageChannel.require(valid);
            // Parts are returned in response order, not sorted by number.
            destination.add(new RemotePart(size, etag, number));
        }
        return destination;
            }
            default: {
        JSONObject json = (JSONObject) p1;
        CloudUploadPlan binding = this.binding;
        MessageChannel.checkKeys(json, new String[]{"", "binding", "state"});
        MessageChannel.checkBinding(MessageChannel.requireObject("binding", json), binding);
        String stateValue = MessageChannel.getString("state", json);
        Set allowedStates = kotlin.collections.SetsKt.setOf(new String[]{"active", "completing", "uploaded", "adopted"});
        MessageChannel.require(allowedStates.contains(stateValue));
                return stateValue;
            }
        }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Relies on generic erasure: the cast to T is unchecked, so the original Throwable is rethrown
     * as it is, without a throws clause on the caller.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
