/*
 * Registers the tracker as a module by handing its name, a fixed list of ten ui.g_2 entries and a
 * logger tagged "Tracker" to the ui.e_2 superclass.
 */
package app.tracker;

import androidx.annotation.NonNull;

import java.util.Arrays;

/** Module for the tracker. */
@g.d_2
public final class TrackerModule
		extends ui.e_2
{
	@NonNull
	public static final String trackerName = ui.g_2.A;
	
	public static final th.a_2 logger = vi.a_2.e().e("Tracker", trackerName);
	
	public TrackerModule()
	{
		super(trackerName,
			  Arrays.asList(
					  ui.g_2.h,
					  ui.g_2.e,
					  ui.g_2.f,
					  ui.g_2.g,
					  ui.g_2.d,
					  ui.g_2.j,
					  ui.g_2.i,
					  ui.g_2.k,
					  ui.g_2.l,
					  ui.g_2.m),
			  logger);
	}
	
	/**
	 * Returns a fresh module on every call rather than a shared one.
	 */
	@NonNull
	@tq.e_2("-> new")
	public static ui.d_2 create()
	{
		return new TrackerModule();
	}
}
