/*
 * Extends the tracker core contract with calls that change its state: enabling, pausing, setting
 * identity, and list-based control over which payload types and keys are blocked, stored, added,
 * removed or cleared. Blocking and unblocking payload types come as a matching pair, and getConfig
 * and getStorage expose the configuration and payload storage.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

/** Tracker core extended with the controls for state, payload types and keys. */
@g.d_2
public interface TrackerController extends TrackerCore
{
	/**
	 * Redeclares the inherited method with the same signature; only the parameter name differs.
	 */
	@Override
	void recordTimingAction(@NonNull SdkTimingAction action);
	
	void setEnabled(boolean enabled);
	
	@NonNull
	TrackerConfig getConfig();
	
	void setIdentity(@Nullable xi.i_2 identity);
	
	void setPaused(boolean isPaused);
	
	void blockPayloadTypes(@NonNull List<PayloadType> blockedPayloads);
	
	void setBlockedKeys(@NonNull List<String> blockedKeys);
	
	void storeKeys(@NonNull List<String> keyList, boolean value);
	
	void unblockPayloadTypes(@NonNull List<PayloadType> unblockedPayloads);
	
	void removeKeys(@NonNull List<String> keyList);
	
	void addKeys(@NonNull List<String> keysToAdd);
	
	void setPendingKeys(@NonNull List<String> keysToSet);
	
	void clearKeys(@NonNull List<String> clearedKeys);
	
	@NonNull
	PayloadStorage getStorage();
}
