/*
 * Side-menu entry for scenario training that, besides its own icon, label and expand arrow, builds
 * a list of child icons, one per scenario. The injected ScenarioManager supplies the scenarios,
 * and the injected IContentReader loads each one's sidebar image from that scenario's directory.
 * Both fields must be injected before buildChildMenuItems runs.
 */
package com.peldefen.app.fragments.navigation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.R;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.xml.elements.ModuleElement;

import java.util.ArrayList;

import javax.inject.Inject;

public class ScenarioNavigationItem extends NavigationItem {

    @Inject
    ScenarioManager mScenarioManager;

    @Inject
    IContentReader mReader;

    @Inject
    public ScenarioNavigationItem() {
    }

    @Override
    public Drawable getIcon() {
        return mContext.getResources().getDrawable(R.drawable.customer_drawable);
    }

    @Override
    public String getText() {
        return mContext.getResources().getString(R.string.s_training);
    }

    @Override
    public NavigationItemType getType() {
        return NavigationItemType.SCENARIO_TRAINING;
    }

    @Override
    public Drawable getExpandIcon() {
        return mContext.getResources().getDrawable(R.drawable.side_menu_expand);
    }

    @Override
    public void buildChildMenuItems(ArrayList<ArrayList> childMenuItems) {
        Iterable<ModuleElement> moduleElements = mScenarioManager.getAllScenarios();
        ArrayList<Drawable> scenarios = new ArrayList<>();

        // A null result is tolerated here; with no scenarios the child list stays empty.
        if (moduleElements != null) {
            for (ModuleElement scenario : moduleElements) {
                // Each image is read from the scenario's own directory with the size arguments 100
                // and 40, then wrapped so it can be used as a Drawable.
                Bitmap bitmap = mReader.readImage(scenario.SideBarImage, ReadOptions.createInternal(scenario.getDirPath()), 100, 40);
                Drawable scenarioIcon = new BitmapDrawable(mContext.getResources(), bitmap);
                scenarios.add(scenarioIcon);
            }
        }

        // Exactly one inner list is appended per call, even when it is empty, so the caller
        // receives one entry for this item.
        childMenuItems.add(scenarios);
    }
}
