/*
 * One class fills many callback roles using two untyped slots, first and second, and a kind code.
 * Each constructor fills the slots for one role, and each interface method casts them to that
 * role's types. Calling a method that does not match how the instance was built therefore throws
 * ClassCastException. onSuccess, onFailure and accept also branch on kind to choose between two
 * behaviours that share one signature.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import common.SwappedArgs;

import exec.TaskContinuations;

import imaging.BitmapCallback;
import imaging.BitmapEntry;
import imaging.BitmapRequest;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import loading.EncodeMode;
import loading.Encoder;
import loading.LoadOptions;

import pool.BitmapStore;

import remote.Dispatcher;

import resource.ResourceHolder;

import rpc.RequestSender;

import shared.BaseEngine;
import shared.BaseEngineFactory;
import shared.BufferDefaults;
import shared.ByteUtils;
import shared.ContextEngine;
import shared.DataInput;
import shared.DefaultDataInput;
import shared.Engine;
import shared.EngineErrorListener;
import shared.EngineException;
import shared.EngineFactory;
import shared.EngineHandle;
import shared.ParsableBuffer;
import shared.PendingRequest;
import shared.PendingResult;
import shared.QueueResult;
import shared.QueuedRequest;
import shared.RequestQueue;
import shared.RequestResult;
import shared.ResultCallback;
import shared.ResultValue;
import shared.SeekResult;
import shared.TimestampConverter;
import shared.TimestampReader;
import shared.TimestampSeeker;
import shared.ValueConsumer;
import shared.ValueListener;

import tasks.Continuation;
import tasks.Task;

import util.DebugLog;

public final class TaskCallbackAdapter implements

	Encoder,
	BitmapCallback,
	Continuation,
	TimestampSeeker,
	EngineErrorListener,
	ResultCallback,
	ValueConsumer,
	EngineFactory,
	ValueListener
{
	/**
	 * What first and second hold depends on the constructor; second is mutable so getSnapshot can
	 * cache its copy there.
	 */
	public final Object first;
	public Object second;
	// Selects which of the callback behaviours the shared methods run.
	public final int kind;

	/**
	 * First holds the application context and second a BaseEngineFactory; the new engine is
	 * wrapped together with that context.
	 */
	@Override
	public final Engine createEngine()
	{
		Context context = (Context)this.first;
		BaseEngine engine = ((BaseEngineFactory)this.second).createEngine();
		return new ContextEngine(context, engine);
	}

	/**
	 * A failed engine request ends both ways: the pending result in first gets an EngineException,
	 * and the handle in second is released.
	 */
	@Override
	public final void onEngineError()
	{
		DebugLog.log("callJs > getEngine: Promise rejected");
		EngineException exception = new EngineException("Unable to obtain a JavascriptEngine.");
		((PendingResult)this.first).setException(exception);
		((EngineHandle)this.second).release();
	}

	@Override
	public final void onFailure(Throwable error)
	{
		int kind = this.kind;
		switch (kind) {
			// Kind 6: finish the pending request in second, then pass the error to the callback in
			// first.
			case 6 : 
				PendingRequest.finish((PendingRequest)this.second);
				((ResultCallback)this.first).onFailure(error);
				break;
				
			// Other kinds treat first as a QueuedRequest and second as its RequestQueue. The
			// failure is recorded and the next request is started while the queue's monitor is
			// held.
			default: 
				RequestQueue queue = (RequestQueue)this.second;
				synchronized (queue) {
					((RequestQueue)this.second).pending.fail((QueuedRequest)this.first);
					QueuedRequest next = ((RequestQueue)this.second).pending.next();
					// With flushOnFailure set, every remaining pending request is executed in
					// turn; otherwise at most the next one is started.
					if (((QueuedRequest)this.first).flushOnFailure) {
						while (next != null) {
							((RequestQueue)this.second).execute(next);
							next = ((RequestQueue)this.second).pending.next();
						}
					} else if (next != null) {
						((RequestQueue)this.second).execute(next);
					}
				}
		}
	}

	/**
	 * Unwraps the holder to its BitmapDrawable's Bitmap and pairs it with the BitmapStore from
	 * first, so the Encoder in second writes the file; the encode strategy also comes from that
	 * encoder.
	 */
	@Override
	public final boolean encode(Object data, File file, LoadOptions options)
	{
		BitmapStore bitmapStore = (BitmapStore)this.first;
		Encoder encoder = (Encoder)this.second;
		return encoder.encode(new BitmapHolder(((BitmapDrawable)((ResourceHolder)data).get()).getBitmap(), bitmapStore), file, options);
	}

	@Override
	public final EncodeMode getEncodeStrategy(LoadOptions options)
	{
		return ((Encoder)this.second).getEncodeStrategy(options);
	}
 
	@Override
	public final void onSuccess(Object result)
	{
		int kind = this.kind;
		switch (kind) {
			case 6: 
				PendingRequest request = (PendingRequest)this.second;
				RequestResult requestResult = (RequestResult)result;
				PendingRequest.finish(request);
				((ResultCallback)this.first).onSuccess(requestResult);
				break;
				
			// Success records the result and starts at most one next request; unlike failure, it
			// never flushes the whole queue.
			default: 
				RequestQueue queue = (RequestQueue)this.second;
				QueueResult queueResult = (QueueResult)result;
				synchronized (queue) {
					((RequestQueue)this.second).pending.complete(queueResult, (QueuedRequest)this.first);
					QueuedRequest next = ((RequestQueue)this.second).pending.next();
					if (next != null) {
						((RequestQueue)this.second).execute(next);
					}
				}
		}
	}

	/**
	 * The bitmap is set on the entry before the entry becomes the request's result and is
	 * delivered.
	 */
	@Override
	public final void onResourceReady(Bitmap bitmap)
	{
		BitmapEntry entry = (BitmapEntry)this.first;
		entry.bitmap = bitmap;
		BitmapRequest request = (BitmapRequest)this.second;
		request.result = entry;
		request.deliver();
	}

	@Override
	public final void accept(Object value)
	{
		switch (this.kind) {
			// Kind 8: first and second are passed, in that order, to dispatch on the received
			// Dispatcher.
			case 8:
				((Dispatcher)value).dispatch((String)this.first, (String)this.second);
				return;
			default:
				ResultValue ignored = (ResultValue)value;
				return;
		}
	}

	@Override
	public final void updateDigest()
	{
		byte[] bytes = BufferDefaults.INITIAL;
		ParsableBuffer buffer = (ParsableBuffer)this.second;
		buffer.reset(bytes, 0);
	}

	// Reads up to 20000 bytes ahead and compares the pack header timestamps found there with the target.
	@Override
	public final SeekResult parsePacket(DataInput input, long targetTimestamp)
	{
		long startPosition = input.getPosition();
		// The window is at most 20000 bytes and shrinks near the end of input: with 5000 bytes
		// remaining, the search covers 5000.
		int bytesToSearch = (int)Math.min(20000L, input.getLength() - startPosition);
		((ParsableBuffer)this.second).reset(bytesToSearch);
		byte[] data = ((ParsableBuffer)this.second).data;
		((DefaultDataInput)input).readFully(data, 0, bytesToSearch, false);
		int lastPackEnd = -1;
		int lastTimestampOffset = -1;
		long lastTimestamp = -9223372036854775807L;
		while (true) {
			ParsableBuffer buffer = (ParsableBuffer)this.second;
			int limit = buffer.limit;
			int position = buffer.position;
			if (limit - position < 4) {
				// Fewer than four bytes cannot hold a start code. Report the last timestamp below
				// the target with the end of its pack, or NONE if none was seen.
				return lastTimestamp != -9223372036854775807L ? SeekResult.underestimated(lastTimestamp, startPosition + lastPackEnd) : SeekResult.NONE;
			}
			// Slides forward one byte at a time, so a header at any offset is found.
			if (ByteUtils.peekInt(buffer.data, position) != 442) {
				buffer.skip(1);
				continue;
			}
			buffer.skip(4);
			long rawTimestamp = TimestampReader.read(buffer);
			if (rawTimestamp != -9223372036854775807L) {
				long timestamp = ((TimestampConverter)this.first).convert(rawTimestamp);
				long offset;
				// Past the target: with no earlier timestamp the window already starts too late,
				// so overestimated is returned. Otherwise the earlier timestamp's offset is the
				// answer.
				if (timestamp > targetTimestamp) {
					if (lastTimestamp == -9223372036854775807L) {
						return SeekResult.overestimated(timestamp, startPosition);
					}
					offset = lastTimestampOffset;
					return SeekResult.found(startPosition + offset);
				}
				// Within 100000 of the target is close enough. With target 1000000, timestamp
				// 950000 gives 1050000, which is above the target, so the position is returned
				// here. A timestamp of 850000 gives 950000, and scanning continues.
				if (100000L + timestamp > targetTimestamp) {
					offset = buffer.position;
					return SeekResult.found(startPosition + offset);
				}
				lastTimestampOffset = buffer.position;
				lastTimestamp = timestamp;
			}
			int bufferLimit = buffer.limit;
			packEndFound: {
				truncated: {
					// Skips the rest of the pack header: nine bytes, then stuffing whose length is
					// the low three bits of the next byte.
					if (bufferLimit - buffer.position >= 10) {
						buffer.skip(9);
						int stuffingLength = buffer.readUnsignedByte() & 7;
						if (buffer.limit - buffer.position >= stuffingLength) {
							buffer.skip(stuffingLength);
							int headerLimit = buffer.limit;
							int headerStart = buffer.position;
							if (headerLimit - headerStart >= 4) {
								if (ByteUtils.peekInt(buffer.data, headerStart) == 443) {
									buffer.skip(4);
									int headerLength = buffer.readUnsignedShort();
									if (buffer.limit - buffer.position < headerLength) {
										break truncated;
									}
									buffer.skip(headerLength);
								}
								while (true) {
									int packetLimit = buffer.limit;
									int packetStart = buffer.position;
									if (packetLimit - packetStart < 4) {
										break packEndFound;
									}
									int startCode = ByteUtils.peekInt(buffer.data, packetStart);
									// Packets are skipped until code 442 or 441 appears or the
									// upper 24 bits are not 1, which ends this pack.
									if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
										break packEndFound;
									}
									buffer.skip(4);
									if (buffer.limit - buffer.position < 2) {
										break;
									}
									int packetLength = buffer.readUnsignedShort();
									buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
								}
							}
						}
					}
				}
				// Truncated data: jump to the end, so the next pass returns through the four-byte
				// check.
				buffer.setPosition(bufferLimit);
			}
			lastPackEnd = buffer.position;
		}
	}
 
	/**
	 * Arguments are stored swapped, the first into second and the second into first; SwappedArgs
	 * only selects this overload.
	 */
	public TaskCallbackAdapter(Object first, Object second, int kind, SwappedArgs swappedArgs)
	{
		this.kind = kind;
		this.second = first;
		this.first = second;
	}

	/**
	 * Kind 9 stores the application context, not the context passed in.
	 */
	public TaskCallbackAdapter(Context context)
	{
		this.kind = 9;
		BaseEngineFactory engineFactory = new BaseEngineFactory();
		this.first = context.getApplicationContext();
		this.second = engineFactory;
	}

	public TaskCallbackAdapter(Object object, Object view, int n) {
		this.kind = n;
		this.first = object;
		this.second = view;
	}

	/**
	 * Kind 10: second stays null until getSnapshot builds the copy.
	 */
	public TaskCallbackAdapter() {
		this.kind = 10;
		this.first = new HashMap();
	}

	/**
	 * Kind 3: the single ParsableBuffer in second is reused by every parsePacket call.
	 */
	public TaskCallbackAdapter(TimestampConverter timestampConverter) {
		this.kind = 3;
		this.first = timestampConverter;
		this.second = new ParsableBuffer();
	}

	public TaskCallbackAdapter(PendingResult pendingResult, EngineHandle engineHandle) {
		this.kind = 4;
		this.first = pendingResult;
		this.second = engineHandle;
	}

	/**
	 * Returns the original task unless it succeeded with a Bundle holding the messenger key. In
	 * that case the request bundle in second is resent through the sender in first, and that
	 * chained task, run inline, is returned instead.
	 */
	@Override
	public final Object apply(Task task)
	{
		RequestSender sender = (RequestSender)this.first;
		Bundle request = (Bundle)this.second;
		if (task.isSuccessful()) {
			Bundle bundle = (Bundle)task.getResult();
			if (bundle != null && bundle.containsKey("google.messenger")) {
				task = sender.send(request).continueWithTask(Runnable::run, TaskContinuations.DEFAULT);
			}
		}
		return task;
	}

	// Builds the read-only copy of the map once and reuses it afterwards.
	public final synchronized Map getSnapshot()
	{
		// The map in first is copied once; later writes to it do not appear in the unmodifiable
		// snapshot returned.
		if ((Map)this.second == null) {
			Map source = (Map)this.first;
			this.second = Collections.unmodifiableMap(new HashMap<>(source));
		}
		return (Map)this.second;
	}

}
