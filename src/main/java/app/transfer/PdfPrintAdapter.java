/*
 * Prints an in-memory PDF as a single-page document. onLayout reports cancellation or a one-page
 * document info, onWrite copies pdfBytes into the descriptor the print framework supplies, and
 * onFinish posts a DispatchRunnable carrying onDone to the owner's handler. Layout must succeed
 * before the framework asks for the write.
 */
package app.transfer;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import media.effect.DispatchRunnable;

import java.io.FileOutputStream;

public final class PdfPrintAdapter extends PrintDocumentAdapter
{
    public final byte[] pdfBytes;
    public final i4.PrintJobHelper owner;
    public final pf.q_2 onDone;

    public PdfPrintAdapter(byte[] pdfBytes,
            i4.PrintJobHelper owner, pf.q_2 onDone) {
        this.pdfBytes = pdfBytes;
        this.owner = owner;
        this.onDone = onDone;
    }

    public final void onFinish() {
        i4.PrintJobHelper helper = owner;
        ((Handler) helper.handler).postDelayed(new DispatchRunnable(helper, 11, onDone), 300L);
    }

    public final void onLayout(PrintAttributes old, PrintAttributes attrs,
            CancellationSignal cancel,
            LayoutResultCallback result, Bundle bundle)
    {
        result.getClass();

        if (cancel != null && cancel.isCanceled()) {
            result.onLayoutCancelled();
        } else {
            // The page count is fixed at 1.
            PrintDocumentInfo info = new PrintDocumentInfo.Builder("polymorph-account-key.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(1)
                .build();

            info.getClass();

            // The second argument is true when the attributes changed; on a first layout old is
            // null and attrs is not, so it is true.
            result.onLayoutFinished(info, !kotlin.jvm.internal.Intrinsics.areEqual(old, attrs));
        }
    }

    public final void onWrite(PageRange[] pages,
                              ParcelFileDescriptor descriptor,
                              CancellationSignal cancel,
                              WriteResultCallback result)
    {
        descriptor.getClass();
        result.getClass();

        if (cancel != null && cancel.isCanceled()) {
            result.onWriteCancelled();
            return;
        }
        FileOutputStream outputStream;
        try {
            outputStream =
                new FileOutputStream(descriptor.getFileDescriptor());
        } catch (Exception unused) {
            // If the descriptor cannot be opened for writing, the failure is reported with no
            // message and nothing is written.
            result.onWriteFailed(null);
            return;
        }
        try {
            try {
                byte[] bytes = pdfBytes;

                outputStream.write(bytes);
            } catch (Throwable th) {
                // Close the stream, keeping the original failure.
                ba.d_2.f(outputStream, th);
                throw th;
            }
            // The stream is closed before onWriteFinished, so every byte has reached the
            // descriptor; ALL_PAGES is reported whatever page ranges were asked for.
            outputStream.close();
            result.onWriteFinished(
                new PageRange[] { PageRange.ALL_PAGES });
        } catch (Exception unused) {
            // Exceptions from write or close become onWriteFailed; an Error is rethrown to the
            // framework instead.
            result.onWriteFailed(null);
        }
    }
}
