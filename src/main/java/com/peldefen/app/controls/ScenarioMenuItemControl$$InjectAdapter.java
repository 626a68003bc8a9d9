/*
 * Supplies the two named Typeface fields of ScenarioMenuItemControl through Dagger's members
 * injection. attach must run before injectMembers, because attach asks the linker for the "medium"
 * and "bold" Typeface bindings. getDependencies reports both as members-injection dependencies,
 * and injectMembers copies their current values into the control.
 */
package com.peldefen.app.controls;

import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ScenarioMenuItemControl$$InjectAdapter extends Binding<ScenarioMenuItemControl>
		implements
			MembersInjector<ScenarioMenuItemControl> {
	private Binding<Typeface> mMediumFont;
	private Binding<Typeface> mBoldFont;

	public ScenarioMenuItemControl$$InjectAdapter() {
		// Uses a members-only key with no provides key, not a singleton, for this one class.
		super(null, "members/com.peldefen.app.controls.ScenarioMenuItemControl", false, ScenarioMenuItemControl.class);
	}

	@Override
	public void attach(Linker linker) {
		mMediumFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=medium)/android.graphics.Typeface",
				ScenarioMenuItemControl.class, getClass().getClassLoader());
		mBoldFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=bold)/android.graphics.Typeface",
				ScenarioMenuItemControl.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mMediumFont);
		injectMembersBindings.add(mBoldFont);
	}

	@Override
	public void injectMembers(ScenarioMenuItemControl object) {
		// Calls get() on each binding resolved in attach. Calling this before attach would fail on
		// the null binding fields.
		object.mMediumFont = mMediumFont.get();
		object.mBoldFont = mBoldFont.get();
	}

}
