/*
 * Holds a kind tag and two untyped slots, and its callback methods read those slots as whatever
 * types that kind needs. The constructors fill the slots: kind 1 gets two hash sets, kind 2 a byte
 * reader and a style block parser for WebVTT parsing, kind 11 two atomic counters, kind 4 an
 * adapter callback and binding, and kind 5 a label and a native ad loader; other kinds take values
 * from the caller. equals and hashCode give value semantics only for kind 0, and toString also
 * summarizes kind 1. onFailure and onResult branch on kind 5, kind 7 or a default.
 * awaitWithTimeout, onComplete, dispatchCommand and parse cast the slots without checking kind, so
 * each must be called only on a holder built with matching slot types.
 */
package app.announce;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import app.ads.AdExecutors;
import app.ads.AdModel;
import app.ads.AdapterBinding;
import app.ads.AdapterCallback;
import app.ads.Flag;
import app.ads.ByteReader;
import app.ads.ContentFormatException;
import app.ads.CueEntry;
import app.ads.CueList;
import app.ads.CueOutput;
import app.ads.CueParser;
import app.ads.PayloadConsumer;
import app.ads.DisplayHandle;
import app.ads.Flags;
import app.ads.FutureSupplier;
import app.ads.FutureUtils;
import app.ads.LoadCoordinator;
import app.ads.LoadRequest;
import app.ads.LoadTask;
import app.ads.LoaderState;
import app.ads.NativeAdLoader;
import app.ads.Payload;
import app.ads.PendingAd;
import app.ads.QueuedTask;
import app.ads.RequestRecord;
import app.ads.RequestReporter;
import app.ads.ResultCallback;
import app.ads.StyleBlockParser;
import app.ads.SubtitleParser;
import app.ads.TaskQueue;
import app.ads.TextCharsets;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.proto.FeatureEvent;
import app.proto.FeatureLog;
import app.proto.LocalTransferListener;
import app.proto.MediaRouterController;
import app.proto.TransferHandler;

import cast.reconnection.CastConfig;

import router.ProviderWatcher;
import router.RouteProvider;
import router.Router;
import router.RouterParams;
import router.TransferRouteProvider;

import app.client.AppConfig;
import core.TaskRunnable;

import errors.AdapterError;
import futures.ResultFuture;
import listeners.CommandListener;
import logging.AdLog;
import order.ReversedOrder;
import output.CueEmitter;
import pairs.ValuePair;
import runtime.AdRuntime;
import tasks.OnCompleteListener;
import tasks.Task;

public final class VariantHolder implements PayloadConsumer, CommandListener, ResultCallback, FutureSupplier, SubtitleParser,
		OnCompleteListener {
	/**
	 * Picks the slot types and which branch runs in equals, hashCode, toString, onFailure and
	 * onResult.
	 */
	public final int kind;
	/**
	 * Untyped slots whose runtime types depend on kind; methods cast them directly, so a mismatch
	 * throws ClassCastException.
	 */
	public Object first;
	public Object second;

	/**
	 * Only kinds 1, 2 and 11 fill the slots here; any other kind leaves both null, so new
	 * VariantHolder(0) acts as a pair of nulls in equals and hashCode.
	 */
	public VariantHolder(int kind) {
		this.kind = kind;
		if (kind != 1) {
			if (kind != 2) {
				if (kind != 11) {
					return;
				}
				// Kind 11: two separate counters, both starting at zero.
				this.first = new AtomicInteger();
				this.second = new AtomicInteger();
				return;
			}
			// Kind 2: parse reuses this reader and parser on every call and resets the reader each
			// time, so one holder cannot parse two inputs at once.
			this.first = new ByteReader();
			this.second = new StyleBlockParser();
			return;
		}
		// Kind 1: these sets supply the added and removed parts of toString.
		this.first = new HashSet<>();
		this.second = new HashSet<>();
	}

	public VariantHolder(AdapterCallback callback, AdapterBinding binding) {
		this.kind = 4;
		this.first = callback;
		this.second = binding;
	}

	/**
	 * Kind 5: first holds a fixed label that onResult passes to createAd.
	 */
	public VariantHolder(NativeAdLoader loader) {
		this.kind = 5;
		this.first = "Google";
		this.second = loader;
	}

	/**
	 * General form for kinds without their own constructor; the caller must put in each slot the
	 * type that the kind's methods cast to.
	 */
	public VariantHolder(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	// Same as the three-argument constructor, with the two values given in reverse order.
	public VariantHolder(Object second, Object first, int kind, ReversedOrder order) {
		// The ReversedOrder argument only selects this overload; its value is never read.
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final ResultFuture awaitWithTimeout() {
		// Ignores kind: first must be a LoadCoordinator and second a LoadRequest.
		final LoadCoordinator coordinator = (LoadCoordinator) this.first;
		final LoadRequest request = (LoadRequest) this.second;
		// The timeout is read from the flag table on each call, in milliseconds; a flag value of
		// 5000 bounds the returned future to 5000 ms.
		long longValue = (Long) AppConfig.instance.flags.get(Flags.loadTimeoutMs);
		LoadTask task = coordinator.task;
		// Locking the shared task makes the started check and set atomic, so only the first caller
		// stores its request and starts the task; later callers get a new timed view of the same
		// result.
		synchronized (task) {
			if (task.started) {
				return FutureUtils.withTimeout(
						task.result, longValue, TimeUnit.MILLISECONDS, task.scheduler);
			}
			task.started = true;
			task.request = request;
			task.start();
			ResultFuture future = FutureUtils.withTimeout(
					task.result, longValue, TimeUnit.MILLISECONDS, task.scheduler);
			// The completion listener is attached only on the starting call, so it runs once per
			// task, not once per caller.
			future.addListener(new TaskRunnable(task, 6), AdExecutors.callbacks);
			return future;
		}
	}

	@Override
	public final boolean equals(final Object obj) {

			switch (this.kind) {
			case 0:
				// Kind 0 compares against a ValuePair and matches each slot by identity or equals,
				// with two nulls counting as equal.
				boolean equal = false;
				if ((obj instanceof ValuePair)) {
					ValuePair pair = (ValuePair) obj;
					boolean firstEqual;
					if (pair.first != this.first && (pair.first == null || !pair.first.equals(this.first))) {
						firstEqual = false;
					} else {
						firstEqual = true;
					}
					if ((firstEqual) && (pair.second == this.second || (pair.second != null && pair.second.equals(this.second)))) {
						equal = true;
					}
				}
				return equal;
			default:
				 // Other kinds fall back to identity.
				 return super.equals(obj);
			}
	}

	@Override
	public final int hashCode() {

			switch (this.kind) {
			case 0:
				int secondHash = 0;
				// XOR of the slot hashes, with null counted as 0; two equal non-null slots hash to
				// 0, since x ^ x is 0.
				int firstHash = this.first == null ? 0 : this.first.hashCode();
				if (this.second != null) {
					secondHash = this.second.hashCode();
				}
				return firstHash ^ secondHash;
			default:
				return super.hashCode();

		}
	}

	@Override
	public final String toString() {

			switch (this.kind) {
			case 0:
				return android.support.v4.media.c_2.f("Pair{").append(this.first).append(" ").append(this.second)
						.append("}").toString();
			case 1:
				// Kind 1 prints both sets, for example "added=[a], removed sid(s)=[]".
				return android.support.v4.media.c_2.f("added=").append((Set) this.first).append(", removed sid(s)=")
						.append((Set) this.second).toString();
			default:
				return super.toString();
		}
	}

	@Override
	public final void onFailure(final Throwable error) {

		switch (this.kind) {
		case 5:
			// Kind 5 reports the error only when this flag is on; otherwise the failure is
			// dropped.
			Flag flag = Flags.reportOmidErrors;
			AppConfig settings = AppConfig.instance;
			if ((Boolean) settings.flags.get(flag)) {
				AdRuntime.instance.errorReporter.report(error, "omid native display exp");
			}
			return;
		case 7:
			// Kind 7 only clears the running slot under the queue lock; unlike onResult, it does
			// not requeue the task.
			synchronized (((TaskQueue) this.second)) {
				((TaskQueue) this.second).current = null;
			}
			break;
		// Default: first is the reporter and second the record, which is marked failed with the
		// error and then reported.
		default:
			((RequestRecord) this.second).setError(error);
			((RequestRecord) this.second).setSuccessful(false);
			((RequestReporter) this.first).report((RequestRecord) this.second);
			return;
		}
	}

	@Override
	public final void onComplete(final Task task) {

			final boolean moduleFlag;
			// Ignores kind: first must be a MediaRouterController and second a CastConfig.
			MediaRouterController controller = (MediaRouterController) this.first;
			CastConfig config = (CastConfig) this.second;
			// A failed task and a missing key both count as enabled on the module side, so only an
			// explicit false in the bundle turns session transfer off.
			if (!task.isSuccessful()) {
				moduleFlag = true;
			} else {
				Bundle bundle = (Bundle) task.getResult();
				int hasFlag = (bundle != null && bundle.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")) ? 1 : 0;
				MediaRouterController.LOG.logDebug("The module-to-client output switcher flag %s", 1 != hasFlag ? "not existed" : "existed");
				if (hasFlag != 0) {
					moduleFlag = bundle.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
				} else {
					moduleFlag = true;
				}
			}
			MediaRouterController.LOG.logInfo("Set up output switcher flags: %b (from module), %b (from CastOptions)", moduleFlag, config.outputSwitcherEnabled);
			// Session transfer needs both sources; module true with options false gives false.
			final boolean sessionTransfer = moduleFlag && config.outputSwitcherEnabled;
			// Without a router or options nothing is applied, though the flags have already been
			// logged.
			if (controller.router == null || controller.options == null) {
				return;
			}

			final boolean transferToLocal = controller.options.transferToLocalEnabled;
			final boolean inAppSwitcher = controller.options.inAppOutputSwitcherEnabled;
			RouterParams.Builder builder = new RouterParams.Builder();
			// These fields are set only on API 30 and above; older versions keep the builder
			// defaults.
			if (Build.VERSION.SDK_INT >= 30) {
				builder.sessionTransferEnabled = sessionTransfer;
			}
			if (Build.VERSION.SDK_INT >= 30) {
				builder.transferToLocalEnabled = transferToLocal;
			}
			if (Build.VERSION.SDK_INT >= 30) {
				builder.outputSwitcherEnabled = inAppSwitcher;
			}
			final RouterParams params = new RouterParams(builder);
			Router.checkThread();
			Router.GlobalRouter globalRouter = Router.global();
			// The previous params are kept to detect a change in transfer-to-local.
			RouterParams previous = globalRouter.params;
			globalRouter.params = params;
			if (globalRouter.usesTransferProvider()) {
				// The transfer provider is created only once; it is then registered, discovery is
				// updated and a rescan is posted.
				if (globalRouter.transferProvider == null) {
					Context context = globalRouter.context;
					Router.GlobalRouter.ProviderCallback callback = globalRouter.new ProviderCallback();
					globalRouter.transferProvider = new TransferRouteProvider(context, callback);
					globalRouter.addProvider(globalRouter.transferProvider, true);
					globalRouter.updateDiscovery();
					ProviderWatcher watcher = globalRouter.watcher;
					watcher.handler.post(watcher.rescanRunnable);
				}
				// Null previous params count as false, so the first enabling triggers a discovery
				// refresh; message 2 is sent only when none is pending, which merges repeated
				// changes.
				if ((previous != null && previous.transferToLocalEnabled) != params.transferToLocalEnabled) {
					RouteProvider provider = globalRouter.transferProvider;
					provider.discoveryRequest = globalRouter.discoveryRequest;
					if (!provider.discoveryPending) {
						provider.discoveryPending = true;
						provider.handler.sendEmptyMessage(2);
					}
				}
			} else if (globalRouter.transferProvider != null) {
				// A provider that is no longer used is removed and a rescan is posted.
				globalRouter.removeProvider(globalRouter.transferProvider);
				globalRouter.transferProvider = null;
				ProviderWatcher watcher = globalRouter.watcher;
				watcher.handler.post(watcher.rescanRunnable);
			}
			// Listeners get the new params only after the provider set is settled.
			globalRouter.callbackDispatcher.dispatch(769, params);
			MediaRouterController.LOG.logInfo("media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b", Boolean.valueOf(controller.mediaTransferEnabled), Boolean.valueOf(sessionTransfer), Boolean.valueOf(transferToLocal), Boolean.valueOf(inAppSwitcher));
			// The transfer handler must be non-null here, or requireNonNull throws
			// NullPointerException.
			if (transferToLocal) {
				TransferHandler handler = controller.transferHandler;
				Objects.requireNonNull(handler, "null reference");
				LocalTransferListener listener = new LocalTransferListener(handler);
				Router.checkThread();
				Router.global().transferListener = listener;
				FeatureLog.record(FeatureEvent.CAST_TRANSFER_TO_LOCAL_ENABLED);
			}
	}

	@Override
	public final void onResult(final Object obj) {

			switch (this.kind) {
			case 5:
				// Kind 5: the display handle is stored under the state lock before the pending ad
				// is taken and createAd runs.
				final DisplayHandle display = (DisplayHandle) obj;
				LoaderState state = ((NativeAdLoader) this.second).state;
				synchronized (state) {
					state.display = display;
				}
				PendingAd pending = ((NativeAdLoader) this.second).state.pendingAd();
				AdModel ad = ((NativeAdLoader) this.second).createAd((String) this.first, true);
				// The pending ad is set when both exist, cancelled when the ad is null, and left
				// alone when there is no pending ad.
				if (ad == null || pending == null) {
					if (pending == null) {
						break;
					}
					pending.cancel(false);
				} else {
					pending.set(ad);
				}
				// Kind 5 falls through to here, so both of its paths return.
				default:
					return;
				case 7:
					// Kind 7: the finished task goes back to the head of the queue, and the queue
					// resumes only while its state is 1.
					synchronized (((TaskQueue) this.second)) {
						((TaskQueue) this.second).current = null;
						((TaskQueue) this.second).pending.addFirst((QueuedTask) this.first);
						if (((TaskQueue) this.second).state == 1) {
							((TaskQueue) this.second).runNext();
						}
					}
				}
	}

	@Override
	public final void consume(final Object obj) {

			final Payload payload = (Payload) obj;
	}

	@Override
	public final void dispatchCommand(AdapterError error) {

		// A RemoteException from the callback is logged and swallowed, so it never reaches the
		// caller.
		try {
			((AdapterCallback) this.first).onError(error.toDetails());
		} catch (RemoteException e) {
			AdLog.error("", e);
		}
	}

	/**
	 * The shared reader is limited to offset+length and placed at offset, so only that slice is
	 * read; offset 10 and length 100 read bytes 10 to 109.
	 */
	@Override
	public final void parse(final byte[] data, final int offset, final int length, final CueOutput output) {
		((ByteReader) this.first).reset(data, offset + length);
		((ByteReader) this.first).setPosition(offset);
		// Styles gathered from STYLE blocks are passed to each later cue parse.
		ArrayList styles = new ArrayList();
		try {
			ByteReader reader = (ByteReader) this.first;
			// The start position is saved so the error message can re-read the bad first line.
			int start = reader.position;
			String header = reader.readLine(TextCharsets.DEFAULT);
			if (header == null || !header.startsWith("WEBVTT")) {
				reader.setPosition(start);
				throw ContentFormatException.create("Expected WEBVTT. Got " + ((ByteReader) this.first).readLine(TextCharsets.DEFAULT), null);
			}
		} catch (ContentFormatException e) {
			// Format errors reach the caller as IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
		// Skip the remaining header lines up to the first empty line.
		while (!TextUtils.isEmpty(((ByteReader) this.first).readLine(TextCharsets.DEFAULT))) {
		}
		ArrayList cues = new ArrayList();
		while (true) {
			ByteReader blockReader = (ByteReader) this.first;
			// Block types: 0 end of input, 1 note, 2 style, 3 cue.
			int blockType = -1;
			int blockStart = 0;
			while (true) {
				// This loop runs once; it only peeks at a block's first line to classify it.
				if (blockType != -1) {
					break;
				}
				blockStart = blockReader.position;
				String line = blockReader.readLine(TextCharsets.DEFAULT);
				if (line == null) {
					blockType = 0;
				} else if ("STYLE".equals(line)) {
					blockType = 2;
				} else if (line.startsWith("NOTE")) {
					blockType = 1;
				} else {
					blockType = 3;
				}
			}
			// Rewinds so the chosen handler re-reads the block's first line.
			blockReader.setPosition(blockStart);
			if (blockType == 0) {
				break;
			} else if (blockType != 1) {
				if (blockType != 2) {
					ByteReader cueReader = (ByteReader) this.first;
					Pattern timingPattern = CueParser.TIMING_PATTERN;
					Charset charset = TextCharsets.DEFAULT;
					String firstLine = cueReader.readLine(charset);
					CueEntry cue;
					if (firstLine != null) {
						Matcher matcher = timingPattern.matcher(firstLine);
						if (matcher.matches()) {
							cue = CueParser.parseCue(null, matcher, cueReader, styles);
						} else {
							// The first line may be a cue identifier followed by the timing line.
							String secondLine = cueReader.readLine(charset);
							if (secondLine != null) {
								Matcher idMatcher = timingPattern.matcher(secondLine);
								if (idMatcher.matches()) {
									cue = CueParser.parseCue(firstLine.trim(), idMatcher, cueReader, styles);
								} else {
									cue = null;
								}
							} else {
								cue = null;
							}
						}
					} else {
						cue = null;
					}
					// A block that is not a valid cue adds nothing, and parsing resumes wherever
					// the reader stopped.
					if (cue != null) {
						cues.add(cue);
					}
				} else if (cues.isEmpty()) {
					ByteReader styleReader = (ByteReader) this.first;
					styleReader.readLine(TextCharsets.DEFAULT);
					styles.addAll(((StyleBlockParser) this.second).parseBlock(styleReader));
				} else {
					throw new IllegalArgumentException("A style block was found after the first cue.");
				}
			} else {
				// NOTE blocks are skipped up to the next empty line or the end of input.
				while (!TextUtils.isEmpty(((ByteReader) this.first).readLine(TextCharsets.DEFAULT))) {
				}
			}
		}
		// All cues are emitted together once the end of input is reached.
		CueEmitter.emit(new CueList(cues), output);
	}
}
