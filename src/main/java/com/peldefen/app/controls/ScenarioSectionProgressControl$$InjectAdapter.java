package com.peldefen.app.controls;

import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link ScenarioSectionProgressControl} objects.
 *
 * @generated
 */
public final class ScenarioSectionProgressControl$$InjectAdapter extends Binding<ScenarioSectionProgressControl>
		implements MembersInjector<ScenarioSectionProgressControl> {
	private Binding<Typeface> mThinFont;
	private Binding<Typeface> mThinItalicFont;
	private Binding<Typeface> mMediumFont;
	private Binding<Typeface> mBoldFont;
	private Binding<Typeface> mRomanFont;
	private Binding<Typeface> mLightFont;

	/** @generated */ 
	public ScenarioSectionProgressControl$$InjectAdapter() {
		super(null, "members/com.peldefen.app.controls.ScenarioSectionProgressControl", false,
				com.peldefen.app.controls.ScenarioSectionProgressControl.class);
	}

	/** @generated */ 
	@Override
	public void attach(Linker linker) {
		mThinFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=thin)/android.graphics.Typeface", com.peldefen.app.controls.ScenarioSectionProgressControl.class, getClass().getClassLoader());
		mThinItalicFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=thin_italic)/android.graphics.Typeface", com.peldefen.app.controls.ScenarioSectionProgressControl.class, getClass().getClassLoader());
		mMediumFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=medium)/android.graphics.Typeface", com.peldefen.app.controls.ScenarioSectionProgressControl.class, getClass().getClassLoader());
		mBoldFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=bold)/android.graphics.Typeface", com.peldefen.app.controls.ScenarioSectionProgressControl.class, getClass().getClassLoader());
		mRomanFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=roman)/android.graphics.Typeface", com.peldefen.app.controls.ScenarioSectionProgressControl.class, getClass().getClassLoader());
		mLightFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=light)/android.graphics.Typeface", com.peldefen.app.controls.ScenarioSectionProgressControl.class, getClass().getClassLoader());
	}

	/** @generated */ 
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mThinFont);
		injectMembersBindings.add(mThinItalicFont);
		injectMembersBindings.add(mMediumFont);
		injectMembersBindings.add(mBoldFont);
		injectMembersBindings.add(mRomanFont);
		injectMembersBindings.add(mLightFont);
	}

	/** @generated */ 
	@Override
	public void injectMembers(ScenarioSectionProgressControl object) {
		object.mThinFont = mThinFont.get();
		object.mThinItalicFont = mThinItalicFont.get();
		object.mMediumFont = mMediumFont.get();
		object.mBoldFont = mBoldFont.get();
		object.mRomanFont = mRomanFont.get();
		object.mLightFont = mLightFont.get();
	}

}
