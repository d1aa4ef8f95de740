/*
 * Packs several unrelated background jobs into one Callable, picking the job by an integer tag
 * fixed at construction and casting two untyped inputs to the types that job needs. Tag 0 forwards
 * a pipe request; tag 1 queues a messaging intent and starts this app's handler service, returning
 * a status code; tag 2 reads an image source into memory and decodes a bitmap; tag 3 runs a
 * supplier under a call trace and wraps the outcome in a Result; any other tag applies a finished
 * work item's outcome to stored work state. Mismatched inputs fail with ClassCastException.
 */
package org.apache.tika.pipes;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import storage.SegmentHandler;
import storage.SqlQuery;

import app.cloud.upload.AccountSettings;
import workdata.ClearStatement;
import workdata.ResultMapper;
import app.cloud.upload.ServiceAdapter;
import workdata.WorkStateDao;

import statement.CompiledStatement;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import messaging.FileOps;
import messaging.Action;

import datasource.BitmapLoader;
import datasource.ByteSource;
import datasource.ImageRequest;
import datasource.CallAvatarTask;

import media.effect.CallContext;

import app.call2.CallTrace;
import app.call2.DirectoryClient;

import app.support.permission.CameraHelpers;

import worker.AudioRouteController;
import worker.OutputData;
import worker.RetryOutcome;
import worker.SuccessOutcome;
import worker.WorkOutcome;

import base.Failure;
import base.Result;

import runner.LifecycleJournalParser;
import runner.WorkLog;
import runner.ReleaseTask;
import runner.CallRunnable;
import runner.CaptureTask;
import runner.RescheduleTask;

import helpers.HashBuilder;

import analytics.Analytics;

import pipeline.PipeRequest;

import callbacks.ValueSupplier;

public final class c_2 implements Callable
{
    /**
     * Selects the branch in call: 0 to 3 pick fixed jobs, and any other value selects the
     * work-outcome branch.
     */
    public final int n;
    /**
     * First input; call casts it to a type that depends on n.
     */
    public final Object o;
    /**
     * Second input, cast per branch in the same way as o.
     */
    public final Object p;

    /**
     * The type sits in the middle: first goes to o and second to p.
     */
    public c_2(Object first, int type, Object second)
    {
        this.n = type;
        this.o = first;
        this.p = second;
    }

    /**
     * Builds a tag-3 task; the client argument is not stored, only trace and supplier.
     */
    public c_2(DirectoryClient client, CallTrace trace, ValueSupplier supplier)
    {
        this.n = 3;
        this.o = trace;
        this.p = supplier;
    }

    @Override
    public final Object call() throws IOException
    {
        int taskType = this.n;
        // Stays -1 in tag 1 when the service starts normally; replaced by 404, 401 or 402 when it
        // does not.
        int identifier = -1;
        String className = null;
        Object result = null;
        // Reused as the last read count in tag 2 and as the stopped-or-requeued flag in the
        // default branch; starting at 0 lets the tag-2 read loop run at least once.
        int status = 0;
        switch (taskType)
        {
            case 0:
                // Result and exceptions come straight from PipesClient.a.
                return PipesClient.a((PipesClient)this.o, (PipeRequest)this.p);
            case 1:
                {
                    Context context = (Context) this.o;
                    Intent messageIntent = (Intent) this.p;
                    Action action = Action.getInstance();
                    ((ArrayDeque) action.intentQueue).offer(messageIntent);
                    // The intent being started carries only the action and this package; the
                    // original message intent goes only into the shared queue above.
                    Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
                    intent.setPackage(context.getPackageName());
                    // Resolving and caching the handler class name happens under one lock on the
                    // shared instance; a failed lookup leaves the cache null and is retried on the
                    // next call.
                    synchronized (action)
                    {
                        String cachedName = (String) action.serviceClassName;
                        if (cachedName != null)
                        {
                            className = cachedName;
                            result = className;
                        }
                        else
                        {
                            ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
                            if (info != null)
                            {
                                ServiceInfo serviceInfo = info.serviceInfo;
                                // Matches from other packages are ignored, so only a service of
                                // this app's own package is cached.
                                if (serviceInfo != null && context.getPackageName().equals(serviceInfo.packageName))
                                {
                                    String name = serviceInfo.name;
                                    if (name != null)
                                    {
                                        // A leading dot marks a name relative to the package, e.g.
                                        // package com.example and .Svc give com.example.Svc.
                                        if (name.startsWith("."))
                                        {
                                            action.serviceClassName = context.getPackageName() + serviceInfo.name;
                                        }
                                        else
                                        {
                                            action.serviceClassName = serviceInfo.name;
                                        }
                                        className = (String) action.serviceClassName;
                                        result = className;
                                    }
                                }
                            }
                        }
                    }
                    // Without a resolved name the intent stays implicit but is still limited to
                    // this package.
                    if (result != null)
                    {
                        intent.setClassName(context.getPackageName(), className);
                    }
                    try
                    {
                        // The wakeful path is used when Action allows it; a null component from
                        // either path becomes 404.
                        if ((action.canUseWakefulStart(context) ? FileOps.startWakeful(context, intent) : context.startService(intent)) == null)
                        {
                            identifier = 404;
                        }
                    }
                    catch (SecurityException e)
                    {
                        // 401 reports a start refused with SecurityException.
                        identifier = 401;
                    }
                    catch (IllegalStateException e)
                    {
                        e.toString();
                        // 402 reports a start refused with IllegalStateException.
                        identifier = 402;
                    }
                    // Example: a normal start returns -1, and a start that yields no component
                    // returns 404.
                    return Integer.valueOf(identifier);
                }
            case 2:
                {
                    BitmapLoader loader = (BitmapLoader) this.o;
                    Uri uri = (Uri) this.p;
                    // A new source is made per call, and it is closed on both the failure and
                    // success paths below.
                    ByteSource factory = loader.sourceFactory.create();
                    BitmapFactory.Options options = loader.decodeOptions;
                    CallAvatarTask source;
                    Bitmap bitmap;
                    try
                    {
                        ImageRequest request = new ImageRequest(uri, 1, null, Collections.EMPTY_MAP, 0L, -1L, null, 0);
                        source = (CallAvatarTask) factory;
                        source.open(request);
                        byte[] buffer;
                        // Starts at 1024 bytes and doubles when full: a 3000-byte source grows the
                        // buffer 1024 to 2048 to 4096 before end of stream.
                        buffer = new byte[1024];
                        int total = 0;
                        while (status != -1)
                        {
                            // Growing before the read makes each read ask for at least one byte of
                            // free space.
                            if (total == buffer.length)
                            {
                                buffer = Arrays.copyOf(buffer, buffer.length * 2);
                            }
                            // -1 marks end of stream; any other count is appended after total.
                            status = source.read(buffer, total, buffer.length - total);
                            if (status != -1)
                            {
                                total += status;
                            }
                        }
                        // Trims to the bytes actually read, so the decoder never sees the unused
                        // tail.
                        byte[] data = Arrays.copyOf(buffer, total);
                        bitmap = CameraHelpers.decodeSampledBitmap(data, data.length, options, 4096);
                    }
                    catch (Throwable e)
                    {
                        ((CallAvatarTask) factory).close();
                        // Rethrows after closing so the caller sees the original failure.
                        throw e;
                    }
                    // Closed here only on success; the catch covers failures.
                    source.close();
                    return bitmap;
                }
            case 3:
                {
                    CallTrace trace = (CallTrace) this.o;
                    ValueSupplier supplier = (ValueSupplier) this.p;
                    Object value;
                    try
                    {
                        CallContext guard = CallTrace.guard;
                        // Any Throwable from running the supplier becomes a Failure value, so this
                        // branch reports errors through the Result instead of throwing.
                        value = CallContext.execute(trace, supplier);
                    }
                    catch (Throwable e)
                    {
                        value = new Failure(e);
                    }
                    return new Result(value);
                }
            default:
                {
                    // Here o is the finished runnable and p the work's journal, which holds the
                    // work id, the state DAO and the database.
                    CallRunnable runnable = (CallRunnable) this.o;
                    LifecycleJournalParser journal = (LifecycleJournalParser) this.p;
                    String workId = journal.workId;
                    WorkStateDao dao = journal.stateDao;
                    // Release, capture and reschedule tasks each update stored state differently;
                    // any other type is reported and call returns null.
                    if (runnable instanceof ReleaseTask)
                    {
                        WorkOutcome outcome = ((ReleaseTask) runnable).outcome;
                        // The state is read before the clear statement runs, and every later
                        // decision in this branch uses this snapshot.
                        int state = dao.getState(workId);
                        AccountSettings settings = journal.database.accountSettings();
                        WorkDatabase settingsDb = (WorkDatabase_Impl) settings.database;
                        settingsDb.b();
                        SegmentHandler handler = (ClearStatement) settings.clearStatement;
                        CompiledStatement statement = handler.acquire();
                        // Binds the work id as the only parameter of the clear statement.
                        statement.bind(1, workId);
                        // Run the per-work statement inside a transaction, then hand it back.
                        try
                        {
                            settingsDb.c();
                            try
                            {
                                statement.execute();
                                settingsDb.p();
                            }
                            finally
                            {
                                // Runs even if execute throws, and the outer finally still returns
                                // the statement to the handler.
                                settingsDb.k();
                            }
                        }
                        finally
                        {
                            // Hands the statement back on every path, success or failure.
                            handler.release(statement);
                        }
                        // A snapshot of 0 skips all updates; 2 applies the outcome; any other
                        // value is stopped with -512 unless HashBuilder.isTerminal accepts it.
                        if (state != 0)
                        {
                            if (state == 2)
                            {
                                ResultMapper mapper = journal.mapper;
                                // On success, recurring work is rescheduled; one-time work is set
                                // to state 3, its output stored, and its dependents checked.
                                if (outcome instanceof SuccessOutcome)
                                {
                                    int logTag = WorkLog.logTag;
                                    AudioRouteController.get().getClass();
                                    if (mapper.isRecurring())
                                    {
                                        journal.reschedule();
                                    }
                                    else
                                    {
                                        dao.setState(3, workId);
                                        OutputData data = ((SuccessOutcome)outcome).output;
                                        data.getClass();
                                        // Output is stored only for one-time work; the recurring
                                        // path keeps none here.
                                        dao.setOutput(workId, data);
                                        journal.clock.getClass();
                                        // One timestamp is taken so every dependent changed in
                                        // this pass gets the same enqueue time.
                                        long currentTimeMillis = System.currentTimeMillis();
                                        ServiceAdapter adapter = journal.adapter;
                                        ArrayList list = adapter.getDependentWorkIds(workId);
                                        int size = list.size();
                                        int index = 0;
                                        while (index < size)
                                        {
                                            Object item = list.get(index);
                                            index++;
                                            String dependencyId = (String) item;
                                            // Only dependents whose state is 5 are considered.
                                            if (dao.getState(dependencyId) == 5)
                                            {
                                                // Yields 1 when none of the dependent's
                                                // prerequisites has a state other than 2; e.g.
                                                // prerequisites in states 2 and 2 give 1, while one
                                                // in state 0 gives 0.
                                                SqlQuery query = SqlQuery.create(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                                                query.bind(1, dependencyId);
                                                WorkDatabase dependencyDb = (WorkDatabase_Impl) adapter.primary;
                                                dependencyDb.b();
                                                Cursor cursor = dependencyDb.m(query);
                                                boolean blocked;
                                                try
                                                {
                                                    // An empty cursor or a 0 count leaves blocked false;
                                                    // true here means every prerequisite is in state 2,
                                                    // and only then is the dependent changed.
                                                    if (cursor.moveToFirst() && cursor.getInt(0) != 0)
                                                    {
                                                        blocked = true;
                                                    }
                                                    else
                                                    {
                                                        blocked = false;
                                                    }
                                                }
                                                finally
                                                {
                                                    // Cursor and query are released even if reading
                                                    // throws.
                                                    cursor.close();
                                                    query.release();
                                                }
                                                if (blocked)
                                                {
                                                    int logTag2 = WorkLog.logTag;
                                                    AudioRouteController.get().getClass();
                                                    // Moves the dependent to state 1 and stamps it with
                                                    // the shared timestamp.
                                                    dao.setState(1, dependencyId);
                                                    dao.setLastEnqueueTime(currentTimeMillis, dependencyId);
                                                }
                                            }
                                        }
                                    }
                                }
                                else if (!(outcome instanceof RetryOutcome))
                                {
                                    int logTag = WorkLog.logTag;
                                    AudioRouteController.get().getClass();
                                    // A result that is neither success nor retry: recurring work
                                    // is rescheduled, one-time work is completed with the outcome.
                                    if (mapper.isRecurring())
                                    {
                                        journal.reschedule();
                                    }
                                    else
                                    {
                                        journal.complete(outcome);
                                    }
                                }
                                else
                                {
                                    int logTag = WorkLog.logTag;
                                    AudioRouteController.get().getClass();
                                    // A retry outcome stops the work with -256, and call reports
                                    // true.
                                    journal.stop(-256);
                                    status = 1;
                                }
                            }
                            else if (!HashBuilder.isTerminal(state))
                            {
                                // Reached for a snapshot other than 0 and 2 that
                                // HashBuilder.isTerminal rejects; this also reports true.
                                journal.stop(-512);
                                status = 1;
                            }
                        }
                    }
                    else if (runnable instanceof CaptureTask)
                    {
                        // Capture tasks only complete the journal; status stays 0, so call returns
                        // false.
                        journal.complete(((CaptureTask)runnable).outcome);
                    }
                    else {
                        if (!(runnable instanceof RescheduleTask)) {
                            // An unknown runnable type is reported, and call returns null rather
                            // than a Boolean.
                            Analytics.reportUnexpected();
                            return result;
                        }
                        int attempt = ((RescheduleTask) runnable).attempt;
                        int state = dao.getState(workId);
                        // A state of 0 or a terminal state leaves the work untouched, and call
                        // returns false.
                        if (state == 0 || HashBuilder.isTerminal(state)) {
                            int logTag = WorkLog.logTag;
                            AudioRouteController.get().getClass();
                        } else {
                            int logTag = WorkLog.logTag;
                            AudioRouteController controller = AudioRouteController.get();
                            HashBuilder.describe(state);
                            controller.getClass();
                            // Requeues the work with state 1, the task's attempt count and a
                            // schedule time of -1, then reports true.
                            dao.setState(1, workId);
                            dao.setAttempt(attempt, workId);
                            dao.setScheduleTime(-1L, workId);
                            status = 1;
                        }
                    }
                    // True only when the work was stopped or requeued above, e.g. true after a
                    // retry outcome and false after a success.
                    result = Boolean.valueOf(status != 0);
                    return result;
                }
        }
    }
}
