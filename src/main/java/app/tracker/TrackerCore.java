/*
 * Declares the base tracker contract: starting it with a context, instance state, privacy flag and
 * two storage objects, then querying its identity and whether keys and payload types pass its
 * allow, block and filter checks.
 */
package app.tracker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.payload.internal.PayloadType;

import g.f1_2;

/** Base functionality of the tracker. */
@g.d_2
public interface TrackerCore
{
	@NonNull
	String getName();
	
	/**
	 * Both storage parameters share the type sh.f_2, so swapping dataStorage and sessionStorage
	 * still compiles; keep the argument order.
	 */
	@f1_2
	void start(@NonNull Context context,
			   @NonNull xi.k_2 instanceState,
			   boolean isPrivacyEnabled,
			   @NonNull sh.f_2 dataStorage,
			   @NonNull sh.f_2 sessionStorage);
	
	boolean isStarted();
	
	void recordTimingAction(@NonNull SdkTimingAction timingAction);
	
	@Nullable
	xi.i_2 getIdentity();
	
	boolean isAllowed(@NonNull String allowKey);
	
	boolean isBlocked(@NonNull String blockKey);
	
	boolean isFiltered(@NonNull PayloadType payloadType, @NonNull String filterDenyTagVersion);
	
	boolean isPayloadTypeEnabled(@NonNull PayloadType payloadType);
}
