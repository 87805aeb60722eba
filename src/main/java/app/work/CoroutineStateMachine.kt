/*
 * Runs eleven different coroutine bodies from one suspend-lambda class, chosen by kind, with each
 * body's arguments held in first, second and value. invoke calls create to build a fresh instance
 * for the given receiver and completion, then runs invokeSuspend on it with a successful Unit
 * result. create keeps kind and the argument fields; for kinds 0, 2, 3, 5, 6, 9 and 10 the
 * receiver becomes value, kinds 1, 7 and 8 keep this instance's value, and kind 4 sets none.
 * invokeSuspend uses label as the resume point: 0 starts a body, higher labels continue after a
 * suspension, and any other label raises an error. Several bodies also reuse first and value to
 * carry locals across a suspension, so they must write those fields and label before the
 * suspending call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "OPT_IN_USAGE")

package app.work

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import datastore.ReadException
import datastore.State
import datastore.UnInitialized
import coroutines.Builders
import coroutines.ClosedChannelResult
import coroutines.CompletedExceptionally
import coroutines.FailedChannelResult
import coroutines.ProducerCoroutine
import coroutines.Producers
import flow.ChannelFlow
import flow.Channels
import flow.Collector
import flow.FirstValue
import flow.OperatorFlow
import flow.ThrowingCollector
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import result.Found
import result.Missing
import constraint.ConstraintControllerTag
import constraint.ConstraintStateSender
import constraint.ConstraintsStateCollector
import constraint.IndividualCallbackRemover
import constraint.IndividualNetworkCallback
import constraint.NetworkRequestConstraintController
import constraint.OnConstraintsStateChangedListener
import constraint.SharedCallbackRemover
import constraint.SharedNetworkCallback
import constraint.WorkConstraintsTracker
import model.WorkSpec
import share.Share
import share.ShareMethodCallHandler
import share.ShareSuccessManager
import runtime.Results
import runtime.Stdlib

/**
 * Suspend lambda whose body is selected by [kind].
 */
class CoroutineStateMachine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point inside the selected body. A body sets it before each suspending call so a later
     * resume skips the work already done; a fresh instance from create always starts at 0.
     */
    @JvmField
    var label: Int = 0

    /**
     * Picks the body run by invokeSuspend; fixed at construction. Kinds 0 to 9 each have a branch,
     * and any other value runs the final branch; create turns any unknown kind into 10.
     */
    @JvmField
    val kind: Int

    /**
     * First argument of the body. Kind 2 overwrites it with the Data it just emitted so the value
     * survives a suspension, and clears it again before collecting the pipeline.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second argument of the body; set once by a constructor and only read afterwards.
     */
    @JvmField
    val second: Any?

    @JvmField
    var value: Any? = null

    /**
     * Kind 0: first holds the block to run and second the completer that receives its outcome.
     */
    constructor(block: Function2<Any?, Any?, Any?>, completer: futures.Completer, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 0
        first = block
        second = completer
    }

    /**
     * Kind 3: second holds the store and first the update block passed into the queued message.
     */
    constructor(store: datastore.DataStore, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 3
        second = store
        first = block
    }

    /**
     * Kind 2: only the store is kept; first stays null until the body stores emitted data in it.
     */
    constructor(store: datastore.DataStore, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 2
        second = store
    }

    /**
     * General form for kinds 1, 7 and 8, whose value is fixed at construction rather than taken
     * from the receiver; create uses it to carry this.value into the copy.
     */
    constructor(initialValue: Any?, firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        value = initialValue
        first = firstArg
        second = secondArg
    }

    /**
     * General form for kinds 4, 6, 9 and 10; value is left unset here and filled by create where
     * the body needs it.
     */
    constructor(firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        first = firstArg
        second = secondArg
    }

    /**
     * Kind 5: second holds the deferred to complete and first the block whose outcome completes
     * it.
     */
    constructor(deferred: CompletableDeferred<Any?>, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 5
        second = deferred
        first = block
    }

    /**
     * p2 must be a Continuation or the cast throws. The body runs on a new instance from create,
     * so it always starts at label 0 and this instance's label is not touched.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val completion = p2 as kotlin.coroutines.Continuation<Any?>
        return (create(p1, completion) as CoroutineStateMachine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Builds the runnable copy for one call. For example, kind 3 with receiver scope S gives a new
     * kind-3 instance with the same store and block, and value set to S, which the body later
     * reads as its CoroutineScope.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as kotlin.coroutines.Continuation<Any?>
        when (kind) {
            0 -> {
                val clone = CoroutineStateMachine(first as Function2<Any?, Any?, Any?>, second as futures.Completer, continuation)
                clone.value = value
                return clone
            }
            // Kind 1 ignores the receiver: value keeps this instance's wrapper, which the body
            // reads as a WorkerWrapper.
            1 -> return CoroutineStateMachine(this.value, first, second, continuation, 1)
            2 -> {
                val clone = CoroutineStateMachine(second as datastore.DataStore, continuation)
                clone.value = value
                return clone
            }
            3 -> {
                val clone = CoroutineStateMachine(second as datastore.DataStore, first as Function2<Any?, Any?, Any?>, continuation)
                clone.value = value
                return clone
            }
            // Kind 4 also drops the receiver; its body only reads first and second.
            4 -> return CoroutineStateMachine(first, second, continuation, 4)
            5 -> {
                val clone = CoroutineStateMachine(second as CompletableDeferred<Any?>, first as Function2<Any?, Any?, Any?>, continuation)
                clone.value = value
                return clone
            }
            6 -> {
                val clone = CoroutineStateMachine(first, second, continuation, 6)
                clone.value = value
                return clone
            }
            7 -> return CoroutineStateMachine(this.value, first, second, continuation, 7)
            8 -> return CoroutineStateMachine(this.value, first, second, continuation, 8)
            9 -> {
                val clone = CoroutineStateMachine(first, second, continuation, 9)
                clone.value = value
                return clone
            }
            else -> {
                // Kinds outside 0 to 9 land here and are fixed to 10, so the copy runs the final
                // branch of invokeSuspend.
                val clone = CoroutineStateMachine(first, second, continuation, 10)
                clone.value = value
                return clone
            }
        }
    }

    /**
     * p1 starts as the raw resumed value, which may hold a failure; each branch calls
     * throwOnFailure on it before use, so a failed resume surfaces as a thrown exception inside
     * the body.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var p1: Any? = result.value
        when (kind) {
            0 -> {
                // Runs the block and completes the future with its outcome
                val completer = second as futures.Completer
                val state = label
                var scope: CoroutineScope? = null
                // Label 1 means the block suspended earlier and p1 now carries its result or
                // failure; label 0 is the first run, where the receiver in value is read as the
                // scope.
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    Stdlib.throwOnFailure(p1)
                    scope = value as CoroutineScope
                }
                try {
                    if (state != 0) {
                        Stdlib.throwOnFailure(p1)
                    } else {
                        // Set before the call so that, if the block suspends, the resume takes the
                        // label-1 path and goes straight to completer.set.
                        label = 1
                        p1 = (first as Function2<Any?, Any?, Any?>).invoke(scope, this)
                        if (p1 === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Reached with the block's direct result or with the value it later resumed
                    // with.
                    completer.set(p1)
                } catch (e: CancellationException) {
                    // Cancelling the block cancels the future
                    completer.attemptedSetting = true
                    val future = completer.future
                    // The stored references are cleared only when cancelling the delegate
                    // succeeds; if the future is already null or cannot be cancelled they are left
                    // as they are.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } catch (e: Throwable) {
                    // Any other failure, whether thrown directly or delivered through a resume, is
                    // passed to completer.setException.
                    completer.setException(e)
                }
                // The future carries the outcome, so the lambda itself always finishes with Unit,
                // even after a failure.
                return Unit
            }
            1 -> {
                // Runs the foreground step when needed, then starts the work
                val worker = first as ListenableWorker
                val wrapper = value as workcore.WorkerWrapper
                val spec = wrapper.workSpec
                val state = label
                // Label 2 resumes after awaitWithin and returns its value as the body's result;
                // label 1 resumes after the foreground step and falls through to start the work.
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            Stdlib.throwOnFailure(p1)
                            return p1
                        }
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    Stdlib.throwOnFailure(p1)
                } else {
                    Stdlib.throwOnFailure(p1)
                    val foregroundUpdater = second as ops.WorkForegroundUpdater
                    // Set before the optional withContext so a resume from that step skips it and
                    // starts the work.
                    label = 1
                    var outcome: Any = Unit
                    // The foreground step runs only when spec.expedited is set and the API level is
                    // below 31. Otherwise outcome stays Unit and the work starts at once.
                    if (spec.expedited && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        val taskExecutor = wrapper.executors.mainThreadExecutor
                        val stepResult = Builders.withContext(
                            taskExecutor.asCoroutineDispatcher(),
                            ops.WorkForeground(worker, spec, foregroundUpdater, wrapper.appContext, null, 1),
                            this
                        )
                        // Only a suspended step is remembered; a step that finished at once leaves
                        // outcome as Unit and work starts in the same call.
                        if (stepResult === COROUTINE_SUSPENDED) {
                            outcome = stepResult
                        }
                    }
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Logger.get().debug(workcore.WorkerWrapperKt.TAG, "Starting work for " + spec.workerClassName)
                // startWork is called only after the foreground step is done or skipped.
                val future = worker.startWork()
                label = 2
                // Label 2 is set first so that, if awaitWithin suspends, the resume takes the
                // label-2 path and returns the value it brings.
                p1 = workcore.WorkerWrapperKt.awaitWithin(future, worker, this)
                return p1
            }
            2 -> {
                // Emits the current data, then follows further updates of the store
                val store = second as datastore.DataStore
                val state = label
                val collector: Collector
                val current: State?
                if (state == 2) {
                    current = first as datastore.Data
                    collector = value as Collector
                    Stdlib.throwOnFailure(p1)
                } else {
                    // Label 1 resumes after the initial read; p1 then holds the State it produced
                    // and is checked by type below.
                    if (state == 1) {
                        collector = value as Collector
                        Stdlib.throwOnFailure(p1)
                    } else if (state == 0) {
                        Stdlib.throwOnFailure(p1)
                        collector = value as Collector
                        value = collector
                        label = 1
                        // The initial read runs in the context from store.scope. The collector is
                        // stored in value so it survives the suspension.
                        val initial = Builders.withContext(store.scope.coroutineContext, datastore.StoreBlock(store, null, 2), this)
                        if (initial === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        p1 = initial
                    } else {
                        // Label 3 resumes after the pipeline finished collecting, so the body just
                        // ends.
                        if (state == 3) {
                            Stdlib.throwOnFailure(p1)
                            return Unit
                        }
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Each result type is handled differently. Data emits its data and then follows
                    // updates. UnInitialized stops with an error. ReadException throws its stored cause.
                    // Final ends with no updates. Any other type goes straight to the update pipeline.
                    current = p1 as State?
                    if (current is datastore.Data) {
                        // first and value hold the Data and collector across emit, since a resume
                        // at label 2 restores them from there.
                        val data = current.value
                        value = collector
                        first = current
                        label = 2
                        if (collector.emit(data, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        if (current is UnInitialized) {
                            error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (current is ReadException) {
                            throw current.readException
                        }
                        if (current is datastore.Final) {
                            return Unit
                        }
                    }
                }
                // Updates from store.inMemoryCache.cachedValue are prefixed by startBlock, transformed,
                // checked against the state just emitted, unwrapped, and finished by endBlock.
                val updates = store.inMemoryCache.cachedValue
                val startBlock = datastore.StoreBlock(store, null, 0)
                val withStart = OperatorFlow(1, startBlock, updates)
                val transformBlock = datastore.NotFinal(2, null)
                val transformed = OperatorFlow(4, withStart, transformBlock)
                val checkBlock = datastore.StaleDataOrShareIntent(current, null, 0)
                val checked = OperatorFlow(3, transformed, checkBlock)
                val unwrapped = datastore.DataValues(0, checked)
                val endBlock = datastore.CollectorCompletion(store, null)
                val pipeline = OperatorFlow(0, unwrapped, endBlock)
                // Both fields are cleared before the last suspension, so the instance holds no
                // reference to the collector or emitted data while the pipeline runs.
                value = null
                first = null
                label = 3
                // A ThrowingCollector is not collected into; its stored error is thrown instead.
                if (collector is ThrowingCollector) {
                    throw collector.error
                }
                val collected = pipeline.collect(collector, this)
                if (collected === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            3 -> {
                // Queues the update and waits for its result
                val store = second as datastore.DataStore
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        Stdlib.throwOnFailure(p1)
                        return p1
                    }
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    Stdlib.throwOnFailure(p1)
                    val scope = value as CoroutineScope
                    val deferred = CompletableDeferred<Any?>()
                    // The message carries the state read now, together with the caller's coroutine
                    // context.
                    val current: State = store.inMemoryCache.currentState()
                    val message = datastore.UpdateMessage(first as Function2<Any?, Any?, Any?>, deferred, current, scope.coroutineContext)
                    val queue = store.writeActor
                    // Sends without suspending; the returned result is checked for a closed or
                    // failed channel below.
                    val sent = queue.messageQueue.trySendResult(message)
                    // A closed channel throws its close cause, or a ClosedSendChannelException
                    // when it was closed with no cause.
                    if (sent is ClosedChannelResult) {
                        val cause = sent.cause
                        throw cause ?: ClosedSendChannelException("Channel was closed normally")
                    }
                    // A send that neither closed nor failed counts as queued; any other failure
                    // falls through to the check error.
                    if (sent !is FailedChannelResult) {
                        // Only the sender that finds the counter at zero launches the consumer
                        // coroutine; later senders just increment it. The counter is read from
                        // the count field of queue.remainingMessages.
                        if (queue.remainingMessages.count.getAndIncrement() == 0) {
                            // The consumer is launched in the queue's own scope, not the caller's,
                            // so it is not tied to this coroutine.
                            Builders.launch(queue.scope, null, null, sync.LaunchedBlock(queue, null, 4), 3)
                        }
                        label = 1
                        // The caller waits for the queued update through deferred; a resume at
                        // label 1 returns that value directly.
                        p1 = Builders.await(deferred, this)
                        return p1
                    }
                    error("Check failed.")
                }
            }
            4 -> {
                val state = label
                val ref: Ref.ObjectRef<Any?>
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume the ref comes back from value, because first is not read again on
                    // this path.
                    ref = value as Ref.ObjectRef<Any?>
                    Stdlib.throwOnFailure(p1)
                } else {
                    Stdlib.throwOnFailure(p1)
                    ref = first as Ref.ObjectRef<Any?>
                    val source = second as FirstValue
                    // ref is kept in value so the state-1 path can still store the result into
                    // ref.element.
                    value = ref
                    label = 1
                    // If read finishes without suspending, its value is stored at once on the same
                    // call.
                    val firstValue = source.read(this)
                    if (firstValue === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    p1 = firstValue
                }
                // Both paths end here, so the first value always lands in ref.element before
                // returning Unit.
                ref.element = p1
                return Unit
            }
            5 -> {
                // Completes the deferred with the block's result or failure
                val state = label
                val deferred: CompletableDeferred<Any?>
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume a failed result is caught and wrapped as Result.Failure, so the
                    // failure completes the deferred rather than escaping the body.
                    deferred = value as CompletableDeferred<Any?>
                    try {
                        Stdlib.throwOnFailure(p1)
                    } catch (e: Throwable) {
                        p1 = Result.Failure(e)
                    }
                } else {
                    Stdlib.throwOnFailure(p1)
                    val scope = value as CoroutineScope
                    deferred = second as CompletableDeferred<Any?>
                    try {
                        // value holds the deferred before the block runs, because a resume at
                        // label 1 reads it from there.
                        value = deferred
                        label = 1
                        p1 = (first as Function2<Any?, Any?, Any?>).invoke(scope, this)
                        if (p1 === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        // An exception thrown while the block runs is also wrapped, so both a
                        // direct failure and a failure after a resume reach the same completion
                        // code.
                        p1 = Result.Failure(e)
                    }
                }
                // A failure completes the deferred with a CompletedExceptionally wrapper; a success completes it
                // with the plain result.
                val failure = Results.exceptionOrNull(p1)
                if (failure == null) {
                    deferred.complete(p1)
                } else {
                    // The second argument passed to CompletedExceptionally here is false.
                    deferred.complete(CompletedExceptionally(failure, false))
                }
                return Unit
            }
            6 -> {
                // Registers a network callback for the constraints until the channel closes
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    Stdlib.throwOnFailure(p1)
                } else {
                    Stdlib.throwOnFailure(p1)
                    val producer = value as ProducerCoroutine
                    // A request supplied by the constraints is used as it is; a network request is
                    // built only when none is given.
                    var request: NetworkRequest? = (first as Constraints).getRequiredNetworkRequest()
                    if (request == null) {
                        val networkType = (first as Constraints).requiredNetworkType
                        // NOT_REQUIRED needs no callback, so request stays null and the channel is
                        // closed below.
                        if (networkType == NetworkType.NOT_REQUIRED) {
                            request = null
                        } else {
                            // Every built request needs an internet connection that has been
                            // validated, with the VPN and restricted capability filters removed.
                            var builder = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                            // From API 30, TEMPORARILY_UNMETERED adds only its own capability and
                            // skips the ordinal switch.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == NetworkType.TEMPORARILY_UNMETERED) {
                                request = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED).build()
                            } else {
                                // This branches on the enum's declaration position, so reordering
                                // NetworkType changes which requirement is added. Ordinals 2, 3 and 4
                                // each add one requirement, and any other ordinal keeps only the
                                // base builder.
                                val ordinal = networkType.ordinal
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal == 4) {
                                            builder = builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        }
                                    } else {
                                        builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                                    }
                                } else {
                                    builder = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                                }
                                request = builder.build()
                            }
                        }
                    }
                    // With no request the channel is closed with no cause and the body ends
                    // without registering anything.
                    if (request == null) {
                        producer.bufferedChannel.closeOrCancel(null, false)
                        return Unit
                    }
                    // A companion coroutine is launched inside the producer, and its job is handed
                    // to the listener with the producer.
                    val job: Job = Builders.launch(producer, null, null, sync.LaunchedBlock(second as NetworkRequestConstraintController, producer, null, 7), 3)
                    val listener = ConstraintStateSender(0, job, producer)
                    val disposer: Any
                    // From API 30 all listeners share one default-network callback, keyed by
                    // listener in a map guarded by requestsLock.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val sharedCallback = SharedNetworkCallback.callback
                        val manager: ConnectivityManager = (second as NetworkRequestConstraintController).connManager
                        synchronized(SharedNetworkCallback.requestsLock) {
                            val callbacks = SharedNetworkCallback.requests
                            val empty = callbacks.isEmpty()
                            callbacks.put(listener, request)
                            // The shared default-network callback is registered only by the first
                            // listener. Later listeners get an immediate answer from the cached
                            // state when callbackReceived is set and lastNetwork is non-null;
                            // otherwise they wait for the next callback.
                            if (empty) {
                                Logger.get().debug(ConstraintControllerTag.TAG,
                                    "NetworkRequestConstraintController register shared callback")
                                manager.registerDefaultNetworkCallback(sharedCallback)
                            } else if (SharedNetworkCallback.callbackReceived && SharedNetworkCallback.lastNetwork != null) {
                                Logger.get().debug(ConstraintControllerTag.TAG,
                                    "NetworkRequestConstraintController send initial capabilities")
                                // The cached capabilities decide the reply: Missing when the
                                // request can be satisfied, otherwise Found(7).
                                listener.onConstraintState(if (SharedNetworkCallback.canBeSatisfied(request, SharedNetworkCallback.lastCapabilities)) Missing.INSTANCE else Found(7))
                            }
                        }
                        // The remover holds the listener and manager for the shared registration.
                        disposer = SharedCallbackRemover(0, listener, manager)
                    } else {
                        // Below API 30 each listener registers its own callback for the exact
                        // request.
                        val manager: ConnectivityManager = (second as NetworkRequestConstraintController).connManager
                        val callback = IndividualNetworkCallback(listener)
                        val registered = Ref.BooleanRef()
                        try {
                            Logger.get().debug(ConstraintControllerTag.TAG, "NetworkRequestConstraintController register callback")
                            manager.registerNetworkCallback(request, callback)
                            registered.element = true
                        } catch (e1: RuntimeException) {
                            // Only an exception whose class name ends with
                            // TooManyRequestsException is handled; any other RuntimeException is
                            // rethrown to the caller.
                            if (!e1.javaClass.name.endsWith("TooManyRequestsException")) {
                                throw e1
                            }
                            Logger.get().debug(ConstraintControllerTag.TAG,
                                "NetworkRequestConstraintController couldn't register callback", e1)
                            // When registration is refused the listener gets Found(7) at once
                            // instead of waiting for a callback.
                            listener.onConstraintState(Found(7))
                        }
                        // registered stays false when registration failed and is handed to the
                        // remover with the callback.
                        disposer = IndividualCallbackRemover(registered, manager, callback, 2)
                    }
                    // The disposer, shared or individual, is wrapped as the action passed to
                    // awaitClose.
                    val closeAction = CloseAction(4, disposer)
                    label = 1
                    // The body stays suspended here until the producer channel closes; a resume at
                    // label 1 just returns Unit.
                    if (Producers.awaitClose(producer, closeAction, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            7 -> {
                val spec = first as WorkSpec
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    Stdlib.throwOnFailure(p1)
                } else {
                    Stdlib.throwOnFailure(p1)
                    // value is the tracker and first the spec; the tracker's flow for that spec is
                    // collected into a collector that passes each state on to the listener in
                    // second.
                    val flow = (value as WorkConstraintsTracker).track(spec)
                    val collector = ConstraintsStateCollector(0, second as OnConstraintsStateChangedListener, spec)
                    label = 1
                    // Collection runs until the flow completes; a resume at label 1 then ends the
                    // body.
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            8 -> {
                // Shares the prepared intent and reports a failure to the caller
                val handler = first as ConstraintStateSender
                // The reply and the call handler are taken from the fields of the
                // ConstraintStateSender in first.
                val reply = handler.second as messaging.ReplyResult
                val callbackHolder = handler.first as ShareMethodCallHandler
                val share = value as Share
                val state = label
                var failure: Throwable? = null
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A cancellation is rethrown at once; any other failure from the resumed
                    // intent step is kept in failure and reported below.
                    try {
                        Stdlib.throwOnFailure(p1)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    Stdlib.throwOnFailure(p1)
                    try {
                        val dispatcher = share.dispatcher as CoroutineDispatcher
                        val block = datastore.StaleDataOrShareIntent(share, second as Map<*, *>, null)
                        label = 1
                        // The intent is prepared on the share's dispatcher from the share and the
                        // map in second; a resume at label 1 brings the result in p1.
                        p1 = Builders.withContext(dispatcher, block, this)
                        if (p1 === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        // The prepared intent is started, and a null intent is passed through as
                        // it is.
                        Share.startActivity(share, p1 as Intent?)
                        val error = Results.exceptionOrNull(Unit)
                        if (error == null) {
                            return Unit
                        }
                        val callback = callbackHolder.manager as ShareSuccessManager
                        // isCalledBack is marked and pendingResult cleared before the error reply is sent.
                        callback.isCalledBack.set(true)
                        callback.pendingResult = null
                        reply.error("Share failed", error.message, error)
                        return Unit
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        // A failure while starting the activity is kept and reported through the
                        // same path as an earlier failure.
                        failure = e
                    }
                }
                // The captured failure is wrapped as a Result and taken back out to get the error
                // that is sent.
                val failed = Result.Failure(failure)
                val error = Results.exceptionOrNull(failed)
                if (error == null) {
                    return Unit
                }
                val callback = callbackHolder.manager as ShareSuccessManager
                // isCalledBack is set and pendingResult cleared before replying, matching the
                // success-path handling above.
                callback.isCalledBack.set(true)
                callback.pendingResult = null
                // The reply carries the fixed code "Share failed", the error's message and the
                // error itself.
                reply.error("Share failed", error.message, error)
                return Unit
            }
            9 -> {
                // Collects the flow through a producer channel
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    Stdlib.throwOnFailure(p1)
                } else {
                    Stdlib.throwOnFailure(p1)
                    val scope = value as CoroutineScope
                    val collector = first as Collector
                    val flow = second as ChannelFlow
                    // A capacity of -3 is replaced by -2 before the channel is built; any other
                    // value is used as it is, so 64 stays 64.
                    val channelCapacity = if (flow.capacity == -3) -2 else flow.capacity
                    val block = sync.LaunchedBlock(flow, null, 9)
                    val channel = Channel<Any?>(channelCapacity, flow.onBufferOverflow)
                    // The scope's context and the flow's own context are merged before the
                    // dispatcher check below.
                    val combined = Builders.foldCopies(scope.coroutineContext, flow.context, true)
                    // Dispatchers.Default is added only when the combined context is not already it and
                    // has no ContinuationInterceptor element.
                    val producerContext =
                        if (combined !== Dispatchers.Default && combined.get(ContinuationInterceptor) == null) combined.plus(Dispatchers.Default) else combined
                    val producer = ProducerCoroutine(producerContext, channel)
                    // Started with ATOMIC so the producer body starts running even if cancellation
                    // comes before it gets to run.
                    producer.start(CoroutineStart.ATOMIC, producer, block)
                    // The scope is no longer needed, so value is cleared before suspending in
                    // emitAll.
                    value = null
                    label = 1
                    // Every element the producer sends to the channel is emitted into the
                    // collector; a resume at label 1 ends the body.
                    val emitted = Channels.emitAll(collector, producer, true, this)
                    if (emitted === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                // Forwards updates for the activity until the channel closes
                val tracker = first as window.WindowInfoTracker
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    Stdlib.throwOnFailure(p1)
                } else {
                    Stdlib.throwOnFailure(p1)
                    val producer = value as ProducerCoroutine
                    // The sender passes each layout update into the producer channel.
                    val consumer = window.LayoutSender(1, producer)
                    // The callback is registered for the activity in second with a same-thread
                    // executor, so updates reach the sender on the thread that delivers them.
                    tracker.windowBackend.registerLayoutChangeCallback(second as Activity, executor.SameThreadExecutor(0), consumer)
                    // The unregister action holds the tracker and consumer so the same callback
                    // can be removed later.
                    val unregister = window.UnregisterLayoutCallback(1, tracker, consumer)
                    label = 1
                    // The body suspends here until the channel closes, with the unregister action
                    // given to awaitClose.
                    if (Producers.awaitClose(producer, unregister, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
